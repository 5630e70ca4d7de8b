/*
 * Checks that VastTimeOffset survives a Parcel write and read, keeping both its unit and its
 * value, including when the unit is null.
 */
package com.quarilin.ads.video.parser.offset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VastTimeOffsetTest {

    private static VastTimeOffset roundTrip(VastTimeOffset offset) {
        Parcel parcel = Parcel.obtain();
        offset.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start; without this, CREATOR would begin reading after the
        // data just written.
        parcel.setDataPosition(0);
        VastTimeOffset read = VastTimeOffset.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void unitAndValueSurviveTheParcelANullUnitToo() {
        VastTimeOffset read = roundTrip(new VastTimeOffset(VastTimeOffset.OffsetUnit.PERCENTS, 25.5f));
        assertEquals(VastTimeOffset.OffsetUnit.PERCENTS, read.getUnit());
        // A zero delta demands the exact float back, so any lossy conversion in the parcel format
        // would fail the test.
        assertEquals(25.5f, read.getValue(), 0f);

        read = roundTrip(new VastTimeOffset(null, 3f));
        assertNull(read.getUnit());
        assertEquals(3f, read.getValue(), 0f);
    }
}

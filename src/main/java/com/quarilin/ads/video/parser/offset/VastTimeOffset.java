/*
 * Holds a VAST time offset as a unit plus a float value that can be passed through an Android
 * Parcel; writeToParcel stores the unit's ordinal then the value, and the Parcel constructor reads
 * them in that same order, so both must change together.
 */
package com.quarilin.ads.video.parser.offset;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class VastTimeOffset implements Parcelable {
    public static final Creator<VastTimeOffset> CREATOR = new Creator<VastTimeOffset>() {
        @Override
        public final VastTimeOffset createFromParcel(@NonNull Parcel parcel) {
            return new VastTimeOffset(parcel);
        }

        @Override
        public final VastTimeOffset[] newArray(int size) {
            return new VastTimeOffset[size];
        }
    };
    @NonNull
    private final OffsetUnit unit;
    private final float value;

    /**
     * Constant ordinals are what gets parcelled, so reordering or inserting constants changes how
     * already written parcels are read.
     */
    public enum OffsetUnit {
        MILLISECONDS,
        PERCENTS,
        POSITION
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public VastTimeOffset(@NonNull OffsetUnit offsetUnit, float value) {
        this.unit = offsetUnit;
        this.value = value;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // -1 marks a missing unit
        parcel.writeInt(this.unit == null ? -1 : this.unit.ordinal());
        parcel.writeFloat(this.value);
    }

    protected VastTimeOffset(@NonNull Parcel parcel) {
        int readInt = parcel.readInt();
        // Any int other than -1 indexes values() directly, so for example 3 throws
        // ArrayIndexOutOfBoundsException.
        this.unit = readInt == -1 ? null : OffsetUnit.values()[readInt];
        this.value = parcel.readFloat();
    }

    @NonNull
    public final OffsetUnit getUnit() {
        return this.unit;
    }

    public final float getValue() {
        return this.value;
    }
}

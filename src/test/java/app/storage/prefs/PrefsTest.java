/*
 * Checks the preference classes against one real SharedPreferences file, handed in as an already
 * completed Future. Each read and write uses a fresh instance, so values must come from storage
 * and not from a field held in the object.
 */
package app.storage.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("prefs", Context.MODE_PRIVATE);
    private final Future<SharedPreferences> future = CompletableFuture.completedFuture(prefs);

    @Test
    public void stringPrefsReadNullUntilSetThenPersist() {
        // Both string preferences read null, not an empty string, before any write.
        assertNull(new FirebaseTokenPref(future).getValue());
        new FirebaseTokenPref(future).setValue("token");
        assertEquals("token", new FirebaseTokenPref(future).getValue());

        assertNull(new InstallReferrerPref(future).getValue());
        new InstallReferrerPref(future).setValue("referrer");
        assertEquals("referrer", new InstallReferrerPref(future).getValue());
    }

    @Test
    public void enabledFlagDefaultsToTrueWithoutWritingIt() {
        // The true default is returned without storing the NDS_SP_E_F key, so that key stays
        // absent until setValue.
        assertTrue(new EnabledFlagPref(future).getValue());
        assertFalse(prefs.contains("NDS_SP_E_F"));
        new EnabledFlagPref(future).setValue(false);
        assertFalse(new EnabledFlagPref(future).getValue());
    }

    @Test
    public void flushPrefsDefaultToTheirConstructorValueWithoutWritingIt() {
        // The default comes from the constructor argument, for example 100, and is not written; a
        // stored value such as 5 later wins over it.
        assertEquals(100, (int) new FlushBulkSizePref(future, 100).getValue());
        assertEquals(60000, (int) new FlushIntervalPref(future, 60000).getValue());
        assertFalse(prefs.contains("flushBulkSize"));
        assertFalse(prefs.contains("flushInterval"));

        new FlushBulkSizePref(future, 100).setValue(5);
        new FlushIntervalPref(future, 60000).setValue(1000);
        assertEquals(5, (int) new FlushBulkSizePref(future, 100).getValue());
        assertEquals(1000, (int) new FlushIntervalPref(future, 60000).getValue());
    }

    @Test
    public void superPropertiesStoreAnEmptyObjectAndSkipUnparsableJson() throws Exception {
        // Unlike the others, reading with nothing stored writes "{}" back and returns an empty
        // object.
        assertEquals(0, new SuperPropertiesPref(future).getValue().length());
        assertEquals("{}", prefs.getString("superProperties", null));

        new SuperPropertiesPref(future).setValue(new JSONObject().put("level", 3));
        assertEquals(3, new SuperPropertiesPref(future).getValue().getInt("level"));

        // A stored string that is not JSON reads as null instead of throwing.
        prefs.edit().putString("superProperties", "not json").commit();
        assertNull(new SuperPropertiesPref(future).getValue());
    }
}

/*
 * Integer preference whose default, given to the constructor, is returned for a missing key but
 * not written. Writes need a non-null value, since putInt takes an int.
 */
package app.storage.prefs;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class FlushBulkSizePref extends BasePref<Integer> {

    private final int flushBulkSize;

    public FlushBulkSizePref(Future<SharedPreferences> prefsFuture, int flushBulkSize) {
        super(prefsFuture, "flushBulkSize");
        this.flushBulkSize = flushBulkSize;
    }

    @Override
    void loadValue(SharedPreferences preferences) {
        value = preferences.getInt(key, this.flushBulkSize);
    }

    @Override
    void saveValue(SharedPreferences.Editor editor, Integer newValue) {
        editor.putInt(key, newValue);
        editor.apply();
    }
}

/*
 * Boolean flag that reads as true when the key is absent, without writing that default to storage.
 * Once loaded, the value stays cached.
 */
package app.storage.prefs;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class EnabledFlagPref extends BasePref<Boolean> {

    public EnabledFlagPref(Future<SharedPreferences> prefsFuture) {
        super(prefsFuture, "NDS_SP_E_F");
    }

    @Override
    protected void loadValue(SharedPreferences preferences) {
        value = preferences.getBoolean(key, true);
    }

    @Override
    protected void saveValue(SharedPreferences.Editor editor, Boolean newValue) {
        editor.putBoolean(key, newValue);
        editor.apply();
    }
}

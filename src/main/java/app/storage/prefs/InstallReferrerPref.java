/*
 * String preference using the base String storage and its null default.
 */
package app.storage.prefs;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class InstallReferrerPref extends BasePref<String> {

    public InstallReferrerPref(Future<SharedPreferences> prefsFuture) {
        super(prefsFuture, "StorageInstallReferreString");
    }
}

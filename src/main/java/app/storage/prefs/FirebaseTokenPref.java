/*
 * String preference using the base String storage and its null default.
 */
package app.storage.prefs;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class FirebaseTokenPref extends BasePref<String> {

    public FirebaseTokenPref(Future<SharedPreferences> prefsFuture) {
        super(prefsFuture, "StorageFirebaseMessageToken");
    }
}

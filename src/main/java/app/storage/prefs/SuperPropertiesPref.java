/*
 * Stores a JSONObject as its string form. A missing key loads and persists an empty object.
 */
package app.storage.prefs;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperPropertiesPref extends BasePref<JSONObject> {

    public SuperPropertiesPref(Future<SharedPreferences> prefsFuture) {
        super(prefsFuture,"superProperties");
    }


    @Override
    void saveValue(SharedPreferences.Editor editor, JSONObject newValue) {
        // A null object is passed to putString as null rather than the text "null".
        String _value = newValue == null ? null : newValue.toString();

        editor.putString(key, _value);
        editor.apply();
    }

    @Override
    void loadValue(SharedPreferences preferences) {
        String _value = preferences.getString(key, null);
        if(_value == null) {
            setValue(defaultValue());
        } else {
            try {
                value = new JSONObject(_value);
            } catch (JSONException e) {
                // On unparsable text the cache stays null, so the next getValue tries to parse the
                // stored text again.
                e.printStackTrace();
            }
        }
    }

    @Override
    JSONObject defaultValue() {
        return new JSONObject();
    }
}

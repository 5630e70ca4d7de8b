/*
 * Keeps one SharedPreferences entry under a fixed key, with a cached in-memory value. The entry is
 * stored as a String by default, and subclasses override this for other types. The preferences
 * come from a Future that is waited on at the first read and on each write. getValue loads from
 * storage only while the cache is null. setValue updates the cache and then writes with apply().
 * Both methods lock on the Future, so prefs sharing one Future take turns loading and writing.
 */
package app.storage.prefs;

import android.content.SharedPreferences;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

abstract class BasePref<T>  {
    final String key;
    protected T value;
    private final Future<SharedPreferences> prefsFuture;

    BasePref(Future<SharedPreferences> prefsFuture, String key) {
        this.prefsFuture = prefsFuture;
        this.key = key;
    }

    private SharedPreferences.Editor openEditor() {
        SharedPreferences sharedPreferences = null;
        try {
            sharedPreferences = prefsFuture.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return sharedPreferences.edit();
    }


    void saveValue(SharedPreferences.Editor editor, T newValue) {
        editor.putString(key, (String) newValue);
        editor.apply();
    }

    void loadValue(SharedPreferences preferences) {
        String _value = preferences.getString(key, null);
        if(_value == null) {
            // A missing key writes the default back through setValue; taking the same lock again
            // inside getValue is allowed because Java monitors are reentrant.
            setValue(defaultValue());
        } else {
            value = (T) _value;
        }
    }

    public void setValue(T newValue) {
        value = newValue;
        synchronized (prefsFuture) {
            SharedPreferences.Editor editor = openEditor();
            saveValue(editor, value);
        }
    }

    public T getValue() {
        if(value == null) {
            synchronized (prefsFuture) {
                SharedPreferences preferences = null;
                try {
                    preferences = prefsFuture.get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                loadValue(preferences);
            }
        }
        return value;
    }

    /**
     * With this null default a missing key leaves the cache null, so every getValue call reads the
     * preferences again.
     */
    T defaultValue() {
        return null;
    }
}

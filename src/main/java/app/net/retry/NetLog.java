/*
 * Writes a debug-level line to the Android log under the given tag.
 */
package app.net.retry;

import android.util.Log;

public class NetLog {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}

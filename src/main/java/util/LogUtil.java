/*
 * Writes debug lines to the Android log under one fixed tag.
 */
package util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "COM-";

    public static void LogDByDebug(String msg) {
        Log.d(TAG, msg);
    }
}

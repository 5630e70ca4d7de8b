// Stand-in for SafeDK, an ad-monitoring SDK (not served here): only the member the app calls.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {

    public static void d(String msg) {
        Log.d("SafeDK", msg);
    }
}

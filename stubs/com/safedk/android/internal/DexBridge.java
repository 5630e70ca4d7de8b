// Stand-in for SafeDK, an ad-monitoring SDK (not served here): only the member the app calls.
package com.safedk.android.internal;

import android.app.Application;

public class DexBridge {

    /**
     * SafeDK's hook before the app's onCreate; there is nothing to monitor here.
     */
    public static void appClassOnCreateBefore(Application app) {
    }
}

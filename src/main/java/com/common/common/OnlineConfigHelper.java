/*
 * Reads a string through the held application context, so AppContextHolder.init must have run
 * before the first call.
 */
package com.common.common;

import android.preference.PreferenceManager;

/**
 * Reads the online-config values that the framework's config download keeps in the app's
 * SharedPreferences.
 */
public class OnlineConfigHelper {

    /**
     * The value stored for key, "" when unset.
     */
    public static String getOnlineConfigParams(String key) {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext()).getString(key, "");
    }
}

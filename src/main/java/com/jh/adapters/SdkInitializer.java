/*
 * Guards its flags and listener list with the instance lock, but calls listeners and
 * initPlatforSDK outside that lock. A callback may therefore call initSDK again without deadlock.
 */
package com.jh.adapters;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts an ad platform's SDK once. Listeners wait until it reports success; a listener that
 * comes after that is told at once.
 */
public abstract class SdkInitializer {

    public interface SdkInitListener {
        void onInitSucceed(Object o);

        void onInitFail(Object o);
    }

    protected String TAG = "SdkInitializer ";

    private final List<SdkInitListener> listeners = new ArrayList<>();
    private boolean initStarted;
    private boolean initSucceed;
    private String initMsg;

    public abstract void initPlatforSDK(Context context);

    public void initSDK(Context context, String appId, SdkInitListener listener) {
        boolean tellNow;
        boolean startInit = false;
        synchronized (this) {
            tellNow = initSucceed;
            if (!tellNow) {
                listeners.add(listener);
                // Only the first caller sees initStarted false, so initPlatforSDK runs once even
                // under concurrent calls. Later callers only wait in the list.
                startInit = !initStarted;
                initStarted = true;
            }
        }
        if (tellNow) {
            listener.onInitSucceed(initMsg);
        } else if (startInit) {
            initPlatforSDK(context);
        }
    }

    public void OnInitSuccess(String msg) {
        List<SdkInitListener> waiting;
        synchronized (this) {
            initSucceed = true;
            initMsg = msg;
            // The list is copied and cleared under the lock, so a listener added after this point
            // is told at once and never twice.
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (SdkInitListener listener : waiting) {
            listener.onInitSucceed(msg);
        }
    }
}

/*
 * Keeps static references to the application and to the activity most recently created or resumed,
 * kept current by lifecycle callbacks that init registers. Until init has run, every getter
 * returns null, and curApp and getContext both return the same Application object.
 */
package com.common.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Holds the running application and the activity on top. UserApp.onCreate sets it up; the top
 * activity follows the activity lifecycle.
 */
public class AppContextHolder {

    private static Application app;
    private static Activity topActivity;

    static void init(Application application) {
        app = application;
        topActivity = null;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Set already on create, so an activity's own onCreate sees itself on top.
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resuming puts an activity back on top once the activity above it has gone.
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the tracked activity clears the field, so destroying an activity below the
                // top changes nothing. Once cleared, it stays null until another activity is
                // created or resumed.
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
    }

    public static Application curApp() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    public static Activity getTopActivity() {
        return topActivity;
    }
}

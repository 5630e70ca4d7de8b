/*
 * Registers itself and sets up AppContextHolder when the process starts, and keeps a flag that the
 * start screen sets once its SDK init answers. isRestored checks that flag. When the flag is
 * unset, it relaunches the launcher activity in a cleared task. startActivity is a static helper
 * for moving from one screen to the next.
 */
package com.common.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

/**
 * The framework's Application. It knows whether the start screen's init ran in this process.
 */
public class UserApp extends Application {

    private static UserApp curApp;

    /**
     * Held only in memory, so a new process started after the system kills the app begins with it
     * false.
     */
    private boolean startInitDone;

    public static UserApp curApp() {
        return curApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        curApp = this;
        AppContextHolder.init(this);
    }

    /**
     * Starts cls from activity with the given extras, and finishes activity when finishCaller is
     * set.
     */
    public static void startActivity(Activity activity, Class<?> cls, boolean finishCaller, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        if (finishCaller) {
            activity.finish();
        }
    }

    /**
     * Called by the start screen once its init has answered.
     */
    public void setStartInitDone() {
        startInitDone = true;
    }

    /**
     * True when a screen was reached without the start screen's init in this process, as when the
     * system restores the game after killing it. The user is then sent to the launcher activity,
     * and the top activity finishes, so that init runs first.
     */
    public boolean isRestored() {
        if (startInitDone) {
            return false;
        }
        Intent launcher = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launcher != null) {
            // NEW_TASK is required when starting from an application context, and CLEAR_TASK drops
            // the restored back stack so the launcher starts alone.
            launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(launcher);
        }
        Activity top = AppContextHolder.getTopActivity();
        if (top != null) {
            top.finish();
        }
        return true;
    }
}

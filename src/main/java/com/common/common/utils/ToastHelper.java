/*
 * Shows toasts through one shared instance and posts to the UI thread, so callers may be on any
 * thread.
 */
package com.common.common.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastHelper {

    private static final ToastHelper instance = new ToastHelper();

    public static ToastHelper getInstance() {
        return instance;
    }

    /**
     * Shows msg on the activity's UI thread; with no activity there is nowhere to show it.
     */
    public void showToast(final Activity activity, final String msg, final boolean longTime) {
        if (activity == null) {
            return;
        }
        // runOnUiThread runs the toast at once when already on the UI thread and queues it
        // otherwise.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }
}

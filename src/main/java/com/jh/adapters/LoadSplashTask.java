/*
 * Runs on the UI thread to start the callback adapter's splash load with its placement id.
 */
package com.jh.adapters;

class LoadSplashTask implements Runnable {

    final SdkInitCallback callback;

    LoadSplashTask(SdkInitCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.adapter.loadSplash(callback.pid);
    }
}

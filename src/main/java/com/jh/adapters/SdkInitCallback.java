/*
 * Receives the SDK init result for a splash request: on success, if the adapter's activity is
 * still alive, it posts a LoadSplashTask to the UI thread; on failure it only logs.
 */
package com.jh.adapters;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.jh.adapters.SdkInitializer.SdkInitListener;

class SdkInitCallback implements SdkInitListener {

    final YandexSplashAdapter adapter;

    final String pid;

    public void onInitSucceed(@Nullable Object o) {
        if (adapter.ctx != null && !((Activity) adapter.ctx).isFinishing()) {
            ((Activity) adapter.ctx).runOnUiThread(new LoadSplashTask(this));
        }
    }

    SdkInitCallback(YandexSplashAdapter adapter, String pid) {
        this.adapter = adapter;
        this.pid = pid;
    }

    public void onInitFail(@Nullable Object obj) {
        adapter.log("sdk init fail");
    }
}

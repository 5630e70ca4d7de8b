/*
 * Stores the context, platform configuration and callback that every adapter shares. Each notify
 * call is forwarded straight to the callback, on whatever thread makes it. Subclasses implement
 * loading and showing. handleTimeOut raises isTimeOut before it calls requestTimeOut, so the
 * subclass hook already sees the flag set.
 */
package com.jh.adapters;

import android.content.Context;

import adconfig.AdCallback;
import adconfig.AdParams;
import adload.AdLoadParams;

/**
 * The contract between the ad host and an adapter. The host creates the adapter, calls
 * startRequestAd, then startShowAd once isLoaded, and handleTimeOut when its time limit passes; the
 * adapter reports back through the notify methods. The splash and rewarded bases build on it.
 */
public abstract class InterstitialAdapterBase {

    protected Context ctx;
    protected AdParams adPlatConfig;
    protected AdCallback adCallback;

    /**
     * Set once the host's time limit has passed; a load that answers later is dropped.
     */
    protected boolean isTimeOut;

    public InterstitialAdapterBase(Context context, AdParams adParams, AdCallback adCallback, AdLoadParams loadParams) {
        this.ctx = context;
        this.adPlatConfig = adParams;
        this.adCallback = adCallback;
    }

    public abstract boolean startRequestAd();

    public abstract void startShowAd();

    public abstract boolean isLoaded();

    public abstract void requestTimeOut();

    /**
     * SplashAdapterBase.finish calls this before it reports the close.
     */
    public abstract void onFinishClearCache();

    /**
     * Called by the host when its time limit for the request has passed.
     */
    public void handleTimeOut() {
        // The flag is set first, so both requestTimeOut and any load callback that comes later see
        // it set.
        isTimeOut = true;
        requestTimeOut();
    }

    /**
     * The notify methods add nothing to the callback call, and a null callback throws here at the
     * first report.
     */
    protected void notifyRequestAdSuccess() {
        adCallback.onRequestAdSuccess();
    }

    protected void notifyRequestAdFail(String error) {
        adCallback.onRequestAdFail(error);
    }

    protected void notifyShowAd() {
        adCallback.onShowAd();
    }

    protected void notifyShowAdError(int code, String error) {
        adCallback.onShowAdError(code, error);
    }

    protected void notifyClickAd() {
        adCallback.onClickAd();
    }

    protected void notifyCloseAd() {
        adCallback.onCloseAd();
    }
}

/*
 * Adapts the base to splash ads: isLoaded answers false unless overridden, and finish clears the
 * ad before the host hears the close.
 */
package com.jh.adapters;

import android.content.Context;
import android.view.ViewGroup;

import adconfig.AdCallback;
import adconfig.AdParams;
import adload.SplashLoadParams;

/**
 * A splash ad. The host hands in its root view group; the app-open ads shown here draw over the
 * activity themselves, so it is not kept.
 */
public abstract class SplashAdapterBase extends InterstitialAdapterBase {

    public SplashAdapterBase(ViewGroup rootViewGroup, Context context, AdParams adParams, AdCallback adCallback, SplashLoadParams splashLoadParams) {
        super(context, adParams, adCallback, splashLoadParams);
    }

    /**
     * A splash shows as soon as it loads, so by default none is held for a later show.
     */
    @Override
    public boolean isLoaded() {
        return false;
    }

    /**
     * Ends the splash: the ad is cleared and the close reported.
     */
    public void finish() {
        // Clearing comes first, so the ad is already cleared by the time the host's onCloseAd
        // runs.
        onFinishClearCache();
        notifyCloseAd();
    }
}

/*
 * Narrows the base constructor to video params and adds reports for video start, completion and
 * reward, plus pause and resume hooks for subclasses.
 */
package com.jh.adapters;

import android.content.Context;

import adconfig.AdCallback;
import adconfig.VideoAdParams;
import adload.VideoLoadParams;

/**
 * A rewarded video: the host also passes on the activity's pause and resume.
 */
public abstract class RewardedAdapterBase extends InterstitialAdapterBase {

    public RewardedAdapterBase(Context context, VideoAdParams videoAdParams, AdCallback adCallback, VideoLoadParams videoLoadParams) {
        super(context, videoAdParams, adCallback, videoLoadParams);
    }

    public abstract void onPause();

    public abstract void onResume();

    protected void notifyVideoStarted() {
        adCallback.onVideoStarted();
    }

    protected void notifyVideoCompleted() {
        adCallback.onVideoCompleted();
    }

    protected void notifyVideoRewarded(String reward) {
        adCallback.onVideoRewarded(reward);
    }

    /**
     * Reports through the same onCloseAd as notifyCloseAd, so the callback alone cannot tell a
     * video close from any other close.
     */
    protected void notifyCloseVideoAd() {
        adCallback.onCloseAd();
    }
}

// Stand-in for the Yandex Mobile Ads SDK (not served here): only the members the app calls.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.StandInLoader;

public class InterstitialAdLoader extends StandInLoader<InterstitialAd> {

    public InterstitialAdLoader(Context context) {
        super(context);
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        setListener(listener);
    }

    @Override
    protected InterstitialAd create(String adUnitId) {
        return new InterstitialAd(adUnitId);
    }
}

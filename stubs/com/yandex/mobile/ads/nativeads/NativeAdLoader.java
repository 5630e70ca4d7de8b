// Stand-in for the Yandex Mobile Ads SDK (not served here): only the members the app calls.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

import com.yandex.mobile.ads.common.StandInLoader;

public class NativeAdLoader extends StandInLoader<NativeAd> {

    public NativeAdLoader(Context context) {
        super(context);
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        setListener(listener);
    }

    public void loadAd(NativeAdRequestConfiguration configuration) {
        load(configuration.adUnitId);
    }

    @Override
    protected NativeAd create(String adUnitId) {
        return new NativeAd(adUnitId);
    }
}

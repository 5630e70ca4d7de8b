// Stand-in for the Yandex Mobile Ads SDK (not served here): only the members the app calls.
package com.yandex.mobile.ads.appopenad;

import android.content.Context;

import com.yandex.mobile.ads.common.StandInLoader;

public class AppOpenAdLoader extends StandInLoader<AppOpenAd> {

    public AppOpenAdLoader(Context context) {
        super(context);
    }

    public void setAdLoadListener(AppOpenAdLoadListener listener) {
        setListener(listener);
    }

    @Override
    protected AppOpenAd create(String adUnitId) {
        return new AppOpenAd(adUnitId);
    }
}

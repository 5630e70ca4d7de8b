// Stand-in for the Yandex Mobile Ads SDK (not served here): only the members the app calls.
package com.yandex.mobile.ads.appopenad;

import com.yandex.mobile.ads.common.FullScreenAd;

public class AppOpenAd extends FullScreenAd {

    AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    public void setAdEventListener(AppOpenAdEventListener listener) {
        setListener(listener);
    }
}

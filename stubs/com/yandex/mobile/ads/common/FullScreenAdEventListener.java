// Stand-in for the Yandex Mobile Ads SDK (not served here): only the members the app calls.
// Not part of the SDK's surface: the events that the full-screen ads share.
package com.yandex.mobile.ads.common;

public interface FullScreenAdEventListener {
    void onAdShown();

    void onAdFailedToShow(AdError adError);

    void onAdDismissed();

    void onAdClicked();

    void onAdImpression(ImpressionData impressionData);
}

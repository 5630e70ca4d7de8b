// Stand-in for the Yandex Mobile Ads SDK (not served here): only the members the app calls.
// Not part of the SDK's surface: the load outcome that all the loaders share.
package com.yandex.mobile.ads.common;

public interface AdLoadListener<A> {
    void onAdLoaded(A ad);

    void onAdFailedToLoad(AdRequestError error);
}

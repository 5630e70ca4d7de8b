// Stand-in for the Yandex Mobile Ads SDK (not served here): only the members the app calls.
// Not part of the SDK's surface: the loaders' shared work. The answer comes on the main looper: a
// new ad, or an AdRequestError when the device has no active network.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public abstract class StandInLoader<A> {

    private final Context context;
    private AdLoadListener<A> listener;

    protected StandInLoader(Context context) {
        this.context = context;
    }

    protected abstract A create(String adUnitId);

    protected void setListener(AdLoadListener<A> listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        load(configuration.getAdUnitId());
    }

    protected void load(final String adUnitId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                // In this stub, a connected device always gets an ad, unlike the SDK, which can
                // also fail a request for other reasons such as having no ad to fill it.
                if (info == null || !info.isConnected()) {
                    listener.onAdFailedToLoad(new AdRequestError(AdRequestError.CODE_NO_NETWORK, "no active network"));
                } else {
                    listener.onAdLoaded(create(adUnitId));
                }
            }
        });
    }
}

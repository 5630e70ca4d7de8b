/*
 * Loads and shows Yandex interstitial ads for the shared adapter framework. startRequestAd
 * validates the placement id and asks YandexInitManager to initialize the SDK, and once that
 * succeeds it builds a loader on the UI thread. The load listener stores the returned ad and
 * attaches the event listener, which turns Yandex show, click and dismiss events into the base
 * class notify calls. The interstitialAd field is the shared state: isLoaded and startShowAd read
 * it, while each successful init and onFinishClearCache detach and drop it.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jh.adapters.SdkInitializer.SdkInitListener;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import util.LogUtil;

import adconfig.InterstitialAdParams;
import adconfig.AdCallback;

import adload.AdLoadParams;

@Keep
public class YandexInterstitialAdapter extends InterstitialAdapterBase  {

    public static final int ADPLAT_ID = 844;

    @Keep
    public YandexInterstitialAdapter(Context context, InterstitialAdParams params, AdCallback adCallback, AdLoadParams loadParams) {
        super(context, params, adCallback, loadParams);
    }

    private void log(String msg){
        LogUtil.LogDByDebug(adPlatConfig.platId+"------Yandex Inter "+msg);
    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        // Detaching the listener first keeps a dropped ad from still reporting events to this
        // adapter.
        if (interstitialAd != null) {
            interstitialAd.setAdEventListener(null);
            interstitialAd = null;
        }
    }

    @Override
    public boolean startRequestAd() {
        log("广告开始");
        // adIdVals is "appId,pid"
        String[] idStr = adPlatConfig.adIdVals.split(",");
        // Java's split drops trailing empty parts, so "appId," yields one element and fails here,
        // while "appId,123" gives pid "123".
        if (idStr.length < 2){
            return false;
        }

        String pid = idStr[1];
        if (TextUtils.isEmpty(pid)){
            return false;
        }
        // Loading waits for SDK initialization; if it fails only a log line is written and no
        // failure is reported to the framework.
        YandexInitManager.getInstance().initSDK(ctx, "", new SdkInitListener() {
            @Override
            public void onInitSucceed(Object o) {
                if (ctx != null && !((Activity) ctx).isFinishing()) {
                    // A previous ad is detached and dropped before the new load, so isLoaded stays
                    // false until onAdLoaded supplies a fresh one.
                    if (interstitialAd != null) {
                        interstitialAd.setAdEventListener(null);
                        interstitialAd = null;
                    }
                    ((Activity) ctx).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(ctx);
                            interstitialAdLoader.setAdLoadListener(interstitialAdLoadListener);
                            interstitialAdLoader.loadAd(new AdRequestConfiguration.Builder(pid).build());
                        }
                    });
                }
            }

            @Override
            public void onInitFail(Object o) {
                log("init fail");
            }
        });

        // True only means initialization was requested; the outcome reaches the framework later
        // via notifyRequestAdSuccess or notifyRequestAdFail.
        return true;
    }


    @Override
    public void startShowAd() {
        log("startShowAd");
        if (ctx != null && !((Activity) ctx).isFinishing()) {

            ((Activity) ctx).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The check runs inside the posted task, so it sees the ad as it is when the
                    // UI thread runs, not when startShowAd was called.
                    if (isLoaded()){
                        interstitialAd.show((Activity)ctx);
                    }
                }
            });

        }
    }

    @Override
    public boolean isLoaded() {
        // Loaded means an ad object has been received and not yet cleared; showing or dismissing
        // it does not reset the field.
        return interstitialAd != null;
    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
    }



    private InterstitialAd interstitialAd;

    private final InterstitialAdLoadListener interstitialAdLoadListener = new InterstitialAdLoadListener() {

        @Override
        public void onAdLoaded(@NonNull InterstitialAd ad) {
            log("loaded");
            interstitialAd = ad;
            // The event listener is attached before notifying success, so a show started from that
            // notification already reports its events.
            interstitialAd.setAdEventListener(interstitialAdEventListener);
            notifyRequestAdSuccess();
        }

        @Override
        public void onAdFailedToLoad(@NonNull AdRequestError error) {
            String errorMsg = "load failed: "+error.getDescription();
            log(errorMsg);
            notifyRequestAdFail(errorMsg);
        }
    };

    private final InterstitialAdEventListener interstitialAdEventListener = new InterstitialAdEventListener() {
        @Override
        public void onAdClicked() {
            log("clicked");
            notifyClickAd();
        }

        @Override
        public void onAdDismissed() {
            log("dismissed");
            notifyCloseAd();
        }

        @Override
        public void onAdFailedToShow(@NonNull AdError error) {
            String errorMsg = "show failed:"+error.getDescription();
            log(errorMsg);
            // The error code passed on is always 0; only the description comes from the SDK.
            notifyShowAdError(0,error.getDescription());
        }

        @Override
        public void onAdShown() {
            log("show");
            notifyShowAd();
        }

        @Override
        public void onAdImpression(@Nullable ImpressionData impressionData) {
            // Impressions are only logged; the shown event is reported through onAdShown instead.
            log("ad impression");
        }
    };

}

/*
 * Requests a Yandex app-open ad for the splash slot and shows it as soon as it loads.
 * startRequestAd checks both ids and the activity, then starts SDK initialization with an
 * SdkInitCallback, which posts a LoadSplashTask that calls loadSplash on the UI thread. Load
 * results are dropped once the activity is finishing or the request has timed out; otherwise the
 * ad is stored in appOpenAd, wired to adEventListener and shown. onFinishClearCache detaches and
 * clears that field.
 */
package com.jh.adapters;

import com.common.common.AppContextHolder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.LogUtil;

import com.yandex.mobile.ads.appopenad.AppOpenAd;
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import adconfig.AdParams;
import adconfig.AdCallback;

import adload.SplashLoadParams;

@Keep
public class YandexSplashAdapter extends SplashAdapterBase {

    public static final int ADPLAT_ID = 844;
    private static final String TAG = "------Yandex Splash ";


    @Keep
    public YandexSplashAdapter(ViewGroup rootViewGroup, Context context, AdParams adParams, AdCallback adCallback, SplashLoadParams splashLoadParams) {
        super(rootViewGroup, context, adParams, adCallback, splashLoadParams);
    }

    /**
     * Package-private so LoadSplashTask can call it; the loader is created from
     * AppContextHolder.curApp() rather than the adapter's activity.
     */
    final void loadSplash(String pid) {
        log("loadSplash: ");
        final AppOpenAdLoader splashLoader = new AppOpenAdLoader(AppContextHolder.curApp());
        final AdRequestConfiguration configuration =
                new AdRequestConfiguration.Builder(pid).build();
        splashLoader.setAdLoadListener(new AppOpenAdLoadListener() {
            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                // isTimeOut comes from the base class; a failure arriving after the timeout or
                // after the activity closes is only logged, so the framework hears no late
                // failure.
                if (ctx != null && !((Activity) ctx).isFinishing() && !isTimeOut) {
                    String errorMsg = adRequestError.getCode() + ", " + adRequestError.getDescription();
                    log("load error: " + errorMsg);
                    notifyRequestAdFail(errorMsg);
                } else {
                    log("onAdFailedToLoad timeout");
                }

            }

            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                if (ctx != null && !((Activity) ctx).isFinishing() && !isTimeOut) {
                    log("load success");
                    // Qualified with the outer class because the parameter of the same name
                    // shadows the field.
                    YandexSplashAdapter.this.appOpenAd = appOpenAd;
                    YandexSplashAdapter.this.appOpenAd.setAdEventListener(adEventListener);
                    notifyRequestAdSuccess();
                    // Success is reported first and the ad is shown right away; startShowAd then
                    // posts the actual show to the UI thread.
                    startShowAd();

                } else {
                    log("onAdLoaded timeout");
                }
            }
        });
        splashLoader.loadAd(configuration);
    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        if (appOpenAd != null) {
            appOpenAd.setAdEventListener(null);
            appOpenAd = null;
        }
    }

    @Override
    public boolean startRequestAd() {
        log("广告开始");
        String[] idStr = adPlatConfig.adIdVals.split(",");
        if (idStr.length < 2) {
            return false;
        }

        final String appId = idStr[0];
        final String pid = idStr[1];
        log("appId: " + appId);
        log("pid: " + pid);
        // Unlike the other Yandex adapters here, the app id must also be non-empty, although only
        // the pid reaches the load request.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(pid)) {
            return false;
        }

        // Checked here, before initialization, so no SDK work starts for a missing or finishing
        // activity.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        YandexInitManager.getInstance().initSDK(ctx, "", new SdkInitCallback(this, pid));

        // True means initialization was requested; the load outcome arrives later through the
        // listener set in loadSplash.
        return true;
    }


    @Override
    public void startShowAd() {
        log("startShowAd");
        // Nothing is posted unless an ad is already held, so calling this before onAdLoaded does
        // nothing.
        if (ctx != null && !((Activity) ctx).isFinishing() && appOpenAd != null) {

            ((Activity) ctx).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The ad may be cleared between posting and running.
                    if (appOpenAd != null) {
                        appOpenAd.show((Activity) ctx);
                    }
                }
            });

        }
    }

    /**
     * Package-private and final so SdkInitCallback can log through it; TAG sits between the
     * platform id and the message.
     */
    final void log(String msg) {
        LogUtil.LogDByDebug(adPlatConfig.platId + TAG + msg);
    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
    }


    
    private AppOpenAd appOpenAd;

    private final AppOpenAdEventListener adEventListener = new AppOpenAdEventListener() {
        @Override
        public void onAdShown() {
            log("ad show");
            notifyShowAd();
        }

        @Override
        public void onAdFailedToShow(@NonNull AdError adError) {
            log("ad show fail: " + adError.getDescription());
            notifyShowAdError(0, adError.getDescription());
        }

        @Override
        public void onAdDismissed() {
            log("ad dismissed");
            notifyCloseAd();
        }

        @Override
        public void onAdClicked() {
            log("ad clicked");
            notifyClickAd();
        }

        @Override
        public void onAdImpression(@Nullable ImpressionData impressionData) {
            log("ad impression");
        }
    };

}

/*
 * Loads and shows a Yandex app-open ad as a hot splash. startRequestAd checks the configured id
 * string and that the activity is still running, then asks YandexInitManager to initialize the
 * SDK; InitCallback then runs loadSplash on the UI thread with the placement id. A successful load
 * stores the AppOpenAd and attaches adEventListener, and startShowAd lets the SDK display it, with
 * shown, failure, dismiss and click results flowing back through that listener. onFinishClearCache
 * detaches the listener and drops the ad, which makes isLoaded false.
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
public class YandexHotSplashAdapter extends SplashAdapterBase {

    private final static String TAG = "------Yandex HotSplash ";

    /**
     * Set only by a load that arrives while the activity is running and before timeout; cleared by
     * onFinishClearCache.
     */
    private AppOpenAd appOpenAd;

    public final static int ADPLAT_ID = 844;

    public YandexHotSplashAdapter(ViewGroup viewGroup, Context ctx, AdParams splashAdConfig, AdCallback adCallback, SplashLoadParams splashLoadParams) {
        super(viewGroup, ctx, splashAdConfig, adCallback, splashLoadParams);
    }

    final void loadSplash(String pid) {
        log("loadSplash: ");
        // The loader is built on the application context from AppContextHolder rather than on the
        // activity.
        final AppOpenAdLoader appOpenAdLoader = new AppOpenAdLoader(AppContextHolder.curApp());
        final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(pid).build();
        appOpenAdLoader.setAdLoadListener(new AppOpenAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                // When the activity is finishing or the request timed out, the loaded ad is only
                // logged and not stored, so no success is reported for an ad that cannot be shown.
                if (ctx != null
                        && !((Activity) ctx).isFinishing()
                        && !isTimeOut) {
                    log("load success");
                    YandexHotSplashAdapter.this.appOpenAd = appOpenAd;
                    YandexHotSplashAdapter.this.appOpenAd.setAdEventListener(adEventListener);
                    notifyRequestAdSuccess();
                } else {
                    log("onAdLoaded timeout");
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                // Same guard as onAdLoaded: a failure is reported only while the activity runs and
                // the request has not timed out.
                if (ctx != null
                        && !((Activity) ctx).isFinishing()
                        && !isTimeOut) {
                    // For example code 3 with description "x" yields "3, x".
                    String error = adRequestError.getCode() + ", " + adRequestError.getDescription();
                    log("load error: " + error);
                    notifyRequestAdFail(error);
                } else {
                    log("onAdFailedToLoad timeout");
                }
            }
        });
        appOpenAdLoader.loadAd(adRequestConfiguration);

    }

    /**
     * One listener shared by every loaded ad, attached in onAdLoaded; it turns SDK display
     * callbacks into the adapter's notifications.
     */
    private final AppOpenAdEventListener adEventListener = new AppOpenAdEventListener() {
        @Override
        public void onAdShown() {
            log("ad show");
            notifyShowAd();
        }

        @Override
        public void onAdFailedToShow(@NonNull AdError adError) {
            log("ad show fail: " + adError.getDescription());
            // Show failures are reported with code 0 and the SDK's description.
            notifyShowAdError(0, adError.getDescription());
        }

        @Override
        public void onAdDismissed() {
            log("ad dismissed");
            notifyCloseAd();
        }

        @Override
        public void onAdImpression(@Nullable ImpressionData impressionData) {
            // Only logged; the show itself is reported from onAdShown.
            log("ad impression");
        }

        @Override
        public void onAdClicked() {
            log("ad clicked");
            notifyClickAd();
        }
    };

    /**
     * Detaching the listener first keeps events from a cleared ad away from the notifications;
     * nulling the field makes isLoaded false.
     */
    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        if (appOpenAd != null) {
            appOpenAd.setAdEventListener(null);
            appOpenAd = null;
        }
    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
        // Besides logging, a timeout here also calls the inherited finish().
        finish();
    }

    @Override
    public boolean startRequestAd() {
        log("广告开始");
        String adIdVals = adPlatConfig.adIdVals;
        // Expects adIdVals as "appId,pid"; split drops trailing empty strings, so "a," yields one
        // item and returns false.
        String[] itemArr = adIdVals.split(",");
        if (itemArr.length < 2) {
            return false;
        }
        String appID = itemArr[0];
        final String pid = itemArr[1];

        log("appId: " + appID);
        log("pid: " + pid);

        if (TextUtils.isEmpty(appID)
                || TextUtils.isEmpty(pid)) {
            return false;
        }

        // The running activity is needed later both to post the load and to show the ad.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        // The app id is only validated; initSDK receives an empty string and the pid reaches
        // loadSplash through InitCallback.
        YandexInitManager.getInstance().initSDK(ctx, "", new InitCallback(pid));

        return true;
    }

    @Override
    public void startShowAd() {
        log("startShowAd");
        // Returns without reporting anything when the activity is gone or no ad is stored.
        if (ctx == null || ((Activity) ctx).isFinishing() || appOpenAd == null) {
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The SDK shows the ad itself from the UI thread. Show results arrive through
                // adEventListener. The ad may be cleared between posting and running.
                if (appOpenAd != null) {
                    appOpenAd.show((Activity) ctx);
                }
            }
        });
    }

    final void log(String msg) {
        // Each message is prefixed with the platform id and TAG.
        LogUtil.LogDByDebug( adPlatConfig.platId + TAG + msg);
    }

    @Override
    public boolean isLoaded() {
        return appOpenAd != null;
    }

    class InitCallback implements SdkInitializer.SdkInitListener {

        String pid;

        InitCallback(String pid) {
            this.pid = pid;
        }

        @Override
        public void onInitSucceed(Object o) {
            // The load is posted only while the activity is still running; an init failure below
            // is only logged.
            if (ctx != null && !((Activity) ctx).isFinishing()) {
                ((Activity) ctx).runOnUiThread(new LoadRunnable());
            }
        }

        @Override
        public void onInitFail(Object o) {
            log("sdk init fail");
        }

        class LoadRunnable implements Runnable {

            @Override
            public void run() {
                loadSplash(pid);
            }
        }
    }
}

/*
 * Loads and shows Yandex rewarded video ads. startRequestAd validates the placement id and, after
 * YandexInitManager reports SDK initialization, builds a loader on the UI thread; the load
 * listener stores the ad in rewardedAd and attaches the event listener. The event listener maps
 * show, click, failure and dismiss to the base class notify calls and grants the reward either
 * from the SDK's onRewarded or, when online config enables it, on dismiss after 15 seconds of
 * viewing. videoStartTime and hasRewarded carry that state between onAdShown, onRewarded and
 * onAdDismissed.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.LogUtil;

import com.common.common.OnlineConfigHelper;
import com.jh.adapters.SdkInitializer.SdkInitListener;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import adconfig.VideoAdParams;
import adconfig.AdCallback;

import adload.VideoLoadParams;

@Keep
public class YandexVideoAdapter extends RewardedAdapterBase {

    public static final int ADPLAT_ID = 844;

    @Keep
    public YandexVideoAdapter(Context context, VideoAdParams videoAdParams, AdCallback adCallback, VideoLoadParams videoLoadParams) {
        super(context, videoAdParams, adCallback, videoLoadParams);

    }

    private void log(String msg) {
        LogUtil.LogDByDebug(adPlatConfig.platId + "------Yandex Video " + msg);
    }

    /**
     * Minimum viewing time in milliseconds for a dismiss-based reward; 15000 ms is 15 seconds.
     */
    protected static final int VIDEO_COMPLET_TIME = 15000;

    /**
     * Starts at construction time and is reset in onAdShown, so the dismiss check measures from
     * the moment the ad appeared.
     */
    protected long videoStartTime = System.currentTimeMillis();
    /**
     * Set by either reward path; once true it keeps onAdDismissed from granting the reward again.
     */
    protected boolean hasRewarded = false;
    protected static final String REWARD_KEY = "open_platform_reward";

    // Reward on dismiss only when the online config sets the reward key
    private boolean rewardByDismiss(){
        return !TextUtils.isEmpty(OnlineConfigHelper.getOnlineConfigParams(REWARD_KEY));
    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        if (rewardedAd != null){
            rewardedAd.setAdEventListener(null);
            rewardedAd = null;
        }
    }

    @Override
    public boolean startRequestAd() {
        log("广告开始");
        String[] idStr = adPlatConfig.adIdVals.split(",");
        // With "appId" or "appId," split yields one element and the request is refused before any
        // SDK work.
        if (idStr.length < 2){
            return false;
        }
        String pid = idStr[1];
        if (TextUtils.isEmpty(pid)){
            return false;
        }
        log("id: "+adPlatConfig.adIdVals);
        // If initialization fails only a log line is written; no request failure is sent to the
        // framework.
        YandexInitManager.getInstance().initSDK(ctx, "", new SdkInitListener() {
            @Override
            public void onInitSucceed(Object o) {
                if (ctx != null && !((Activity) ctx).isFinishing()) {
                    log("loadVideo");
                    ((Activity) ctx).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RewardedAdLoader rewardedLoader = new RewardedAdLoader(ctx);
                            rewardedLoader.setAdLoadListener(rewardedAdLoadListener);
                            rewardedLoader.loadAd(new AdRequestConfiguration.Builder(pid).build());
                        }
                    });
                }
            }

            @Override
            public void onInitFail(Object obj) {
                log("init fail");
            }
        });
        // True means the load was started; the result is reported later by rewardedAdLoadListener.
        return true;
    }

    @Override
    public void startShowAd() {
        if (ctx != null && !((Activity) ctx).isFinishing()) {
            log("startShowAd");
            ((Activity) ctx).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked on the UI thread when the task runs, so a cleared ad is not shown.
                    if (isLoaded()){
                        rewardedAd.show((Activity) ctx);
                    }
                }
            });
        }

    }

    private boolean showTimeEnough(){
        // Strictly greater: dismissing 16000 ms after onAdShown passes, exactly 15000 ms does not.
        return System.currentTimeMillis() - videoStartTime > VIDEO_COMPLET_TIME;
    }

    @Override
    public boolean isLoaded() {
        // Stays true after the ad is shown until onFinishClearCache clears the field.
        return rewardedAd != null;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void requestTimeOut() {

    }




    private RewardedAd rewardedAd;
    private final RewardedAdLoadListener rewardedAdLoadListener = new RewardedAdLoadListener() {

        @Override
        public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
            String errorMsg = adRequestError.getCode()+", "+adRequestError.getDescription();
            log("load failed: "+errorMsg);
            notifyRequestAdFail(errorMsg);
        }

        @Override
        public void onAdLoaded(@NonNull RewardedAd ad) {
            log("loaded: "+ad.getInfo());
            rewardedAd = ad;
            // The listener is attached before notifying success so events from a show started by
            // that notification are not missed.
            rewardedAd.setAdEventListener(rewardedAdEventListener);
            notifyRequestAdSuccess();

        }
    };

    private final RewardedAdEventListener rewardedAdEventListener = new RewardedAdEventListener() {
        @Override
        public void onAdShown() {
            log("onShow");
            videoStartTime = System.currentTimeMillis();
            notifyVideoStarted();
        }

        @Override
        public void onAdFailedToShow(@NonNull AdError adError) {
            log("video show fail: "+adError.getDescription());
            notifyShowAdError(0,adError.getDescription());
        }

        @Override
        public void onAdDismissed() {
            log("onDismiss");
            // Example: online key set, no onRewarded received, dismissed 20000 ms after showing
            // gives completed, rewarded, then close; at 10000 ms only the close is sent.
            if (!hasRewarded && rewardByDismiss()){
                if (showTimeEnough()){
                    hasRewarded = true;
                    notifyVideoCompleted();
                    notifyVideoRewarded("");
                }
            }
            // The close is always reported, after any reward, whether or not a reward was granted.
            notifyCloseVideoAd();

        }

        @Override
        public void onAdClicked() {
            log("onClick");
            notifyClickAd();
        }

        @Override
        public void onAdImpression(@Nullable ImpressionData impressionData) {
            log("ad impression");
        }

        @Override
        public void onRewarded(@NonNull Reward reward) {
            log("onReward");
            // Marking the reward here stops a later dismiss from sending a second completion and
            // reward.
            hasRewarded = true;
            notifyVideoCompleted();
            notifyVideoRewarded("");
        }
    };
}

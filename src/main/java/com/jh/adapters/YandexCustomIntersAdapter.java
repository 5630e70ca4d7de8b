/*
 * Shows a Yandex native ad as a full-screen interstitial overlay built in code. startRequestAd
 * splits the configured id string and asks YandexInitManager to initialize the SDK. Its
 * InitCallback then runs load on the UI thread, and a successful load stores the NativeAd, which
 * is all that isLoaded checks. startShowAd builds and binds the layout in renderNativeInter, adds
 * the overlay to the activity's content and starts a one-second countdown on the main-thread
 * handler. The close button calls closeAd, which removes the overlay, clears the stored ad and
 * reports the close, while impressions and clicks are forwarded from the ad's event listener.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;
import com.yandex.mobile.ads.nativeads.NativeAdView;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

import util.LogUtil;
import common.ResourceManager;

import adconfig.InterstitialAdParams;
import adconfig.AdCallback;

import utils.DipUtils;

import adload.AdLoadParams;

@Keep
public class YandexCustomIntersAdapter extends InterstitialAdapterBase {

    private final static String TAG = "------Yandex Native Inters ";

    /**
     * Set only by a load that arrives before timeout and cleared by onFinishClearCache; whether it
     * is null is the adapter's whole loaded state.
     */
    private NativeAd nativeAd;

    /**
     * Seconds shown on the countdown badge; reset to 5 on each show and decremented by the tick
     * runnable until it drops below zero.
     */
    private int countdown = 5;
    /**
     * The circular countdown badge; null until the first render, which is why updateCountdown
     * checks it.
     */
    private TextView countdownView;

    /**
     * Dark overlay holding the rendered ad; created by renderNativeInter, attached to the activity
     * in startShowAd and detached in closeAd.
     */
    private FrameLayout intersRootView;

    /**
     * Bound to the main looper so the countdown ticks run on the UI thread, where the badge may be
     * changed.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public final static int ADPLAT_ID = 232;

    public YandexCustomIntersAdapter(Context context, InterstitialAdParams intersAdConfig, AdCallback adCallback, AdLoadParams adLoadParams) {
        super(context, intersAdConfig, adCallback, adLoadParams);
    }

    /**
     * Creates a NativeAdLoader on the adapter's context and starts one request for placement pid;
     * the outcome arrives only through the listener set here.
     */
    final void load(String pid) {
        NativeAdLoader nativeAdLoader = new NativeAdLoader(this.ctx);
        nativeAdLoader.setNativeAdLoadListener(new NativeAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull NativeAd nativeAd) {
                // A result that arrives after the request timed out is only logged, so no success
                // is reported once the timeout has been handled.
                if (!isTimeOut) {
                    log("onAdLoaded");
                    YandexCustomIntersAdapter.this.nativeAd = nativeAd;
                    // The event listener is attached as soon as the ad is stored so impression and
                    // click events are forwarded from the first show.
                    YandexCustomIntersAdapter.this.nativeAd.setNativeAdEventListener(new AdEventListener());
                    notifyRequestAdSuccess();
                } else {
                    log("onAdLoaded: request timeout");
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                // Failures after a timeout are likewise only logged and never reported.
                if (isTimeOut) {
                    log("onAdFailedToLoad: timeout");
                    return;
                }
                // The failure text joins code and description; for example code 4 with description
                // "x" becomes "4, x".
                String error = adRequestError.getCode() + ", " + adRequestError.getDescription();
                log("onAdFailedToLoad: " + error);
                notifyRequestAdFail(error);
            }
        });
        final NativeAdRequestConfiguration nativeAdRequestConfiguration = new NativeAdRequestConfiguration.Builder(pid)
                .setShouldLoadImagesAutomatically(true)
                .build();
        nativeAdLoader.loadAd(nativeAdRequestConfiguration);
    }

    /**
     * A binding exception is reported as a show error with code 0 instead of being thrown to the
     * caller, and false is returned so that nothing is shown.
     */
    private boolean bindNativeView(NativeAdViewBinder binder) {
        try {
            nativeAd.bindNativeAd(binder);
            return true;
        } catch (Exception e) {
            log("render fail: " + e.getLocalizedMessage());
            notifyShowAdError(0, "render fail: " + e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Builds the interstitial layout in code, binds the stored ad to it and puts the result into
     * intersRootView. Returns false when binding throws, after bindNativeView has already reported
     * the show error; on true the overlay is ready to attach. It needs the UI thread and a
     * non-null nativeAd, which startShowAd checks before calling.
     */
    private boolean renderNativeInter() {
        intersRootView = new FrameLayout(ctx);
        // Alpha 180 of 255 dims the app behind the ad while leaving it faintly visible.
        intersRootView.setBackgroundColor(Color.argb(180, 30,30,30));
        // Consume all touches so the content underneath the overlay stays inactive
        intersRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        NativeAdView nativeAdView = new NativeAdView(ctx);

        LinearLayout rootView = new LinearLayout(ctx);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);
        int padding = DipUtils.dip2px(ctx, 16);
        rootView.setPadding(padding, padding, padding, padding);

        // Top row: feedback icon at the start, countdown badge right after it, close button
        // aligned to the end.
        RelativeLayout rl_bt = new RelativeLayout(ctx);
        ImageView feedbackIv = new ImageView(ctx);
        // The fixed id lets the countdown's END_OF rule below place the badge after this icon.
        feedbackIv.setId(1000);
        rl_bt.addView(feedbackIv, new RelativeLayout.LayoutParams(DipUtils.dip2px(ctx, 20), DipUtils.dip2px(ctx, 20)));
        countdownView = new TextView(ctx);
        countdownView.setVisibility(View.VISIBLE);
        countdownView.setGravity(Gravity.CENTER);
        countdownView.setTextColor(Color.WHITE);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.GRAY);
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DipUtils.dip2px(ctx, 20), DipUtils.dip2px(ctx, 20));
        // The 8dp start margin separates the badge from the feedback icon.
        lp.setMargins(DipUtils.dip2px(ctx, 8f),0,0,0);
        lp.addRule(RelativeLayout.END_OF, 1000);
        countdownView.setBackground(shape);
        countdownView.setLayoutParams(lp);
        rl_bt.addView(countdownView);

        // Clicking the close control closes the ad at once; it does not wait for the countdown to
        // reach zero.
        ImageView closeIv = ResourceManager.getInstance().getGoogleBt(ctx, true);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
        RelativeLayout.LayoutParams closeLp = new RelativeLayout.LayoutParams(DipUtils.dip2px(ctx, 20), DipUtils.dip2px(ctx, 20));
        closeLp.addRule(RelativeLayout.ALIGN_PARENT_END);
        rl_bt.addView(closeIv, closeLp);
        rootView.addView(rl_bt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        // Holds the ad assets top to bottom: domain, sponsor, 200dp media, icon with price, title,
        // call-to-action button and warning.
        LinearLayout container = new LinearLayout(ctx);
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams containerLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        containerLp.setMargins(0, DipUtils.dip2px(ctx, 16), 0,0);
        rootView.addView(container, containerLp);

        TextView domain = new TextView(ctx);
        domain.setTextColor(Color.BLACK);
        domain.setTextSize(14);
        domain.setPadding(0,DipUtils.dip2px(ctx, 12),0,0);
        container.addView(domain);

        TextView sponsor = new TextView(ctx);
        sponsor.setTextSize(12);
        sponsor.setPadding(0,0,0,DipUtils.dip2px(ctx, 6));
        container.addView(sponsor);

        MediaView mediaView = new MediaView(ctx);
        container.addView(mediaView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DipUtils.dip2px(ctx, 200)));

        ImageView iconView = new ImageView(ctx);
        TextView priceView = new TextView(ctx);

        LinearLayout iconLl = new LinearLayout(ctx);
        iconLl.setOrientation(LinearLayout.HORIZONTAL);
        iconLl.addView(iconView, new LinearLayout.LayoutParams(DipUtils.dip2px(ctx, 32), DipUtils.dip2px(ctx, 32)));
        priceView.setPadding(DipUtils.dip2px(ctx, 12),0,0,0);
        iconLl.addView(priceView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(iconLl);

        TextView title = new TextView(ctx);
        title.setTextSize(22);
        title.setPadding(0, 12, 0, 12);
        container.addView(title);

        TextView btTv = new TextView(ctx);
        btTv.setTextColor(Color.WHITE);
        btTv.setGravity(Gravity.CENTER);
        GradientDrawable btTvBg = new GradientDrawable();
        btTvBg.setCornerRadius(16);
        btTvBg.setColor(Color.BLACK);
        btTv.setBackground(btTvBg);
        LinearLayout.LayoutParams btLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DipUtils.dip2px(ctx, 42));
        btLp.setMargins(0,DipUtils.dip2px(ctx, 8),0,DipUtils.dip2px(ctx, 8));
        container.addView(btTv, btLp);

        TextView warning = new TextView(ctx);
        warning.setTextColor(Color.GRAY);
        container.addView(warning, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout.LayoutParams nativeAdViewLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centres the white ad card vertically inside the full-height NativeAdView.
        nativeAdViewLp.gravity = Gravity.CENTER_VERTICAL;

        nativeAdView.removeAllViews();
        nativeAdView.addView(rootView, nativeAdViewLp);

        // Every view given to the binder is already inside nativeAdView at this point.
        if (!bindNativeView(new NativeAdViewBinder.Builder(nativeAdView)
                .setTitleView(title)
                .setDomainView(domain)
                .setWarningView(warning)
                .setSponsoredView(sponsor)
                .setFeedbackView(feedbackIv)
                .setCallToActionView(btTv)
                .setMediaView(mediaView)
                .setIconView(iconView)
                .setPriceView(priceView)
                .build())) {
            return false;
        }

        // The overlay is filled only after binding succeeds; on failure the method already
        // returned false and startShowAd attaches nothing.
        intersRootView.removeAllViews();
        intersRootView.addView(nativeAdView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        log("render success");
        return true;
    }

    /**
     * Writes the current value into the badge and hides it once the value is zero or below; the
     * text is still written while hidden.
     */
    private void updateCountdown() {
        if (countdownView != null) {
            countdownView.setText(String.valueOf(countdown));
            if (countdown <= 0) {
                countdownView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Detaches the overlay from the view it was added to, then clears the ad and reports the
     * close, so isLoaded returns false afterwards.
     */
    private void closeAd() {
        if (intersRootView != null) {
            ViewGroup parent = (ViewGroup) intersRootView.getParent();
            parent.removeView(intersRootView);
        }
        onFinishClearCache();
        notifyCloseAd();
    }

    /**
     * Detaching the listener first keeps later SDK events for this ad from reaching notifyShowAd
     * or notifyClickAd; clearing the field makes isLoaded false.
     */
    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        if (nativeAd != null) {
            nativeAd.setNativeAdEventListener(null);
            nativeAd = null;
        }
    }

    @Override
    public boolean startRequestAd() {
        log("广告开始");
        String adIdVals = adPlatConfig.adIdVals;
        // Expects adIdVals as "appId,pid", so "a,b" gives app id "a" and placement "b" and further
        // entries are ignored. String.split drops trailing empty strings, so "a," yields one item
        // and returns false, while ",b" passes the length check but fails the empty check below.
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
        // The app id is only validated here; initSDK receives an empty string and the pid travels
        // in InitCallback to load. Returning true means a request was started, not that an ad is
        // loaded.
        YandexInitManager.getInstance().initSDK(ctx, "", new InitCallback(pid));
        return true;
    }

    @Override
    public void startShowAd() {
        // ctx must be an Activity for these casts. Any of the three conditions reports a show
        // error with code 0 and stops before anything is posted.
        if (ctx == null || ((Activity) ctx).isFinishing() || !isLoaded()) {
            notifyShowAdError(0, "ctx is null");
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again on the UI thread because closeAd or onFinishClearCache may clear
                // the ad between posting and running.
                if (nativeAd == null) {
                    return;
                }
                if (!renderNativeInter()) {
                    return;
                }
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ViewGroup parent = (ViewGroup) intersRootView.getParent();
                if (parent != null) {
                    parent.removeView(intersRootView);
                }
                ((Activity) ctx).addContentView(intersRootView, lp);
                countdown = 5;
                // Tick the countdown once per second until it passes zero
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateCountdown();
                        // Trace: runs show 5, 4, 3, 2, 1 and 0, the badge is hidden at 0, and that
                        // run still posts once more with countdown set to -1; the final run writes
                        // -1 into the hidden badge and posts nothing further. The decrement
                        // follows the post, so the next run reads the lowered value.
                        if (countdown >= 0) {
                            handler.postDelayed(this, 1000);
                            countdown--;
                        }
                    }
                },0);
            }
        });
    }

    final void log(String msg) {
        // Each message is prefixed with the platform id and TAG before going to
        // LogUtil.LogDByDebug.
        LogUtil.LogDByDebug( adPlatConfig.platId + TAG + msg);
    }

    /**
     * True from a successful load until close or onFinishClearCache clears the ad.
     */
    @Override
    public boolean isLoaded() {
        return nativeAd != null;
    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
    }

    /**
     * Carries pid from startRequestAd to the load that runs once the SDK reports initialization.
     */
    class InitCallback implements SdkInitializer.SdkInitListener {

        String pid;

        InitCallback(String pid) {
            this.pid = pid;
        }

        @Override
        public void onInitSucceed(Object o) {
            // The load is posted to the UI thread only while the activity is still running;
            // otherwise no request is made and nothing is reported.
            if (ctx != null && !((Activity) ctx).isFinishing()) {
                ((Activity) ctx).runOnUiThread(new LoadRunnable());
            }
        }

        @Override
        public void onInitFail(Object o) {
            // Initialization failure is only logged; no request failure is reported from here.
            log("init fail");
        }

        class LoadRunnable implements Runnable {

            @Override
            public void run() {
                load(pid);
            }
        }
    }

    /**
     * Maps the native ad's events onto the adapter notifications: impression to show, click to
     * click, while leaving and returning to the app are only logged.
     */
    private class AdEventListener implements NativeAdEventListener {

        @Override
        public void onImpression(@Nullable ImpressionData impressionData) {
            log("onImpression");
            // The show is counted on the SDK's impression, not when the overlay is attached in
            // startShowAd.
            notifyShowAd();
        }

        @Override
        public void onAdClicked() {
            log("onAdClicked");
            notifyClickAd();
        }

        @Override
        public void onLeftApplication() {
            log("onLeftApplication");
        }

        @Override
        public void onReturnedToApplication() {
            log("onReturnedToApplication");
        }

    }
}

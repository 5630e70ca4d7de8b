// Stand-in for the Yandex Mobile Ads SDK (not served here): only the members the app calls.
package com.yandex.mobile.ads.nativeads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * An ad's assets, filled into the binder's views on bind: texts, and plain coloured drawables for
 * the images.
 */
public class NativeAd {

    private final String adUnitId;
    private NativeAdEventListener listener;

    NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdEventListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    /**
     * This stub fills fixed texts and plain coloured drawables instead of a served ad's assets,
     * and skips any view left null in the binder.
     */
    public void bindNativeAd(NativeAdViewBinder binder) {
        setText(binder.titleView, "Ad " + adUnitId);
        setText(binder.domainView, "ads.example");
        setText(binder.sponsoredView, "Sponsored");
        setText(binder.warningView, "Advertising");
        setText(binder.priceView, "Free");
        setText(binder.callToActionView, "Open");
        setImage(binder.iconView, Color.rgb(230, 120, 30));
        setImage(binder.feedbackView, Color.LTGRAY);
        if (binder.mediaView != null) {
            binder.mediaView.setBackground(new ColorDrawable(Color.rgb(70, 130, 180)));
        }
        if (binder.callToActionView != null) {
            binder.callToActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAdClicked();
                }
            });
        }
        if (listener != null) listener.onImpression(null);
    }

    private static void setText(TextView view, String text) {
        if (view != null) view.setText(text);
    }

    private static void setImage(ImageView view, int color) {
        if (view != null) view.setImageDrawable(new ColorDrawable(color));
    }
}

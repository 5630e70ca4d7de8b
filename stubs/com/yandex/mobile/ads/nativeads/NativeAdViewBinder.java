// Stand-in for the Yandex Mobile Ads SDK (not served here): only the members the app calls.
package com.yandex.mobile.ads.nativeads;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a NativeAdView that an ad fills when it is bound.
 */
public class NativeAdViewBinder {

    TextView titleView;
    TextView domainView;
    TextView warningView;
    TextView sponsoredView;
    TextView callToActionView;
    TextView priceView;
    ImageView feedbackView;
    ImageView iconView;
    MediaView mediaView;

    public static class Builder {

        /**
         * The Builder constructor drops its adView here, while the Yandex SDK binder keeps that
         * view as the one the ad is bound to.
         */
        private final NativeAdViewBinder binder = new NativeAdViewBinder();

        /**
         * The views set here are inside adView.
         */
        public Builder(NativeAdView adView) {
        }

        public Builder setTitleView(TextView view) {
            binder.titleView = view;
            return this;
        }

        public Builder setDomainView(TextView view) {
            binder.domainView = view;
            return this;
        }

        public Builder setWarningView(TextView view) {
            binder.warningView = view;
            return this;
        }

        public Builder setSponsoredView(TextView view) {
            binder.sponsoredView = view;
            return this;
        }

        public Builder setFeedbackView(ImageView view) {
            binder.feedbackView = view;
            return this;
        }

        public Builder setCallToActionView(TextView view) {
            binder.callToActionView = view;
            return this;
        }

        public Builder setMediaView(MediaView view) {
            binder.mediaView = view;
            return this;
        }

        public Builder setIconView(ImageView view) {
            binder.iconView = view;
            return this;
        }

        public Builder setPriceView(TextView view) {
            binder.priceView = view;
            return this;
        }

        public NativeAdViewBinder build() {
            return binder;
        }
    }
}

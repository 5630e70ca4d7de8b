// Stand-in for the Yandex Mobile Ads SDK (not served here): only the members the app calls.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;

import com.yandex.mobile.ads.common.StandInLoader;

public class RewardedAdLoader extends StandInLoader<RewardedAd> {

    public RewardedAdLoader(Context context) {
        super(context);
    }

    public void setAdLoadListener(RewardedAdLoadListener listener) {
        setListener(listener);
    }

    @Override
    protected RewardedAd create(String adUnitId) {
        return new RewardedAd(adUnitId);
    }
}

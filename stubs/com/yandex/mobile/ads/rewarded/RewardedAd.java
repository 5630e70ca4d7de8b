// Stand-in for the Yandex Mobile Ads SDK (not served here): only the members the app calls.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.FullScreenAd;

/**
 * Rewards when the ad was open its full length before it is dismissed.
 */
public class RewardedAd extends FullScreenAd {

    static final long FULL_LENGTH_MS = 30000;

    private RewardedAdEventListener listener;

    RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
        setListener(listener);
    }

    public String getInfo() {
        return "rewarded ad " + adUnitId + ", " + FULL_LENGTH_MS / 1000 + " s";
    }

    @Override
    protected void dismissed(long openMs) {
        // This stub rewards only after 30 s open, while the Yandex SDK decides rewards itself.
        if (openMs >= FULL_LENGTH_MS && listener != null) {
            listener.onRewarded(new Reward());
        }
        super.dismissed(openMs);
    }
}

/*
 * Lets an adapter report each stage of its ad back to the host: load, show, click, close, and
 * video progress and reward.
 */
package adconfig;

/**
 * Implemented by the ad host: an adapter reports each outcome of its ad here.
 */
public interface AdCallback {
    void onRequestAdSuccess();

    void onRequestAdFail(String error);

    void onShowAd();

    void onShowAdError(int code, String error);

    void onClickAd();

    void onCloseAd();

    void onVideoStarted();

    void onVideoCompleted();

    void onVideoRewarded(String reward);
}

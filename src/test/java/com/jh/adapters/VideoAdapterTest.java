/*
 * Robolectric tests of YandexVideoAdapter's rewarded flow and its reward-on-dismiss fallback.
 * watch loads and shows an ad, moves the looper clock forward by the watched time, then closes the
 * dialog. The instrumentation config makes the adapter's clock follow that looper time, so the
 * watched duration is under the test's control. Expected outcomes: a 30000 ms watch earns the
 * reward with no preference set. With open_platform_reward set to "1", 15001 ms also earns it.
 * Without the key at 20000 ms, or with it at 14000 ms, there is no reward and no completion.
 */
package com.jh.adapters;

import static com.jh.adapters.RecordingAdCallback.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import adconfig.VideoAdParams;
import adload.VideoLoadParams;

// Instrumented, so that the adapter's System.currentTimeMillis follows the looper's clock.
@Config(instrumentedPackages = "com.jh.adapters")
@RunWith(RobolectricTestRunner.class)
public class VideoAdapterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingAdCallback callback = new RecordingAdCallback("video");

    /**
     * Loads and shows a rewarded ad, keeps it open for watchedMs, then taps Close.
     */
    private void watch(long watchedMs) {
        YandexVideoAdapter adapter = new YandexVideoAdapter(activity,
                params(new VideoAdParams(), "appId,pid"), callback, new VideoLoadParams());
        assertTrue(adapter.startRequestAd());
        // Delivers the posted init and load results, so the ad is loaded before startShowAd is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
        adapter.startShowAd();
        // idleFor advances the looper clock. The stub's SystemClock.elapsedRealtime and the
        // instrumented adapter's currentTimeMillis both follow it, so the ad counts as open for
        // exactly watchedMs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(watchedMs));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setRewardKey() {
        // commit writes synchronously, so the key is in place before the next watch reads the
        // default preferences.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("open_platform_reward", "1").commit();
    }

    @Test
    public void fullLengthReportsStartedCompletedRewardedClose() {
        watch(30000);
        assertEquals(List.of("request success", "video started", "video completed", "rewarded", "close"), callback.calls);
    }

    @Test
    public void dismissFallbackRewardsOnceWithTheKeyAndOver15Seconds() {
        setRewardKey();
        // 15001 ms is just past the 15 s line; the 14000 ms run in the next test falls below it.
        watch(15001);
        assertEquals(List.of("request success", "video started", "video completed", "rewarded", "close"), callback.calls);
    }

    @Test
    public void noFallbackRewardWithoutTheKeyOrUnder15Seconds() {
        watch(20000);
        assertEquals(List.of("request success", "video started", "close"), callback.calls);

        // Clears the first run's calls so the second run is compared on its own; the key is set
        // only after the first run.
        callback.calls.clear();
        setRewardKey();
        watch(14000);
        assertEquals(List.of("request success", "video started", "close"), callback.calls);
    }
}

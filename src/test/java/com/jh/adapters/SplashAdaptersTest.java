/*
 * Robolectric tests for YandexSplashAdapter and YandexHotSplashAdapter, run against the Yandex SDK
 * stubs, whose ads appear as dialogs on a real activity. Each test builds an adapter on the
 * activity's content view with a RecordingAdCallback and starts a request. It then drains the main
 * looper so the posted init and load answers arrive, and checks the recorded callback sequence.
 * Closing an ad means clicking the latest dialog's positive button, which dismisses it and should
 * lead to the close callback.
 */
package com.jh.adapters;

import static com.jh.adapters.RecordingAdCallback.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import adconfig.AdParams;
import adload.SplashLoadParams;

@RunWith(RobolectricTestRunner.class)
public class SplashAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ViewGroup root = activity.findViewById(android.R.id.content);
    private final RecordingAdCallback callback = new RecordingAdCallback("splash");

    /**
     * Runs every task queued on the main looper, which is where the stub SDK posts its init
     * completion and load results.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicking Close dismisses the dialog, but Android delivers the dismiss listener through a
     * handler message. Without the idle that follows, the close callback would not yet be
     * recorded.
     */
    private static void closeLatestDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void splashInitsLoadsShowsAtOnceAndReportsCloseOnDismiss() {
        // Clears the shared init singleton so this test goes through a fresh SDK init, not one
        // finished by an earlier test.
        YandexInitManager.instance = null;
        YandexSplashAdapter adapter = new YandexSplashAdapter(root, activity,
                params(new AdParams(), "appId,pid"), callback, new SplashLoadParams());
        assertTrue(adapter.startRequestAd());
        idle();
        // The plain splash shows as soon as it loads, so success and shown both arrive within one
        // idle, with no startShowAd call.
        assertEquals(List.of("request success", "shown"), callback.calls);

        closeLatestDialog();
        assertEquals(List.of("request success", "shown", "close"), callback.calls);
    }

    @Test
    public void splashDropsALoadAfterTheTimeOut() {
        YandexSplashAdapter adapter = new YandexSplashAdapter(root, activity,
                params(new AdParams(), "appId,pid"), callback, new SplashLoadParams());
        assertTrue(adapter.startRequestAd());
        // The timeout comes before the looper runs, so the load answer arrives late. The test
        // expects the adapter to drop it: nothing is recorded and no dialog is ever opened.
        adapter.handleTimeOut();
        idle();
        assertEquals(List.of(), callback.calls);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void hotSplashShowsOnRequestAndReportsCloseOnDismiss() {
        YandexHotSplashAdapter adapter = new YandexHotSplashAdapter(root, activity,
                params(new AdParams(), "appId,pid"), callback, new SplashLoadParams());
        assertTrue(adapter.startRequestAd());
        idle();
        // The hot splash loads but holds the ad until startShowAd, so only request success is
        // recorded so far.
        assertTrue(adapter.isLoaded());
        assertEquals(List.of("request success"), callback.calls);

        adapter.startShowAd();
        closeLatestDialog();
        assertEquals(List.of("request success", "shown", "close"), callback.calls);
    }

    @Test
    public void hotSplashTimeOutFinishesClearingTheAdAndReportingClose() {
        YandexHotSplashAdapter adapter = new YandexHotSplashAdapter(root, activity,
                params(new AdParams(), "appId,pid"), callback, new SplashLoadParams());
        assertTrue(adapter.startRequestAd());
        idle();
        // A timeout after a successful load clears the ad and reports close even though the ad was
        // never shown.
        adapter.handleTimeOut();
        assertFalse(adapter.isLoaded());
        assertEquals(List.of("request success", "close"), callback.calls);
    }
}

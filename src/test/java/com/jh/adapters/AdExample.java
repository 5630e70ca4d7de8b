/*
 * Runs each Yandex adapter through request, show and close on one Robolectric activity, printing
 * each adapter's name and its startRequestAd result. The main looper's clock moves only inside
 * runLooper, so an ad's timers fire only there. All adapters share the same activity and root, so
 * anything one leaves behind is still there for the next.
 */
package com.jh.adapters;

import static com.jh.adapters.RecordingAdCallback.params;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import adconfig.AdParams;
import adconfig.InterstitialAdParams;
import adconfig.VideoAdParams;
import adload.AdLoadParams;
import adload.SplashLoadParams;
import adload.VideoLoadParams;

/**
 * Does the mediation SDK's part for each Yandex adapter on a started activity, and prints every
 * callback that comes back (README: "The ad example"). Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample {

    /**
     * setup() takes the activity through create, start and resume, so the adapters draw over a
     * resumed activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ViewGroup root = activity.findViewById(android.R.id.content);

    private static void runLooper(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Requests, shows when loaded, keeps the ad open for openMs, then taps the stand-in's Close.
     */
    private void run(String name, InterstitialAdapterBase adapter, long openMs) {
        System.out.println("== " + name + " (" + adapter.getClass().getSimpleName() + ")");
        System.out.println(name + ": startRequestAd -> " + adapter.startRequestAd());
        // Lets a load that answers through the main looper arrive before isLoaded is asked.
        runLooper(0);
        // An adapter whose isLoaded stays false, as SplashAdapterBase's default does, is requested
        // here but never shown.
        if (adapter.isLoaded()) {
            adapter.startShowAd();
        }
        runLooper(openMs);
        // Only the latest dialog is checked, and only while it is still showing, so an ad that
        // closed itself or shows no dialog is left alone.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        runLooper(0);
    }

    @Test
    public void runAllAdapters() {
        run("interstitial", new YandexInterstitialAdapter(activity,
                params(new InterstitialAdParams(), "appId,pid"), new RecordingAdCallback("interstitial"), new AdLoadParams()), 1000);

        YandexCustomIntersAdapter nativeInters = new YandexCustomIntersAdapter(activity,
                params(new InterstitialAdParams(), "appId,pid"), new RecordingAdCallback("native interstitial"), new AdLoadParams());
        // 6000 ms outlasts the five-second countdown that InterstitialAdaptersTest sees on the
        // overlay's badge.
        run("native interstitial", nativeInters, 6000);
        ArrayList<View> closeButtons = new ArrayList<>();
        // The overlay's close is found by its "close" content description, and every match under
        // the root is clicked.
        root.findViewsWithText(closeButtons, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View closeButton : closeButtons) {
            closeButton.performClick();
        }

        run("splash", new YandexSplashAdapter(root, activity,
                params(new AdParams(), "appId,pid"), new RecordingAdCallback("splash"), new SplashLoadParams()), 1000);
        run("hot splash", new YandexHotSplashAdapter(root, activity,
                params(new AdParams(), "appId,pid"), new RecordingAdCallback("hot splash"), new SplashLoadParams()), 1000);
        run("video", new YandexVideoAdapter(activity,
                params(new VideoAdParams(), "appId,pid"), new RecordingAdCallback("video"), new VideoLoadParams()), 30000);
    }
}

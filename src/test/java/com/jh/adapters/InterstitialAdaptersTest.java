/*
 * Checks the two interstitial adapters on a Robolectric activity, reading what the host would see
 * through the recorder's calls list. Load answers come through the main looper, so each test idles
 * it before asking isLoaded, and countdowns are driven with idleFor.
 */
package com.jh.adapters;

import static com.jh.adapters.RecordingAdCallback.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adconfig.InterstitialAdParams;
import adload.AdLoadParams;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingAdCallback callback = new RecordingAdCallback("inters");

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asserts exactly one match by text or content description and returns it, so a duplicate
     * label fails the test.
     */
    private static View findText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    @Test
    public void interstitialLoadsShowsAndReportsShownClickClose() {
        YandexInterstitialAdapter adapter = new YandexInterstitialAdapter(activity,
                params(new InterstitialAdParams(), "appId,pid"), callback, new AdLoadParams());
        assertTrue(adapter.startRequestAd());
        idle();
        assertTrue(adapter.isLoaded());

        adapter.startShowAd();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking the dialog's view counts as an ad click, and the positive button then closes
        // it, which gives the four calls in order.
        shadowOf(dialog).getView().performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("request success", "shown", "click", "close"), callback.calls);

        // "abc" has no comma and "a," has an empty pid, and startRequestAd returns false for both;
        // a null load params object is accepted by the constructor.
        assertFalse(new YandexInterstitialAdapter(activity, params(new InterstitialAdParams(), "abc"), callback, null).startRequestAd());
        assertFalse(new YandexInterstitialAdapter(activity, params(new InterstitialAdParams(), "a,"), callback, null).startRequestAd());
    }

    @Test
    public void nativeInterstitialOverlayCountsDownAndClosesOnItsButton() {
        YandexCustomIntersAdapter adapter = new YandexCustomIntersAdapter(activity,
                params(new InterstitialAdParams(), "appId,pid"), callback, new AdLoadParams());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Counting children before the show isolates the one overlay that the adapter adds to the
        // content view.
        int before = content.getChildCount();
        assertTrue(adapter.startRequestAd());
        idle();
        adapter.startShowAd();
        idle();

        assertEquals(before + 1, content.getChildCount());
        View overlay = content.getChildAt(before);
        // The title carries the pid from the configured ids: "Ad pid" for "appId,pid".
        assertEquals("Ad pid", ((TextView) findText(overlay, "Ad pid")).getText().toString());
        findText(overlay, "Free");
        // Checks that the label's text colour is not fully transparent.
        assertTrue(Color.alpha(((TextView) findText(overlay, "Advertising")).getCurrentTextColor()) > 0);
        View badge = findText(overlay, "5");
        // After 4 s the badge that started at 5 reads 1, one step per second; at 5 s it is hidden
        // instead of showing 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("1", ((TextView) badge).getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, badge.getVisibility());

        // Tapping close removes the overlay and drops the ad, and no click is reported because
        // only the close was tapped.
        findText(overlay, "close").performClick();
        assertEquals(before, content.getChildCount());
        assertFalse(adapter.isLoaded());
        assertEquals(List.of("request success", "shown", "close"), callback.calls);

        assertFalse(new YandexCustomIntersAdapter(activity, params(new InterstitialAdParams(), "a,"), callback, null).startRequestAd());
    }

    @Test
    public void aLoadThatAnswersAfterTheTimeOutIsDropped() {
        YandexCustomIntersAdapter adapter = new YandexCustomIntersAdapter(activity,
                params(new InterstitialAdParams(), "appId,pid"), callback, new AdLoadParams());
        assertTrue(adapter.startRequestAd());
        // handleTimeOut comes before the looper runs, so the load's answer arrives with isTimeOut
        // already set and is dropped without any callback.
        adapter.handleTimeOut();
        idle();
        assertFalse(adapter.isLoaded());
        assertEquals(List.of(), callback.calls);
    }
}

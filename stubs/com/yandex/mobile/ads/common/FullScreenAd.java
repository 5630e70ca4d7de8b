// Stand-in for the Yandex Mobile Ads SDK (not served here): only the members the app calls.
// Not part of the SDK's surface: the full-screen ads' shared show. The ad is a plain dialog on the
// activity: its text reports a click when tapped, and its Close button dismisses it.
package com.yandex.mobile.ads.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

public abstract class FullScreenAd {

    protected final String adUnitId;
    private FullScreenAdEventListener listener;
    private long shownAt;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected void setListener(FullScreenAdEventListener listener) {
        this.listener = listener;
    }

    /**
     * openMs: how long the ad was open, by SystemClock.
     */
    protected void dismissed(long openMs) {
        if (listener != null) listener.onAdDismissed();
    }

    /**
     * Here the ad is an AlertDialog that shows only the unit id, not creative served by the SDK.
     * onAdShown and onAdImpression fire immediately after the dialog opens.
     */
    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            if (listener != null) listener.onAdFailedToShow(new AdError("no activity to show on"));
            return;
        }
        TextView text = new TextView(activity);
        text.setText("Ad " + adUnitId);
        text.setPadding(48, 48, 48, 48);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked();
            }
        });
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(text)
                .setPositiveButton("Close", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                dismissed(SystemClock.elapsedRealtime() - shownAt);
            }
        });
        dialog.show();
        shownAt = SystemClock.elapsedRealtime();
        if (listener != null) listener.onAdShown();
        if (listener != null) listener.onAdImpression(null);
    }
}

// Stand-in for the Yandex Mobile Ads SDK (not served here): only the members the app calls.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}

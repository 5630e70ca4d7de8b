// Stand-in for the Yandex Mobile Ads SDK (not served here): only the members the app calls.
package com.yandex.mobile.ads.appopenad;

import com.yandex.mobile.ads.common.FullScreenAdEventListener;

public interface AppOpenAdEventListener extends FullScreenAdEventListener {
}

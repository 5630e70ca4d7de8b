/*
 * Starts the Yandex Mobile Ads SDK with the application context and only logs when it finishes, so
 * callers get no completion signal.
 */
package provider;

import android.content.Context;

import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;

import util.LogUtil;

/**
 * Starts the ad SDKs that the app ships with.
 */
public class ProviderManager {

    private static final ProviderManager instance = new ProviderManager();

    public static ProviderManager getInstance() {
        return instance;
    }

    public void initYandexProvider(Context context) {
        // Passing the application context means an activity handed in is never given to the SDK.
        MobileAds.initialize(context.getApplicationContext(), new InitializationListener() {
            @Override
            public void onInitializationCompleted() {
                LogUtil.LogDByDebug("ProviderManager Yandex SDK initialized");
            }
        });
    }
}

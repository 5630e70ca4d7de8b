/*
 * Initializes the Yandex ads SDK on the main thread and reports success through the inherited
 * OnInitSuccess. It first tries ProviderManager's initialization and reports success right after
 * it returns. If that throws, it falls back to MobileAds.initialize and reports success from its
 * completion callback.
 */
package com.jh.adapters;

import com.common.common.AppContextHolder;

import provider.ProviderManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;

@Keep
public class YandexInitManager extends SdkInitializer {

    /**
     * Created lazily by getInstance with double-checked locking on the class.
     */
    static YandexInitManager instance;

    private YandexInitManager() {
        super.TAG = "YandexInitManager ";
    }

    public static YandexInitManager getInstance() {
        if (instance == null) {
            synchronized (YandexInitManager.class) {
                if (instance == null) {
                    instance = new YandexInitManager();
                }
            }
        }
        return instance;
    }

    private void initYandexSDK() {
        // Without a current application nothing is initialized and no success is reported.
        if (AppContextHolder.curApp() == null) {
            return;
        }
        try {
            ProviderManager.getInstance().initYandexProvider(AppContextHolder.curApp());
            OnInitSuccess("");
        } catch (Exception e) {
            // Fall back to initializing the Yandex SDK directly
            MobileAds.initialize(AppContextHolder.curApp(), new InitializationListener() {
                @Override
                public void onInitializationCompleted() {
                    OnInitSuccess("");
                }
            });
        }
    }

    @Override
    public void initPlatforSDK(Context context) {
        // The SDK setup always runs on the main looper: directly when called there, otherwise
        // posted to it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            initYandexSDK();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initYandexSDK();
                }
            });
        }
    }
}

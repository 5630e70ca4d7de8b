/*
 * Calls YandexInitManager's initSDK from onCreate. On either answer, it marks the start init done
 * in UserApp before handing over to the subclass.
 */
package com.common.game;

import android.app.Activity;
import android.os.Bundle;

import com.common.common.UserApp;
import com.jh.adapters.SdkInitializer;
import com.jh.adapters.YandexInitManager;

/**
 * The start screen: it starts the ad SDK, then hands over to initSuccess or initFail.
 */
public abstract class BaseStartAct extends Activity {

    public abstract void initSuccess();

    public abstract void initFail();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YandexInitManager.getInstance().initSDK(this, "", new SdkInitializer.SdkInitListener() {
            @Override
            public void onInitSucceed(Object o) {
                // The flag is marked before initSuccess, so the isRestored checks of later screens
                // return false even if the subclass starts one at once.
                UserApp.curApp().setStartInitDone();
                initSuccess();
            }

            @Override
            public void onInitFail(Object o) {
                UserApp.curApp().setStartInitDone();
                initFail();
            }
        });
    }
}

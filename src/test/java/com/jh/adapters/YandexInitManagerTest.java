/*
 * Tests YandexInitManager's listener handling: a listener registered before SDK init completes is
 * held until completion, and one registered after is answered at once. Each listener appends its
 * name and outcome to heard, so the list shows both which listeners were told and in what order.
 */
package com.jh.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YandexInitManagerTest {

    private final List<String> heard = new ArrayList<>();

    private SdkInitializer.SdkInitListener listener(final String name) {
        return new SdkInitializer.SdkInitListener() {
            @Override
            public void onInitSucceed(Object o) {
                heard.add(name + " succeed");
            }

            @Override
            public void onInitFail(Object o) {
                heard.add(name + " fail");
            }
        };
    }

    @Test
    public void listenersWaitForInitAndLaterOnesAreToldAtOnce() throws Exception {
        // Resets the singleton so init starts from scratch rather than reusing one completed by
        // another test.
        YandexInitManager.instance = null;
        final Context app = RuntimeEnvironment.getApplication();
        // Off the main thread, init is posted to the main looper: the listener waits for it.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                YandexInitManager.getInstance().initSDK(app, "", listener("first"));
            }
        });
        worker.start();
        // join only waits for initSDK to return. The stub SDK's completion is still queued on the
        // main looper, so no listener has been told yet.
        worker.join();
        assertEquals(new ArrayList<String>(), heard);

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("first succeed"), heard);

        YandexInitManager.getInstance().initSDK(app, "", listener("later"));
        // No idle is needed here: once init has completed, the later listener is expected to be
        // called synchronously inside initSDK.
        assertEquals(List.of("first succeed", "later succeed"), heard);
    }
}

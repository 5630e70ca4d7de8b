/*
 * Walks the app's start-up chain under Robolectric without asserting anything. Starting from the
 * launcher intent, it builds each activity, prints its class and whether it finished, then follows
 * the next activity that was started. It checks the activity's record first and falls back to the
 * application's, where starts made through the application context are recorded.
 */
package diy.makeup.artist.jogo.maquiagem.maquillaje.makyaj.oyunu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its launcher intent under Robolectric and prints each screen it reaches
 * (README: "Start the app"). Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cap of ten screens stops the walk if activities keep starting one another in a loop.
        // A null intent ends it once nothing more is started.
        for (int i = 0; intent != null && i < 10; i++) {
            // asSubclass throws if the component named in the intent is not an Activity, which
            // stops the run with an error.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("screen: " + screen.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }
}

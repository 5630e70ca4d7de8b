/*
 * Tests the launch path between StartAct and GameAct. A normal start moves on to GameAct and
 * finishes StartAct. A failed init moves on to GameAct only while StartAct is not yet finishing. A
 * GameAct opened without StartAct sends the app back to StartAct and finishes itself.
 */
package diy.makeup.artist.jogo.maquiagem.maquillaje.makyaj.oyunu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesGameAct() {
        StartAct start = Robolectric.buildActivity(StartAct.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(GameAct.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        GameAct game = Robolectric.buildActivity(GameAct.class, next).setup().get();
        assertFalse(game.isFinishing());
        // The application's record is checked because that is where GameAct's redirect to StartAct
        // lands, as the last test shows; null here means GameAct stayed put.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void initFailStartsGameActOnlyWhileNotFinishing() {
        // The activity is only built, with no lifecycle calls run, so initFail is exercised alone
        // without StartAct's own start-up work.
        StartAct start = Robolectric.buildActivity(StartAct.class).get();
        start.initFail();
        assertEquals(GameAct.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // The first initFail must have left StartAct finishing, so this second call is expected to
        // start nothing.
        start.initFail();
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void gameActWithoutStartInitGoesBackToLauncher() {
        GameAct game = Robolectric.buildActivity(GameAct.class).setup().get();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartAct.class.getName(), next.getComponent().getClassName());
        assertTrue(game.isFinishing());
    }
}

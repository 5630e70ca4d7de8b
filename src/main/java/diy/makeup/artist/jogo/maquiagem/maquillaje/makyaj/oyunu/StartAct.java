/*
 * Start screen that opens GameAct whether initialization succeeds or fails.
 */
package diy.makeup.artist.jogo.maquiagem.maquillaje.makyaj.oyunu;

import com.common.common.UserApp;
import com.common.game.BaseStartAct;

public class StartAct extends BaseStartAct {

    @Override
    public void initFail() {
        // After a failure, GameAct is not opened if this activity is already finishing.
        if (isFinishing()) return;
        UserApp.startActivity(this, GameAct.class, true, null);
    }

    @Override
    public void initSuccess() {
        UserApp.startActivity(this, GameAct.class, true, null);
    }
}

/*
 * Game activity that calls UserApp.curApp().isRestored() once its Cocos2dx setup in super.onCreate
 * has run.
 */
package diy.makeup.artist.jogo.maquiagem.maquillaje.makyaj.oyunu;

import android.os.Bundle;

import com.common.common.UserApp;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameAct extends Cocos2dxActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserApp.curApp().isRestored();
    }
}

/*
 * Application class that installs MultiDex while attaching its base context. Its onCreate logs,
 * calls DexBridge.appClassOnCreateBefore, then reaches the parent onCreate through
 * invokeSuperOnCreate and superOnCreate.
 */
package diy.makeup.artist.jogo.maquiagem.maquillaje.makyaj.oyunu;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class GameApp extends com.common.game.GameApp {

    public static void invokeSuperOnCreate(GameApp app) {
        app.superOnCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here so secondary dex files are loadable before onCreate uses other classes.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Ldiy/makeup/artist/jogo/maquiagem/maquillaje/makyaj/oyunu/GameApp;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        invokeSuperOnCreate(this);
    }

    private void superOnCreate() {
        super.onCreate();
    }
}

package diy.makeup.artist.jogo.maquiagem.maquillaje.makyaj.oyunu;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "diy.makeup.artist.jogo.maquiagem.maquillaje.makyaj.oyunu";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "2.8301";
    public static final int VERSION_CODE = 28301;
}

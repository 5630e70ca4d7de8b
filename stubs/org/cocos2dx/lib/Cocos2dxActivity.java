// Stand-in for the Cocos2d-x engine's activity (the engine and its renderer are not rebuilt here):
// a plain activity that shows a plain game surface.
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout surface = new FrameLayout(this);
        surface.setBackgroundColor(Color.rgb(40, 90, 160));
        setContentView(surface);
    }
}

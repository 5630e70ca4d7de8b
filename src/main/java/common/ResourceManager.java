/*
 * Builds views from the library's resources through one shared instance; each call makes a new
 * view and nothing is cached.
 */
package common;

import android.content.Context;
import android.widget.ImageView;

import com.common.common.R;

/**
 * Views built from the framework's own resources.
 */
public class ResourceManager {

    private static final ResourceManager instance = new ResourceManager();

    public static ResourceManager getInstance() {
        return instance;
    }

    /**
     * The close button of a custom ad. There is one button image, so the flag changes nothing.
     */
    public ImageView getGoogleBt(Context ctx, boolean flag) {
        ImageView closeBt = new ImageView(ctx);
        closeBt.setImageResource(R.drawable.google_close_bt);
        closeBt.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The "close" content description lets accessibility and view searches find the button, as
        // AdExample does with findViewsWithText.
        closeBt.setContentDescription("close");
        return closeBt;
    }
}

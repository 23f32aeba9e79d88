package app.video.editor;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Small view animations of the edit screens.
 */
public class AnimUtils {

    /** The play-state icon shows briefly, then fades out. */
    public static void startPlayStateAnim(Context context, final View icon) {
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setStartOffset(500);
        fade.setDuration(500);
        fade.setFillAfter(true);
        icon.startAnimation(fade);
    }
}

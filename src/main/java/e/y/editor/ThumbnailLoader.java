package e.y.editor;

import android.content.Context;
import android.graphics.Bitmap;

import com.alvaza.VirtualVideo;
import com.alvaza.models.Scene;

import java.util.List;

import e.y.editor.ui.SimpleCallback;

/**
 * Takes the timeline's thumbnails from the engine: a project of the scenes, and frames from it.
 */
public class ThumbnailLoader {
    private static final ThumbnailLoader instance = new ThumbnailLoader();
    private VirtualVideo video;

    public static ThumbnailLoader getInstance() {
        return instance;
    }

    /** Builds the project the frames come from, then calls back. */
    public void loadScenes(Context context, List<Scene> scenes, SimpleCallback callback) {
        VirtualVideo v = new VirtualVideo();
        for (Scene scene : scenes) {
            v.addScene(scene);
        }
        video = v;
        if (callback != null) {
            callback.onTrigger();
        }
    }

    /** Draws the frame at time (ms) into bitmap; false when there is none. */
    public boolean loadThumbnail(Context context, int time, Bitmap bitmap, boolean fitToWidth) {
        VirtualVideo v = video;
        return v != null && v.getSnapshot(context, TimeUtils.toSeconds(time), bitmap);
    }
}

// Stand-in for the video engine SDK (com.alvaza.VirtualVideo): the project: scenes in order, music,
// effects, image captions, the media laid over the video (picture-in-picture, watermark) and the original
// sound's volume; nothing is drawn. Durations come from the media; snapshots are the source frames
// (MediaMetadataRetriever / BitmapFactory) drawn into the caller's bitmap. Times are in seconds.
package com.alvaza;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;

import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.exception.InvalidStateException;
import com.alvaza.listener.ExportListener;
import com.alvaza.models.EffectInfo;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.Scene;
import com.alvaza.models.VideoConfig;
import com.alvaza.models.caption.CaptionLiteObject;
import com.alvaza.utils.ExportUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VirtualVideo {
    public static final int RESULT_SUCCESS = 0;
    public static final int WHAT_EXPORT_CANCEL = -2;

    public static class Size {
        public int width;
        public int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public void set(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private final List<Scene> scenes = new ArrayList<>();
    final List<CaptionLiteObject> liteCaptions = new ArrayList<>();
    private final List<Music> musics = new ArrayList<>();
    private final List<EffectInfo> effects = new ArrayList<>();
    private final List<MediaObject> pipMedia = new ArrayList<>();
    private int originalMixFactor = 100;
    private float previewAspectRatio;

    public static Scene createScene() {
        return new Scene();
    }

    public static Music createMusic(String path) throws InvalidArgumentException {
        if (path == null || !new File(path).isFile()) throw new InvalidArgumentException("music not found: " + path);
        return new Music(path);
    }

    /** The media's duration in seconds (-1 when it can't be read); fills config with its size. */
    public static float getMediaInfo(String path, VideoConfig config) {
        return getMediaInfo(path, config, false);
    }

    public static float getMediaInfo(String path, VideoConfig config, boolean includeAudio) {
        if (path == null || !new File(path).isFile()) return -1;
        int[] info = MediaObject.probeVideo(path);
        if (config != null) {
            boolean turned = info[2] % 180 != 0;
            config.setVideoSize(turned ? info[1] : info[0], turned ? info[0] : info[1]);
        }
        return info[3] / 1000f;
    }

    public void addScene(Scene scene) {
        scenes.add(scene);
    }

    List<Scene> getScenes() {
        return scenes;
    }

    public float getDuration() {
        float d = 0;
        for (Scene s : scenes) d += s.getDuration();
        return d;
    }

    public void addMusic(Music music) {
        musics.add(music);
    }

    public void addEffects(List<EffectInfo> list) {
        if (list != null) effects.addAll(list);
    }

    public void addSubtitleObject(CaptionLiteObject caption) {
        liteCaptions.add(caption);
    }

    public void deleteSubtitleObject(CaptionLiteObject caption) {
        liteCaptions.remove(caption);
    }

    /** media shown over the scenes in its own rect and time */
    public void addPIPMediaObject(MediaObject media) {
        pipMedia.add(media);
    }

    public void setPreviewAspectRatio(float ratio) {
        previewAspectRatio = ratio;
    }

    /** empties the project (scenes, music, effects, captions, overlays) */
    public void reset() {
        scenes.clear();
        pipMedia.clear();
        musics.clear();
        effects.clear();
        liteCaptions.clear();
    }

    /** Writes the project to path (see ExportUtils: the first clip's file). */
    public void export(Context context, String path, VideoConfig config, ExportListener listener) {
        String src = null;
        for (Scene s : scenes) {
            if (!s.getAllMedia().isEmpty()) {
                src = s.getAllMedia().get(0).getMediaPath();
                break;
            }
        }
        ExportUtils.copyExport(src, path, listener);
    }

    public void setOriginalMixFactor(int factor) {
        originalMixFactor = factor;
    }

    /** Hands the project to the player. */
    public void build(VirtualVideoView view) throws InvalidStateException {
        if (scenes.isEmpty()) throw new InvalidStateException("no scene");
        view.setVirtualVideo(this);
    }

    public boolean getSnapshot(Context context, float time, Bitmap bitmap) {
        return getSnapshot(context, time, bitmap, false);
    }

    /** Draws the frame shown at time (seconds) into bitmap, scaled to fit; false when there is none. */
    public boolean getSnapshot(Context context, float time, Bitmap bitmap, boolean accurate) {
        float start = 0;
        for (Scene s : scenes) {
            float end = start + s.getDuration();
            if (time <= end && !s.getAllMedia().isEmpty()) {
                MediaObject m = s.getAllMedia().get(0);
                Bitmap frame = frameOf(m, m.getTrimStart() + (time - start) * m.getSpeed(), accurate);
                if (frame == null) return false;
                new Canvas(bitmap).drawBitmap(frame, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
                return true;
            }
            start = end;
        }
        return false;
    }

    private static Bitmap frameOf(MediaObject m, float sourceTime, boolean accurate) {
        if (m.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) return BitmapFactory.decodeFile(m.getMediaPath());
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(m.getMediaPath());
            return r.getFrameAtTime((long) (sourceTime * 1000_000L),
                    accurate ? MediaMetadataRetriever.OPTION_CLOSEST : MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void release() {
        reset();
    }
}

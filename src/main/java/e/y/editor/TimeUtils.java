package e.y.editor;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.alvaza.models.EffectInfo;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.videoedit.model.TimeDataInfo;

import app.editor.utils.AngleUtils;
import app.util3.AppContext;

import java.io.File;
import java.util.List;
import java.util.Random;

/**
 * Time conversions and look-ups over the editor's timeline items.
 */
public class TimeUtils {
    private static final Random random = new Random();

    public static int toMillis(float seconds) {
        return (int) (seconds * 1000);
    }

    public static float toSeconds(long ms) {
        return ms / 1000f;
    }

    public static String formatDuration(float seconds) {
        return TimeFormatter.format(toMillis(seconds));
    }

    /** A new item id. */
    public static int nextId() {
        return random.nextInt(Integer.MAX_VALUE - 1) + 1;
    }

    public static int indexOfId(List<? extends TimeDataInfo> list, int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /** The item covering the time (ms), the one at the preferred index first. */
    public static <T extends TimeDataInfo> T findItemAt(List<T> list, int time, int index) {
        if (index >= 0 && index < list.size()) {
            T item = list.get(index);
            if (item.getStart() <= time && time <= item.getEnd()) {
                return item;
            }
        }
        for (T item : list) {
            if (item.getStart() <= time && time <= item.getEnd()) {
                return item;
            }
        }
        return null;
    }

    /** The effect covering the time (ms); effects keep their range in seconds. */
    public static EffectInfo findEffectAt(List<EffectInfo> list, int time, int index) {
        float t = toSeconds(time);
        if (index >= 0 && index < list.size()) {
            EffectInfo info = list.get(index);
            if (info.getStartTime() <= t && t <= info.getEndTime()) {
                return info;
            }
        }
        for (EffectInfo info : list) {
            if (info.getStartTime() <= t && t <= info.getEndTime()) {
                return info;
            }
        }
        return null;
    }

    /** The media with its rotation brought into 0..359. */
    public static MediaObject normalize(MediaObject media) {
        media.setAngle(AngleUtils.normalize(media.getAngle()));
        return media;
    }

    public static boolean isImage(MediaObject media) {
        return media.getMediaType() == MediaType.MEDIA_IMAGE_TYPE;
    }

    /** A null list (the graffiti panel's snapshot when it opened with none) is the same as an empty one. */
    public static boolean isSameList(List<?> a, List<?> b) {
        return a == null || a.isEmpty() ? b == null || b.isEmpty() : a.equals(b);
    }

    /** Recording through the encoder needs API 18; it can be switched off in the settings. */
    public static boolean isEncoderRecordSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && AppContext.getContext().getSharedPreferences("editor_record", Context.MODE_PRIVATE)
                .getBoolean("encoder_record", true);
    }

    public static void setEncoderRecordEnabled(boolean enabled) {
        AppContext.getContext().getSharedPreferences("editor_record", Context.MODE_PRIVATE).edit()
                .putBoolean("encoder_record", enabled).apply();
    }

    /** Registers the recorded video or photo in the gallery; returns the file's path. */
    public static String insertToGallery(Context context, String path) {
        File file = new File(path);
        boolean video = path.toLowerCase().endsWith(".mp4");
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        context.getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    public static View getDecorView(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The view with the id inside parent (or parent itself), null when there is none. */
    public static View findView(View parent, int id) {
        return parent == null ? null : parent.findViewById(id);
    }

    public static void showToast(Context context, int resId) {
        android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** A picture of the media (its first frame for a video) at most width px wide, saved as PNG; null when none can be made. */
    public static String createThumbnail(Context context, MediaObject media, int width) {
        android.graphics.Bitmap frame;
        if (media.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
            android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
            try {
                retriever.setDataSource(media.getMediaPath());
                frame = retriever.getFrameAtTime(0);
            } catch (RuntimeException e) {
                frame = null;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        } else {
            frame = android.graphics.BitmapFactory.decodeFile(media.getMediaPath());
        }
        if (frame == null || width <= 0) {
            return null;
        }
        if (frame.getWidth() > width) {
            frame = android.graphics.Bitmap.createScaledBitmap(frame, width, Math.max(1, frame.getHeight() * width / frame.getWidth()), true);
        }
        String path = app.util3.FileUtils2.createTempPath("thumb", "png");
        BitmapUtils2.save(frame, path);
        return path;
    }

    /** The media's filters for the choice: its lookup filter when one is set. */
    public static List<com.alvaza.models.VisualFilterConfig> getFilterList(com.dordavia.utils.IMediaParamImp param) {
        List<com.alvaza.models.VisualFilterConfig> list = new java.util.ArrayList<>();
        if (param.getLookupConfig() != null) {
            list.add(param.getLookupConfig());
        }
        return list;
    }

    /** {width, height} of the media in pixels. */
    public static int[] getMediaSize(MediaObject media) {
        return new int[]{media.getWidth(), media.getHeight()};
    }
}

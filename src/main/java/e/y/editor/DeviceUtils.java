/*
 * Static helpers over one private preferences file hold the once-only tip flags and the beauty
 * switch. Each call opens the file through the app context, and writes use apply, which saves in
 * the background. A static position is set through the single instance and zeroed by refresh. The
 * recording size and bitrate are fixed values.
 */
package e.y.editor;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvaza.VirtualVideo;

import app.util3.AppContext;

/**
 * The editor's one-time tips (kept in preferences) and the preview's scroll position.
 */
public class DeviceUtils {
    private static final String PREFS = "editor_tips";
    private static final String KEY_AUDIO_TIP = "audio_tip_shown";
    private static final String KEY_DRAG_TIP = "drag_tip_shown";
    private static final String KEY_BEAUTY = "record_beauty";
    private static final DeviceUtils instance = new DeviceUtils();
    /**
     * The field is static, so the one value is shared by every caller, even though setPosition is
     * reached through the instance.
     */
    private static float position;

    public static DeviceUtils getInstance() {
        return instance;
    }

    public void setPosition(float position) {
        DeviceUtils.position = position;
    }

    /** Drops the kept position once the preview changed shape. */
    public static void refresh() {
        position = 0;
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The default false means a fresh install shows the tip until setAudioTipShown stores true.
     */
    public static boolean shouldShowAudioTip() {
        return !prefs().getBoolean(KEY_AUDIO_TIP, false);
    }

    public static void setAudioTipShown() {
        prefs().edit().putBoolean(KEY_AUDIO_TIP, true).apply();
    }

    public static boolean shouldShowDragTip() {
        return !prefs().getBoolean(KEY_DRAG_TIP, false);
    }

    public static void setDragTipShown() {
        prefs().edit().putBoolean(KEY_DRAG_TIP, true).apply();
    }

    /** The recording size: 720 wide, square or 16:9 portrait. */
    public static VirtualVideo.Size getRecordSize(boolean square) {
        // For example, square true gives 720x720 and false gives 720x1280.
        return new VirtualVideo.Size(720, square ? 720 : 1280);
    }

    /** The recording bitrate in kbps. */
    public static int getVideoBitrate() {
        return 4000;
    }

    public static boolean isBeautyEnabled() {
        // It defaults to true, so beauty stays on until setBeautyEnabled(false) is stored.
        return prefs().getBoolean(KEY_BEAUTY, true);
    }

    public static void setBeautyEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_BEAUTY, enabled).apply();
    }
}

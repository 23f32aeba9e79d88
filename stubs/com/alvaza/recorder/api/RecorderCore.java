// Stand-in for the video engine SDK (com.alvaza.recorder.api.RecorderCore): the camera recorder. There is
// no camera here: it keeps every setting and resource the app gives and reports on the main thread. A
// recording is the template's background media written to the record path (onRecordEnd 1 = a finished
// segment; without background media it ends with ERROR_NO_CAMERA); a shot is a black picture.
package com.alvaza.recorder.api;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.alvaza.Music;
import com.alvaza.models.AEFragmentInfo;
import com.alvaza.models.BlendEffectObject;
import com.alvaza.models.MediaObject;
import com.alvaza.models.VideoConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RecorderCore {
    public static final int ERROR_NO_CAMERA = -1;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static IRecorderCallBackShot callback;
    private static RelativeLayout container;
    private static boolean prepared;
    private static boolean recording;
    private static String recordPath;
    private static boolean faceFront;
    private static boolean flashMode;
    private static boolean mute;
    private static boolean beautyEnabled;
    private static boolean mixAudio;
    private static int orientation;
    private static int recordTime;
    private static Object osd;
    private static Handler zoomHandler;
    private static IRecorderPreivewCallBack previewCallBack;
    private static IRecorderTextureCallBack textureCallBack;
    private static RecorderConfig config;
    private static String lookupFilter;
    private static float filterValue;
    private static AEFragmentInfo aeFragment;
    private static MediaObject backgroundMedia;
    private static BlendEffectObject blendEffect;
    private static Music music;

    public static void setEncoderConfig(RecorderConfig cfg) {
        config = cfg;
        faceFront = cfg.enableFront;
        beautyEnabled = cfg.enableBeautify;
    }

    public static void prepare(RelativeLayout parent, IRecorderCallBackShot cb) {
        container = parent;
        callback = cb;
        prepared = true;
        MAIN.post(() -> {
            if (callback != null) callback.onPrepared(1, "");
        });
    }

    public static void resetPrepared() {
        prepared = false;
    }

    public static void startRecord(String path) {
        startRecord(path, null, 1.0);
    }

    public static void startRecord(String path, VideoConfig videoConfig, double speed) {
        recording = true;
        recordPath = path;
        MAIN.post(() -> {
            if (callback != null) callback.onRecordBegin(0, path);
        });
    }

    public static void stopRecord() {
        if (!recording) return;
        recording = false;
        final String path = recordPath;
        final MediaObject source = backgroundMedia;
        new Thread(() -> {
            boolean ok = false;
            if (source != null) {
                try (InputStream in = new FileInputStream(source.getMediaPath()); OutputStream out = new FileOutputStream(path)) {
                    byte[] buf = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                    ok = true;
                } catch (IOException e) {
                    new File(path).delete();
                }
            }
            final boolean done = ok;
            MAIN.post(() -> {
                if (callback == null) return;
                if (done) {
                    callback.onRecordEnd(1, path);
                } else {
                    callback.onRecordEnd(ERROR_NO_CAMERA, "no camera: nothing recorded");
                }
            });
        }, "RecorderCore").start();
    }

    public static boolean isRecording() {
        return recording;
    }

    /** The preview without a camera is black: the shot is a black width x height picture. */
    public static void shotPicture(boolean jpeg, String path, int width, int height, int quality) {
        int status = 1;
        Bitmap frame = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.RGB_565);
        try (OutputStream out = new FileOutputStream(path)) {
            frame.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, quality, out);
        } catch (IOException e) {
            status = ERROR_NO_CAMERA;
        }
        final int result = status;
        MAIN.post(() -> {
            if (callback != null) callback.onScreenShot(result, path);
        });
    }

    /** the clips recorded so far (none without a camera) */
    public static MediaObject[] getCameraMedia() {
        return new MediaObject[0];
    }

    public static boolean isFaceFront() {
        return faceFront;
    }

    public static void switchCamera() {
        faceFront = !faceFront;
    }

    public static boolean getFlashMode() {
        return flashMode;
    }

    public static void setFlashMode(boolean on) {
        flashMode = on;
    }

    public static void cameraFocus(int x, int y, Camera.AutoFocusCallback cb) {
    }

    public static void setCameraZoomHandler(Handler handler) {
        zoomHandler = handler;
    }

    public static void setMute(boolean m) {
        mute = m;
    }

    public static void enableMixAudio(boolean enable) {
        mixAudio = enable;
    }

    public static void setOrientation(int o) {
        orientation = o;
    }

    public static void setRecordTime(int ms) {
        recordTime = ms;
    }

    public static void registerOSD(Object osdBuilder) {
        osd = osdBuilder;
    }

    public static boolean isRegistedOsd() {
        return osd != null;
    }

    public static boolean isSupportBeautify() {
        return true;
    }

    public static void enableBeauty(boolean enable) {
        beautyEnabled = enable;
    }

    public static boolean isBeautyEnabled() {
        return beautyEnabled;
    }

    public static void setPreviewCallBack(IRecorderPreivewCallBack cb) {
        previewCallBack = cb;
    }

    public static void setTextureCallBack(IRecorderTextureCallBack cb) {
        textureCallBack = cb;
    }

    public static void setLookupFilter(String path) {
        lookupFilter = path;
    }

    public static void setFilterValue(float value) {
        filterValue = value;
    }

    public static void addAEFragment(AEFragmentInfo info) {
        aeFragment = info;
    }

    public static void addBackgroundMediaObject(MediaObject media) {
        backgroundMedia = media;
    }

    public static void addBlendEffect(BlendEffectObject effect) {
        blendEffect = effect;
    }

    public static void addMusic(Music m) {
        music = m;
    }

    public static void clearAllResource() {
        clearAllResource(true);
    }

    public static void clearAllResource(boolean includeMusic) {
        aeFragment = null;
        backgroundMedia = null;
        blendEffect = null;
        lookupFilter = null;
        if (includeMusic) music = null;
    }

    public static void onDestory() {
        recording = false;
        prepared = false;
        callback = null;
        container = null;
        previewCallBack = null;
        textureCallBack = null;
        zoomHandler = null;
        osd = null;
    }
}

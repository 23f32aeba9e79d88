// Stand-in for the LanSo engine SDK (com.lansosdk.videoeditor.NewLSOEditPlayer): the preview/export
// player view. Nothing is rendered: it keeps the composition (size, concatenated layers), advances the
// play position with a Handler, and on export writes the first layer's media to a new file in the
// engine folder, reporting progress and completion.
package com.lansosdk.videoeditor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lansosdk.box.LSOAsset;
import com.lansosdk.box.LSOExportType;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.LSOSize;
import com.lansosdk.box.OnAddAssetProgressListener;
import com.lansosdk.box.OnCreateListener;
import com.lansosdk.box.OnLanSongSDKBeforeRenderFrameListener;
import com.lansosdk.box.OnLanSongSDKDurationChangedListener;
import com.lansosdk.box.OnLanSongSDKErrorListener;
import com.lansosdk.box.OnLanSongSDKExportCompletedListener;
import com.lansosdk.box.OnLanSongSDKExportProgressListener;
import com.lansosdk.box.OnLanSongSDKLayerTouchEventListener;
import com.lansosdk.box.OnLanSongSDKPlayCompletedListener;
import com.lansosdk.box.OnLanSongSDKPlayProgressListener;
import com.lansosdk.box.OnLanSongSDKTimeChangedListener;
import com.lansosdk.box.OnLanSongSDKUserSelectedLayerListener;
import com.lansosdk.box.OnResumeListener;
import com.lansosdk.box.LSOEngine;
import com.lansosdk.videoeditor.archApi.LanSongFileUtil;

import java.util.ArrayList;
import java.util.List;

public class NewLSOEditPlayer extends FrameLayout {
    private static final long TICK_MS = 40;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LSOAsset> createAssets = new ArrayList<>();
    private final List<LSOLayer> layers = new ArrayList<>();
    private LSOSize originalSize;
    private float compWidth;
    private float compHeight;
    private long positionUs;
    private boolean playing;
    private boolean loop;
    private volatile boolean exporting;
    private boolean touchEnabled = true;
    private int exportBitRate;
    private int frameRate = 25;
    private OnLanSongSDKExportProgressListener exportProgressListener;
    private OnLanSongSDKExportCompletedListener exportCompletedListener;
    private OnLanSongSDKDurationChangedListener durationChangedListener;
    private OnLanSongSDKTimeChangedListener timeChangedListener;
    private OnLanSongSDKPlayCompletedListener playCompletedListener;
    private OnLanSongSDKBeforeRenderFrameListener beforeRenderFrameListener;
    private OnLanSongSDKErrorListener errorListener;
    private OnLanSongSDKLayerTouchEventListener layerTouchEventListener;
    private OnLanSongSDKPlayProgressListener playProgressListener;
    private OnLanSongSDKUserSelectedLayerListener userSelectedLayerListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            long duration = getDurationUs();
            positionUs = Math.min(duration, positionUs + TICK_MS * 1000);
            frameChanged();
            if (positionUs >= duration) {
                if (playCompletedListener != null) playCompletedListener.onLanSongSDKPlayCompleted();
                // the listener's seek stopped playback where it sought
                if (!playing) return;
                if (!loop) {
                    playing = false;
                    return;
                }
                positionUs = 0;
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public NewLSOEditPlayer(Context context) {
        super(context);
    }

    public NewLSOEditPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewLSOEditPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Creates the composition at the size of the first asset. */
    public void onCreateAsync(List<LSOAsset> assets, OnCreateListener listener) {
        createAssets.clear();
        createAssets.addAll(assets);
        LSOAsset first = assets.get(0);
        originalSize = new LSOSize(LSOEngine.width(first), LSOEngine.height(first));
        setCompSize(originalSize.width, originalSize.height, listener);
    }

    public void onCreateAsync(LSOSize size, OnCreateListener listener) {
        setCompSize(size.width, size.height, listener);
    }

    /** The composition turned by 90 degrees. */
    public void onCreateAsyncFor90(OnCreateListener listener) {
        setCompSize(compHeight, compWidth, listener);
    }

    public void onCreateAsyncForReset(OnCreateListener listener) {
        setCompSize(originalSize.width, originalSize.height, listener);
    }

    /** The composition is made once the view has its size (the engine draws into its surface). */
    private void setCompSize(float width, float height, OnCreateListener listener) {
        compWidth = width;
        compHeight = height;
        Runnable create = () -> {
            updateLayerScale();
            if (listener != null) listener.onCreate();
        };
        if (getWidth() > 0 && getHeight() > 0) {
            handler.post(create);
            return;
        }
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (getWidth() > 0 && getHeight() > 0) {
                    removeOnLayoutChangeListener(this);
                    handler.post(create);
                }
            }
        });
    }

    public void onResumeAsync(OnResumeListener listener) {
        handler.post(listener::onResume);
    }

    /** Puts the assets given to onCreateAsync one after another on the timeline. */
    public void prepareConcatAssets(OnAddAssetProgressListener listener) {
        insertConcatAssetWithTime(new ArrayList<>(createAssets), getDurationUs(), listener);
    }

    /** Adds the assets one after another, the first at timeUs. */
    public void insertConcatAssetWithTime(List<LSOAsset> assets, long timeUs, OnAddAssetProgressListener listener) {
        handler.post(() -> {
            List<LSOLayer> added = new ArrayList<>();
            long start = timeUs;
            for (int i = 0; i < assets.size(); i++) {
                LSOLayer layer = LSOEngine.newLayer(assets.get(i), start);
                start += LSOEngine.duration(layer);
                added.add(layer);
                layers.add(layer);
                listener.onAddAssetProgress((i + 1) * 100 / assets.size(), i + 1, assets.size());
            }
            updateLayerScale();
            durationChanged();
            listener.onAddAssetCompleted(added, !added.isEmpty());
        });
    }

    public void removeLayerAsync(LSOLayer layer) {
        handler.post(() -> {
            if (layers.remove(layer)) durationChanged();
        });
    }

    private void durationChanged() {
        if (durationChangedListener != null) durationChangedListener.onDurationChanged(getDurationUs());
    }

    private void updateLayerScale() {
        float scale = compWidth > 0 && getWidth() > 0 ? Math.min(getWidth() / compWidth, getHeight() / compHeight) : 1f;
        for (LSOLayer layer : layers) LSOEngine.setCompScale(layer, scale);
    }

    private void frameChanged() {
        long duration = getDurationUs();
        int percent = duration > 0 ? (int) (positionUs * 100 / duration) : 0;
        if (beforeRenderFrameListener != null) beforeRenderFrameListener.onBeforeRenderFrame(positionUs);
        if (timeChangedListener != null) timeChangedListener.onLanSongSDKTimeChanged(positionUs, percent);
        if (playProgressListener != null) playProgressListener.onLanSongSDKPlayProgress(positionUs, percent);
    }

    public boolean isLayoutValid() {
        return compWidth > 0 && compHeight > 0;
    }

    public float getCompWidth() {
        return compWidth;
    }

    public float getCompHeight() {
        return compHeight;
    }

    public LSOSize getOriginalSize() {
        return originalSize;
    }

    /** The timeline's length: the end of the last layer. */
    public long getDurationUs() {
        long end = 0;
        for (LSOLayer layer : layers) end = Math.max(end, LSOEngine.end(layer));
        return end;
    }

    public long getCurrentPositionUs() {
        return positionUs;
    }

    public void startPreview(boolean loop) {
        this.loop = loop;
        start();
    }

    public void setLooping(boolean loop) {
        this.loop = loop;
    }

    public void start() {
        if (playing || exporting) return;
        if (positionUs >= getDurationUs()) positionUs = 0;
        playing = true;
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    public boolean isPlaying() {
        return playing;
    }

    /** A seek stops playback on the frame sought. */
    public void seekToTimeUs(long timeUs) {
        pause();
        positionUs = Math.max(0, Math.min(getDurationUs(), timeUs));
        frameChanged();
    }

    public void setAllLayerTouchEnable(boolean enable) {
        touchEnabled = enable;
    }

    /**
     * Kept but never read, as is the frame rate set below: export here only copies bytes, while
     * the real player encodes its output at the bit rate and frame rate given.
     */
    public void setExportBitRate(int bitRate) {
        exportBitRate = bitRate;
    }

    public void setFrameRate(int rate) {
        frameRate = rate;
    }

    public void startExport() {
        startExport(LSOExportType.TYPE_ORIGINAL);
    }

    /** Writes the first layer's media to a new .mp4 in the engine folder on a background thread. */
    public void startExport(LSOExportType type) {
        // The export type is ignored in this stub, which always copies the first layer's file; the
        // real player sizes its output by the type.
        if (exporting) return;
        pause();
        if (layers.isEmpty()) {
            if (errorListener != null) errorListener.onLanSongSDKError(-1);
            return;
        }
        exporting = true;
        final String src = LSOEngine.path(layers.get(0));
        final String dst = LanSongFileUtil.newFilePath(".mp4");
        final long duration = getDurationUs();
        new Thread(() -> {
            boolean done;
            try {
                done = LanSongFileUtil.copy(src, dst, percent -> {
                    handler.post(() -> {
                        if (exportProgressListener != null) exportProgressListener.onLanSongSDKExportProgress(duration * percent / 100, percent);
                    });
                    return exporting;
                });
            } catch (Exception e) {
                done = false;
            }
            final boolean ok = done;
            handler.post(() -> {
                if (!exporting) return;
                exporting = false;
                if (ok) {
                    if (exportCompletedListener != null) exportCompletedListener.onLanSongSDKExportCompleted(dst);
                } else if (errorListener != null) {
                    errorListener.onLanSongSDKError(-2);
                }
            });
        }, "NewLSOEditPlayer-export").start();
    }

    public boolean isExporting() {
        return exporting;
    }

    public void cancelExport() {
        exporting = false;
    }

    public void onDestroy() {
        pause();
        cancelExport();
        layers.clear();
        handler.removeCallbacksAndMessages(null);
    }

    public void setOnExportProgressListener(OnLanSongSDKExportProgressListener listener) {
        exportProgressListener = listener;
    }

    public void setOnExportCompletedListener(OnLanSongSDKExportCompletedListener listener) {
        exportCompletedListener = listener;
    }

    public void setOnDurationChangedListener(OnLanSongSDKDurationChangedListener listener) {
        durationChangedListener = listener;
    }

    public void setOnTimeChangedListener(OnLanSongSDKTimeChangedListener listener) {
        timeChangedListener = listener;
    }

    public void setOnPlayCompletedListener(OnLanSongSDKPlayCompletedListener listener) {
        playCompletedListener = listener;
    }

    public void setOnBeforeRenderFrameListener(OnLanSongSDKBeforeRenderFrameListener listener) {
        beforeRenderFrameListener = listener;
    }

    public void setOnErrorListener(OnLanSongSDKErrorListener listener) {
        errorListener = listener;
    }

    /**
     * This listener and the selected-layer listener are stored but never called, and the touch
     * flag is never read, since this stub handles no touches; the real player reports layer
     * touches and selections through them.
     */
    public void setOnLayerTouchEventListener(OnLanSongSDKLayerTouchEventListener listener) {
        layerTouchEventListener = listener;
    }

    public void setOnLanSongSDKPlayProgressListener(OnLanSongSDKPlayProgressListener listener) {
        playProgressListener = listener;
    }

    public void setOnUserSelectedLayerListener(OnLanSongSDKUserSelectedLayerListener listener) {
        userSelectedLayerListener = listener;
    }
}

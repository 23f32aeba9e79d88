/*
 * Abstract base that links a PresenterView to its NewLSOEditPlayer for one media item. prepare
 * creates the asset, registers this object as the player's listener for each event type, builds
 * the loading and export dialogs and starts the async load; AssetLoadListener then sets layer.
 * Subclasses supply doExport and resetExportState. Success, failure and cancel all end in
 * finishExport, which closes the export dialog and reports elapsed time to the view. Playback
 * calls go to the player and mirror the playing state to the view.
 */
package app.export.presenter;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.solnero.lansongfunc.ls.base.SdkException;
import com.solnero.lansongfunc.ls.func.ExportResult;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.lansosdk.box.LSOAsset;
import com.lansosdk.box.LSOExportType;
import com.lansosdk.box.LSOLayer;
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
import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.dialog.ExportDialog;
import app.dialog.LoadingDialog;
import app.media.util.ResourceStrings;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 通过{@link PresenterView}连接界面与SDK
 */
public abstract class ExportPresenter implements OnLanSongSDKExportProgressListener,
        OnLanSongSDKExportCompletedListener,
        OnLanSongSDKDurationChangedListener,
        OnLanSongSDKTimeChangedListener,
        OnLanSongSDKPlayCompletedListener,
        OnLanSongSDKBeforeRenderFrameListener,
        OnLanSongSDKErrorListener,
        OnLanSongSDKLayerTouchEventListener,
        OnLanSongSDKPlayProgressListener,
        OnLanSongSDKUserSelectedLayerListener {
    /**
     * Bit flags OR-ed into touchFlags during one gesture, so a move plus a scale gives 3.
     */
    public static final  int          FLAG_MOVE       = 1;
    public static final  int          FLAG_SCALE      = 1 << 1;
    public static final  String       TAG             = "LS_Presenter";
    public final         PresenterView view;
    public final         MediaItem     mediaItem;
    /**
     * Set by AssetLoadListener when loading succeeds. onLayerTouchUp dereferences it.
     */
    public               LSOLayer      layer;
    /**
     * Milliseconds, set in startExport and subtracted in finishExport.
     */
    public               long          exportStartTime;
    //资源加载对话框
    public               LoadingDialog loadingDialog;
    //导出进度对话框
    public               ExportDialog  exportDialog;
    public               LSOAsset      asset;
    public               NewLSOEditPlayer    player;
    public               int           touchFlags;
    /**
     * Holds the first duration the player reports.
     */
    public               long          durationUs;
    public               Handler       handler;
    /**
     * Pads to two integer digits with one decimal, so 5.3 seconds prints as "05.3".
     */
    public static        DecimalFormat TIME_FORMAT = new DecimalFormat("##00.0");

    public ExportPresenter(PresenterView view, MediaItem mediaItem) {
        this.view = view;
        this.mediaItem = mediaItem;
        this.player = view.getPlayer();
        // The no-argument Handler binds to the constructing thread's Looper, so construction needs
        // a thread that has one.
        this.handler = new Handler();
    }

    /**
     * 释放相关sdk功能
     */
    public void release() {
        player.onDestroy();
    }

    public void seekTo(long timeUs) {
        player.seekToTimeUs(timeUs);
        // Seeking always marks the view as not playing.
        notifyPlaying(false);
    }

    /**
     * Stops the SDK export only if one is running, then resets subclass state and reports CANCEL.
     * finishExport does not call onFinish for CANCEL, so the view stays open.
     */
    private void cancelExport() {
        if (player.isExporting()) {
            player.cancelExport();
        }
        resetExportState();
        finishExport(null, ExportResult.CANCEL);
    }

    /**
     * Subclass hook that runs before each failure or cancel is reported.
     */
    public abstract void resetExportState();

    private void bindPlayerListeners() {
        player.setOnExportProgressListener(this);
        player.setOnExportCompletedListener(this);
        player.setOnDurationChangedListener(this);
        player.setOnTimeChangedListener(this);
        player.setOnPlayCompletedListener(this);
        player.setOnBeforeRenderFrameListener(this);
        player.setOnErrorListener(this);
        player.setOnLayerTouchEventListener(this);
        player.setOnLanSongSDKPlayProgressListener(this);
        player.setOnUserSelectedLayerListener(this);
    }


    private void prepareAssets() {
        List<LSOAsset> assets = new ArrayList<>();
        assets.add(asset);
        // Loading runs in two async stages: onCreateAsync sets up the player with the asset list,
        // and its callback starts prepareConcatAssets, which reports to AssetLoadListener.
        player.onCreateAsync(assets, () -> player.prepareConcatAssets(new AssetLoadListener(this)));
    }

    private void startPreparing() {
        try {
            // The dialog shows "1" before loading starts. If starting fails the dialog is
            // dismissed, but prepare still returns true.
            loadingDialog.show();
            loadingDialog.setMessage(ResourceStrings.formatString(R.string.sdk_loading_progress, new Object[]{"1"}));
            prepareAssets();
        } catch (Exception e) {
            e.printStackTrace();
            loadingDialog.dismiss();
        }
    }

    public void reportFailure() {
        reportError(ResourceStrings.getAppString(R.string.sdk_export_fail));
    }

    /**
     * 资源预加载<br>
     * {@link NewLSOEditPlayer#onCreateAsync} 创建后，由 {@link NewLSOEditPlayer#prepareConcatAssets} 加载资源.
     */
    public boolean prepare() {
        try {
            // A failure here returns false before either dialog exists, so loadingDialog and
            // exportDialog stay null.
            asset = new LSOAsset(mediaItem.getPath());
            bindPlayerListeners();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        loadingDialog = new LoadingDialog(view.getActivity());
        // Because the dialog is not cancelable, the cancel listener runs only if cancel is called
        // from code. It then asks the view to finish.
        loadingDialog.setCancelable(false);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                loadingDialog.cancel();
                getView(ExportPresenter.this).onFinish();
            }
        });
        exportDialog = new ExportDialog(view.getActivity());
        // The close button cancels the export, and this runs before ExportDialog dismisses itself.
        exportDialog.setCloseListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelFromDialog(ExportPresenter.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        startPreparing();
        return true;
    }

    /**
     * 如果在播放的话则暂停播放
     */
    public void pauseIfPlaying() {
        try {
            if (player.isPlaying()) {
                pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        player.pause();
        notifyPlaying(false);
    }

    public void togglePlayback() {
        if (player.isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    public void play() {
        player.start();
        notifyPlaying(true);
    }

    public void resumeWhenReady() {
        player.onResumeAsync(new OnResumeListener() {
            @Override
            public void onResume() {
                pauseIfPlaying();
            }
        });
    }

    /**
     * Returns false by default. onDurationChanged applies the value to all layers, and subclasses
     * override it to enable touch.
     */
    public boolean isTouchEnabled() {
        return false;
    }

    public void onLayerChanged(LSOLayer layer) {

    }


    @Override
    public void onBeforeRenderFrame(long l) {
        Log.d(TAG, "onBeforeRenderFrame() called with: l = [" + l + "]");
    }

    @Override
    public void onCancel() {
        Log.d(TAG, "onCancel() called");
    }

    @Override
    public void onDurationChanged(long l) {
        Log.d(TAG, "onDurationChanged() called with: l = [" + l + "]");
        player.setAllLayerTouchEnable(isTouchEnabled());
        // Later duration changes still reapply the touch setting but leave durationUs untouched.
        if (durationUs == 0) {
            durationUs = l;
        }
    }

    @Override
    public void onLanSongSDKError(int i) {
        Log.d(TAG, "onLanSongSDKError() called with: i = [" + i + "]");
    }

    @Override
    public void onLanSongSDKExportCompleted(String s) {
        Log.d(TAG, "onLanSongSDKExportCompleted() called with: s = [" + s + "]");
        finishExport(s, ExportResult.SUCCESS);
    }

    @Override
    public void onLanSongSDKExportProgress(long l, int i) {
        Log.d(TAG, "onLanSongSDKExportProgress() called with: l = [" + l + "], i = [" + i + "]");
        // The SDK's integer percent goes directly to the dialog.
        exportDialog.setProgress(i);
    }

    @Override
    public void onLanSongSDKPlayCompleted() {
        Log.d(TAG, "onLanSongSDKPlayCompleted() called");
    }

    @Override
    public void onLanSongSDKPlayProgress(long l, int i) {
        Log.d(TAG, "onLanSongSDKPlayProgress() called with: l = [" + l + "], i = [" + i + "]");
    }

    @Override
    public void onLanSongSDKTimeChanged(long l, int i) {
        Log.d(TAG, "onLanSongSDKTimeChanged() called with: l = [" + l + "], i = [" + i + "]");
    }

    /**
     * 某层被手指按下时重置触摸标记
     */
    @Override
    public void onLayerTouchDown(LSOLayer lsoLayer) {
        Log.d(TAG, "onLayerTouchDown() called with: lsoLayer = [" + lsoLayer + "]");
        // Each new touch clears the flags, and the move and scale callbacks add to them until the
        // next touch down.
        touchFlags = 0;
    }

    @Override
    public void onLayerTouchMove(LSOLayer lsoLayer, float v, float v1) {
        Log.d(TAG, "onLayerTouchMove() called with: lsoLayer = [" + lsoLayer + "], v = [" + v + "], v1 = [" + v1 + "]");
        touchFlags |= FLAG_MOVE;
    }

    @Override
    public void onLayerTouchRotate(LSOLayer lsoLayer, float v) {
        Log.d(TAG, "onLayerTouchRotate() called with: lsoLayer = [" + lsoLayer + "], v = [" + v + "]");
    }

    @Override
    public void onLayerTouchRotate3D(LSOLayer lsoLayer, float v, float v1, float v2) {
        Log.d(TAG, "onLayerTouchRotate3D() called with: lsoLayer = [" + lsoLayer + "], v = [" + v + "], v1 = [" + v1 + "], v2 = [" + v2 + "]");
    }

    @Override
    public void onLayerTouchScale(LSOLayer lsoLayer, float v, float v1) {
        Log.d(TAG, "onLayerTouchScale() called with: lsoLayer = [" + lsoLayer + "], v = [" + v + "], v1 = [" + v1 + "]");
        touchFlags |= FLAG_SCALE;
    }

    @Override
    public void onLayerTouchUp() {
        Log.d(TAG, "onLayerTouchUp() called");
        // Lifting the finger deselects the loaded layer.
        layer.setSelected(false);
    }

    @Override
    public void onSelected(LSOLayer lsoLayer) {
        Log.d(TAG, "onSelected() called with: lsoLayer = [" + lsoLayer + "]");
    }

    public abstract void doExport(LSOExportType type) throws SdkException;

    /**
     * Dismisses the export dialog, reports elapsed milliseconds, and closes the view only on
     * SUCCESS. FAIL and CANCEL leave the view open.
     */
    public void finishExport(String result, ExportResult status) {
        if (exportDialog.isShowing()) {
            exportDialog.dismiss();
        }
        long time = System.currentTimeMillis() - exportStartTime;
        view.onExportResult(result, status, time);
        switch (status) {
            case SUCCESS:
                view.onFinish();
                break;
        }
    }

    /**
     * Shows the message, stops any running export, resets subclass state and reports FAIL.
     */
    public void reportError(String msg) {
        view.showToast(msg);
        if (player.isExporting()) {
            player.cancelExport();
        }
        resetExportState();
        finishExport(null, ExportResult.FAIL);
    }

    /**
     * A null or empty result path counts as a failure and shows sdk_export_fail.
     */
    public void handleResult(String result) {
        if (TextUtils.isEmpty(result)) {
            reportFailure();
        } else {
            finishExport(result, ExportResult.SUCCESS);
        }
    }

    public void notifyPlaying(boolean playing) {
        view.setPlaying(playing);
    }

    /**
     * Example: 75,300,000 µs is 75.3 s, so minute is 1, the remainder is 15.3, and the result is
     * "01:15.3". Only minutes below 10 get a leading zero.
     */
    public static String formatTime(long timeUs) {
        float second = timeUs * 1.0f / 1000.0f / 1000.0f / 1.0f;
        String time = "";
        int minute = (int) (second / 60f);
        if (minute < 10) {
            // Appending the int 0 adds the character "0".
            time += 0;
        }
        time += minute + ":";
        second = second % 60f;
        time += TIME_FORMAT.format(second);
        return time;
    }

    /**
     * Records the start time before doExport. An SdkException shows its message as a toast, while
     * any other exception sets the view's progress text to sdk_export_fail. Both cases report
     * FAIL.
     */
    public final void startExport(LSOExportType type) {
        exportStartTime = System.currentTimeMillis();
        try {
            doExport(type);
        } catch (SdkException e) {
            resetExportState();
            view.showToast(e.getMessage());
            finishExport(null, ExportResult.FAIL);
        } catch (Exception e) {
            resetExportState();
            view.setExportProgress(R.string.sdk_export_fail);
            finishExport(null, ExportResult.FAIL);
        }
    }

    /**
     * Lets the anonymous click listener reach the private cancelExport.
     */
    public static void cancelFromDialog(ExportPresenter presenter) {
        presenter.cancelExport();
    }

    public static PresenterView getView(ExportPresenter presenter) {
        return presenter.view;
    }
}

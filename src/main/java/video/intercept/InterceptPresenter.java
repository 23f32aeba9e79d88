/*
 * Drives the trim screen: the user drags borders on a thumbnail bar to pick a range [cutStartUs,
 * cutEndUs] in microseconds, and a tab chooses between keeping that range and removing it.
 * onBorderChanged and onTabChanged update the range and its text. play and the playback callbacks
 * keep the preview inside the kept part. doExport either cuts the single layer to the range, keeps
 * one end, or appends a second copy of the video so that each copy holds one end. resetExportState
 * restores the full layer and drops that copy.
 */
package video.intercept;

import android.util.Log;

import com.solnero.lansongfunc.ls.base.SdkException;
import com.solnero.lansongfunc.ls.func.ExportResult;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.solnero.lansongfunc.view.TabView;
import com.solnero.lansongfunc.view.ThumbnailSeekBar;
import com.lansosdk.box.LSOAsset;
import com.lansosdk.box.LSOExportType;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.OnAddAssetProgressListener;
import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;

import app.dialog.ExportDialog;
import app.export.presenter.ExportPresenter;
import app.crop.setup.AnalyticsUtil;
import app.media.util.ResourceStrings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName InterceptPresenter
 */
public class InterceptPresenter extends ExportPresenter implements TabView.TabChangeListener, ThumbnailSeekBar.OnScrollBorderListener {
    public static final String TAG = "InterceptPresenter";
    public final InterceptView interceptView;
    /**
     * True keeps [cutStartUs, cutEndUs]; false drops it and keeps what lies before and after. Set
     * from the tab in onTabChanged.
     */
    public boolean keepMiddle = true;
    public long cutStartUs;
    /**
     * Stays 0 until onDurationChanged first sets it to the full duration.
     */
    public long cutEndUs;
    /**
     * Second copy of the video, appended only for remove-middle export with both ends kept;
     * cleared in resetExportState.
     */
    public LSOLayer addedLayer;

    public InterceptPresenter(InterceptView view, MediaItem mediaItem) {
        super(view, mediaItem);
        this.interceptView = view;
    }

    private boolean isInCutRange() {
        long us = player.getCurrentPositionUs();
        return us >= cutStartUs && us <= cutEndUs;
    }

    /**
     * Shows the length that will be kept. Example: a 10 s video with range 2 s to 4 s gives 2 s
     * when keeping the middle and 8 s when removing it.
     */
    private void updateRangeUi() {
        long duration = cutEndUs - cutStartUs;
        if (!keepMiddle) {
            duration = player.getDurationUs() - duration;
        }
        interceptView.showRange(formatTime(cutStartUs), formatTime(cutEndUs), formatTime(duration));
    }

    @Override
    public void play() {
        // Keeping the middle: within 150 ms of cutEndUs it backs up 3 s (10 * 300 * 1000 us),
        // clamped to cutStartUs, so the end is previewed. Example: range 2 s to 4 s at 3.9 s
        // starts from 2 s, not 1 s. Outside the range it starts at cutStartUs.
        if (keepMiddle) {
            if (isNearPosition(cutEndUs)) {
                long startUs = cutEndUs - 10 * 300 * 1000;
                if (startUs < cutStartUs) {
                    startUs = cutStartUs;
                }
                player.seekToTimeUs(startUs);
            } else if (!isInCutRange()) {
                long startUs = cutStartUs;
                player.seekToTimeUs(startUs);
            }
        } else {
            // Removing the middle: near cutStartUs it backs up 3 s, clamped to 0, to preview the
            // join. Inside the removed range it jumps to cutEndUs. If the range runs to the end
            // and the playhead is not near cutEndUs, it restarts at 0.
            if (isNearPosition(cutStartUs)) {
                long startUs = cutStartUs - 10 * 300 * 1000;
                if (startUs < 0) {
                    startUs = 0;
                }
                player.seekToTimeUs(startUs);
            } else if (isInCutRange() && cutEndUs < player.getDurationUs()) {
                long startUs = cutEndUs;
                player.seekToTimeUs(startUs);
            } else if (!isNearPosition(cutEndUs) && isInCutRange()) {
                long startUs = 0;
                player.seekToTimeUs(startUs);
            }
        }
        super.play();
    }

    private boolean isNearPosition(long us) {
        // 150 ms tolerance on either side of us, measured against the current playhead.
        return Math.abs(us - player.getCurrentPositionUs()) < 150 * 1000;
    }

    @Override
    public void onDurationChanged(long durationUs) {
        super.onDurationChanged(durationUs);
        // Only the first duration report fills cutEndUs, so a range the user already set is kept;
        // 0 means unset.
        if (cutEndUs == 0) {
            cutEndUs = durationUs;
            updateRangeUi();
        }
        interceptView.getThumbnailView().setDurationUs(durationUs);
    }

    @Override
    public void onLanSongSDKPlayCompleted() {
        super.onLanSongSDKPlayCompleted();
        // Rewinds to the start of the kept part, so the next play previews it again.
        seekTo(keepMiddle ? cutStartUs : 0);
    }

    @Override
    public void onLanSongSDKPlayProgress(long us, int percent) {
        super.onLanSongSDKPlayProgress(us, percent);
        // Share of the full timeline. Example: 2 s of 8 s gives 25, passed to the thumbnail bar as
        // 0.25.
        float progress = us * 100.0F / player.getDurationUs();
        interceptView.getThumbnailView().setLastProgress(progress / 100.0F);
        if (keepMiddle) {
            // Loops the preview: passing cutEndUs jumps back to cutStartUs.
            if (us > cutEndUs) {
                seekTo(cutStartUs);
            }
        } else {
            // Skip over the removed middle part while playing.
            if (us > cutStartUs && us < cutEndUs) {
                // The playing state is read before the seek; playback is restarted after 120 ms
                // only if it was running.
                boolean play = player.isPlaying();
                player.seekToTimeUs(cutEndUs);
                if (play) {
                    handler.postDelayed(() -> {
                        player.start();
                    }, 120);
                }
                notifyPlaying(play);
            }
        }
    }

    @Override
    public void onLanSongSDKTimeChanged(long us, int percent) {
        super.onLanSongSDKTimeChanged(us, percent);
        float progress = us * 100.0F / player.getDurationUs();
        interceptView.getThumbnailView().setProgress(progress / 100.0F);
    }

    public void updateThumbnailPosition(float position) {
        // position is in seconds. Example: 1.5 becomes 1,500,000 us.
        interceptView.getThumbnailView().adjustTime((long) (position * 1000.0F * 1000.0F),
                player.getDurationUs());
    }

    @Override
    public boolean prepare() {
        interceptView.getTabView().setOnTabChangeListener(this);
        interceptView.getThumbnailView().setOnScrollBorderListener(this);
        // Interaction stays off until onBorderChanged turns it on.
        interceptView.setInteractive(false);
        interceptView.getThumbnailView().setVideoPath(mediaItem.getPath());
        return super.prepare();
    }

    @Override
    public void resetExportState() {
        // Restores the layer to [0, durationUs] and removes any appended copy, so the next export
        // starts from one full layer.
        layer.setCutDurationUs(0, durationUs);

        if (addedLayer != null) {
            player.removeLayerAsync(addedLayer);
            addedLayer = null;
        }
    }

    @Override
    public void finishExport(String path, ExportResult result) {
        super.finishExport(path, result);
        // A file is passed only on success; otherwise the report gets null. The labels tell
        // keep-middle and remove-middle exports apart.
        File f = result == ExportResult.SUCCESS ? new File(path) : null;
        AnalyticsUtil.reportExportResult("截取视频导出", keepMiddle ?
                "留中间导出" : "留两端导出", f, result);
    }

    @Override
    public void doExport(LSOExportType type) throws SdkException {
        // Without a layer nothing can be cut, so the export fails before any dialog is shown.
        if (layer == null) {
            throw new SdkException();
        }
        if (keepMiddle) {
            bindPlayerListeners();
        } else {
            prepareAssets();
        }
    }

    private void bindPlayerListeners() {
        exportDialog.show();
        // Keep-middle export: the one layer is cut to the selected range and then exported.
        layer.setCutDurationUs(cutStartUs, cutEndUs);
        player.startExport();
    }

    private void prepareAssets() throws SdkException {
        long interval = cutEndUs - cutStartUs;
        // At least 1 s must remain after the range is removed. Example: a 10 s video with range
        // 0.5 s to 10 s leaves 0.5 s and throws; range 2 s to 4 s leaves 8 s.
        if (durationUs - interval < 1000 * 1000) {
            throw new SdkException(ResourceStrings.getAppString(R.string.sdk_intercept_tip));
        }
        exportDialog.show();
        // A range starting at 0 leaves only the tail, and one reaching the end leaves only the
        // head, so a single cut layer is enough.
        if (cutStartUs <= 0) {
            exportSegment(false);
            return;
        }
        if (cutEndUs >= durationUs) {
            exportSegment(true);
            return;
        }
        // Both ends are kept: append the video again and cut each copy to one end.
        List<LSOAsset> assets = new ArrayList<>();
        try {
            assets.add(new LSOAsset(mediaItem.getPath()));
        } catch (Exception e) {
            e.printStackTrace();
            throw new SdkException(e);
        }
        // The copy goes at the current end of the timeline. Export starts only in
        // onAddAssetCompleted, after both cuts are set. Example: 10 s, range 2 s to 4 s keeps 0 to
        // 2 s of the original and 4 to 10 s of the copy, 8 s in all.
        player.insertConcatAssetWithTime(assets, player.getDurationUs(),
                new OnAddAssetProgressListener() {
                    @Override
                    public void onAddAssetProgress(int percent, int numberIndex, int totalNumber) {
                        Log.d(TAG, "onAddAssetProgress() called with: percent = [" + percent + "], numberIndex = [" + numberIndex + "], totalNumber = [" + totalNumber + "]");
                        // The dialog is set to 1.0 whatever percent is reported.
                        getProgressDialog(InterceptPresenter.this).setProgress(1.0F);
                    }

                    @Override
                    public void onAddAssetCompleted(List<LSOLayer> list, boolean success) {
                        Log.d(TAG, "onAddAssetCompleted() called with: list = [" + list + "], success = [" + success + "]");
                        // A failed or empty add reports failure and export never starts.
                        if (!success || list == null || list.isEmpty()) {
                            reportFailure();
                            return;
                        }
                        getCutLayer(InterceptPresenter.this).setCutDurationUs(
                                0, getCutStartUs(InterceptPresenter.this));
                        setAddedLayer(InterceptPresenter.this, list.get(0));
                        getAddedLayer(InterceptPresenter.this).setCutDurationUs(
                                getCutEndUs(InterceptPresenter.this), getTotalDurationUs(InterceptPresenter.this));
                        getEditPlayer(InterceptPresenter.this).startExport();
                    }
                }
        );

    }

    /**
     * true keeps [0, cutStartUs], and false keeps [cutEndUs, durationUs].
     */
    private void exportSegment(boolean front) {
        if (front) {
            layer.setCutDurationUs(0, cutStartUs);
        } else {
            layer.setCutDurationUs(cutEndUs, durationUs);
        }
        player.startExport();
    }

    @Override
    public void onTabChanged(boolean left) {
        // The left tab means keep the middle; the thumbnail bar, playhead and range text all
        // switch to the new mode.
        keepMiddle = left;
        interceptView.getThumbnailView().setKeepMiddle(keepMiddle);
        seekTo(keepMiddle ? cutStartUs : 0);
        updateRangeUi();
        AnalyticsUtil.trackPageClickEvent(left ? "留中间" : "去中间",
                "截取视频", getClass().getName());
    }

    @Override
    public void onBorderChanged(float startPercent, float endPercent, boolean isMoveLeft,
                                boolean start, boolean end, boolean ready) {
        interceptView.setInteractive(true);
        long realDuration = player.getDurationUs();
        // Border positions are shares of the player's duration. Example: 0.25 of 8 s gives
        // 2,000,000 us. The playhead follows the border that moved.
        cutStartUs = (long) (startPercent * realDuration);
        cutEndUs = (long) (realDuration * endPercent);
        seekTo(isMoveLeft ? cutStartUs : cutEndUs);
        updateRangeUi();
        interceptView.setPlayerFlags(start, end);
        // Analytics fire only when ready is true, labelled by mode and by which border moved.
        if (ready) {
            if (keepMiddle) {
                AnalyticsUtil.trackPageClickEvent(isMoveLeft ? "留中间起始时间" : "留中间终止时间",
                        "截取视频", getClass().getName());
            } else {
                AnalyticsUtil.trackPageClickEvent(isMoveLeft ? "去中间左侧终点" : "去中间右侧起点",
                        "截取视频", getClass().getName());
            }
        }
        Log.e("jdoe",
                "mDuration:" + durationUs + "  duration:" + realDuration + "   endUs:" + cutEndUs + " endProgress:" + endPercent);
    }

    @Override
    public void onSeek(float fraction) {
        // fraction is a 0..1 share of the duration.
        seekTo((long) (player.getDurationUs() * fraction));
        // Seeking from the bar turns interaction off again, as prepare does.
        interceptView.setInteractive(false);
    }


    /**
     * These static accessors give the anonymous add-asset listener in prepareAssets access to the
     * presenter's dialog, cut values, layers and player.
     */
    public static ExportDialog getProgressDialog(InterceptPresenter presenter) {
        return presenter.exportDialog;
    }

    public static long getCutStartUs(InterceptPresenter presenter) {
        return presenter.cutStartUs;
    }

    public static LSOLayer getCutLayer(InterceptPresenter presenter) {
        return presenter.layer;
    }

    public static LSOLayer setAddedLayer(InterceptPresenter presenter, LSOLayer addedLayer) {
        presenter.addedLayer = addedLayer;
        return addedLayer;
    }

    public static LSOLayer getAddedLayer(InterceptPresenter presenter) {
        return presenter.addedLayer;
    }

    public static long getCutEndUs(InterceptPresenter presenter) {
        return presenter.cutEndUs;
    }

    public static long getTotalDurationUs(InterceptPresenter presenter) {
        return presenter.durationUs;
    }

    public static NewLSOEditPlayer getEditPlayer(InterceptPresenter presenter) {
        return presenter.player;
    }

}

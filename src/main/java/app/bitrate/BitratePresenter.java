/*
 * Sets up a bitrate-reduction export: prepare reads the source's bitrates, duration, file length
 * and pixel area from MediaInfo, places the slider at half the source bitrate, and shows media
 * details. Each slider move goes through applyBitrateProgress, which turns progress 0–100 into
 * targetBitrate and shows the estimated output size and how much smaller it is. doExport passes
 * targetBitrate and the view's frame rate to the player, maps an ORIGINAL export type to a preset,
 * and starts the export. prepare must run first, because the slider mapping and the size estimate
 * rely on the fields it fills.
 */
package app.bitrate;

import android.util.Log;

import com.solnero.lansongfunc.ls.base.SdkException;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.lansosdk.box.LSOExportType;
import com.lansosdk.videoeditor.MediaInfo;

import app.export.presenter.ExportPresenter;
import app.media.util.MediaFileUtils;
import app.media.util.TimeFormat;

public class BitratePresenter extends ExportPresenter {
    /**
     * Bits per second, copied from MediaInfo in prepare; videoBitrate is also the top of the
     * slider range, reached at progress 100.
     */
    public  int videoBitrate;
    public  int audioBitrate;
    /**
     * 1,048,577 bits per second, the bottom of the slider range: progress 0 maps here, and no
     * target is allowed below it.
     */
    public  static final int MIN_BITRATE = 1024 * 1024+1;
    /**
     * Set only by applyBitrateProgress and handed to the player in doExport.
     */
    public  int targetBitrate;
    public final BitrateView view;
    public  float videoDuration;
    public  long fileLength;

    /**
     * Width times height from prepare, compared with the preset area constants below (540p area
     * 518,400, 720p area 921,600, 1080p area 2,073,600).
     */
    public  long pixelCount ;
    public  static final long PIXELS_720P = 1280 * 720;
    public  static final long PIXELS_1080P = 1920 * 1080;
    public  static final long PIXELS_540P = 960 * 540;
    public BitratePresenter(BitrateView view, MediaItem item) {
        super(view, item);
        this.view = view;
    }

    private int bitrateToProgress(int bitrate) {
        // Inverse of the mapping in applyBitrateProgress. With videoBitrate 8,388,608 and bitrate
        // 4,194,304 this gives 3,145,727 × 100 / 7,340,031 ≈ 42.86, truncated to 42.
        return (int) ((bitrate - MIN_BITRATE) * 100f / (videoBitrate - MIN_BITRATE));
    }

    public void applyBitrateProgress(int progress) {
        // Linear map from progress to bitrate: 0 gives MIN_BITRATE and 100 gives videoBitrate.
        // Progress 42 with videoBitrate 8,388,608 gives about 4,131,390.
        targetBitrate = (int) (MIN_BITRATE + (videoBitrate - MIN_BITRATE) * progress / 100f);
        if (targetBitrate < MIN_BITRATE) {
            targetBitrate = MIN_BITRATE;
        }
        String bitrate = TimeFormat.formatOneDecimal(targetBitrate/1024f/1024f);
        // 估算导出大小：码率/8 × 时长
        float size_byte = (targetBitrate + audioBitrate )/8 *videoDuration;
        String p;
        if (fileLength == 0) {
            p = "100%";
        } else {
            // Shows the size reduction, not the remaining size: a 10,000,000-byte file with an
            // estimate of 2,785,280 gives 72%. A zero fileLength skips the division and shows
            // 100%.
            int percent = (int) ((fileLength - size_byte) * 100f / fileLength);
            p = percent + "%";
        }
        Log.d("LS_Presenter", "changeBit() called with: progress = [" + progress + "]"+size_byte);
        view.showExportSizeInfo(MediaFileUtils.formatSize(size_byte),p);
        view.showBitrateText(bitrate + "Mbps");
    }

    @Override
    public void resetExportState() {

    }

    @Override
    public void doExport(LSOExportType type) throws SdkException {
        if (layer == null) {
            throw new SdkException();
        }
        exportDialog.show();
        // The bitrate and the frame rate are set on the player before startExport. The export type
        // comes from the view, not from the type argument.
        player.setExportBitRate(targetBitrate);
        LSOExportType exportType = view.getExportType();
        // ORIGINAL becomes a preset by pixel area. Up to the 540p area gives 540P, up to the 720p
        // area gives 720P, and anything larger, even above 1080p, gives 1080P.
        if (exportType ==LSOExportType.TYPE_ORIGINAL) {
            long pixCount = this.pixelCount;
            if (pixCount <= PIXELS_540P) {
                exportType = LSOExportType.TYPE_540P;
            } else if (pixCount <= PIXELS_720P) {
                exportType = LSOExportType.TYPE_720P;
            } else {
                exportType = LSOExportType.TYPE_1080P;
            }
        }
        int frameRate = view.getFrameRate();
        player.setFrameRate(frameRate);
        player.startExport(exportType);
    }

    @Override
    public boolean prepare() {
        boolean workable = super.prepare();
        MediaInfo info = new MediaInfo(mediaItem.getPath());
        boolean success = info.prepare() && workable;
        if (success) {
            // These fields are filled only when both the base prepare and the MediaInfo prepare
            // succeed.
            videoBitrate = info.vBitRate;
            audioBitrate = info.aBitRate;
            videoDuration = info.vDuration;
            fileLength = info.fileLength;
            pixelCount = info.getWidth()*  info.getHeight();
            view.showMediaInfo(info, MediaFileUtils.formatSize(info.fileLength), videoBitrate > MIN_BITRATE, pixelCount < PIXELS_720P, pixelCount > PIXELS_1080P);
            // The slider starts at half the source bitrate, raised to MIN_BITRATE when the source
            // is low. applyBitrateProgress then fills targetBitrate and the size text with that
            // starting value.
            int initValue = videoBitrate / 2;
            if (initValue < MIN_BITRATE) {
                initValue = MIN_BITRATE;
            }
            int progress = bitrateToProgress(initValue);
            String secondary = TimeFormat.formatOneDecimal(initValue/1024f/1024f) + "Mbps";
            view.showBitrateSlider(progress, secondary);
            applyBitrateProgress(progress);
        }
        // This check sits outside the success branch. If prepare fails, videoBitrate keeps its
        // earlier value, which is 0 on a first call, so the warning also shows.
        if (videoBitrate < MIN_BITRATE) {
            view.showLowBitrateWarning();
        }
        return success;
    }

    @Override
    public void onDurationChanged(long durationUs) {
        super.onDurationChanged(durationUs);
        view.showBitrateLabels(formatTime(0), formatTime(durationUs));
    }

    @Override
    public void onLanSongSDKPlayCompleted() {
        super.onLanSongSDKPlayCompleted();
        seekTo(0);
        view.showBitrateProgress(formatTime(0), 0);
    }

    @Override
    public void onLanSongSDKPlayProgress(long currentTimeUs, int frameIndex) {
        super.onLanSongSDKPlayProgress(currentTimeUs, frameIndex);
        // Playback position as a percentage (0–100) of the player's duration.
        float p = currentTimeUs * 100f / player.getDurationUs();
        view.showBitrateProgress(formatTime(currentTimeUs), p);
    }

    public void seekToPercent(int progress) {
        // Treats progress as thousandths of the duration: progress 500 seeks to the middle. It
        // passes -1 as the progress to the view.
        long seekUs = (long) (player.getDurationUs() * progress / 1000f);
        seekTo(seekUs);
        view.showBitrateProgress(formatTime(seekUs), -1);
    }


}

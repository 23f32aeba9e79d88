/*
 * Callbacks the bitrate presenter uses to show playback time, slider state, bitrate text, the size
 * estimate and media details, and to read the export type and frame rate the user picked.
 */
package app.bitrate;

import com.lansosdk.box.LSOExportType;
import com.lansosdk.videoeditor.MediaInfo;

import app.export.presenter.PresenterView;

public interface BitrateView extends PresenterView {

    /**
     * The bitrate presenter passes a 0–100 percentage during playback and -1 after a seek.
     */
    void showBitrateProgress(String formatTime, float pregress);


    void showBitrateLabels(String startTime, String endTime);

    void showBitrateText(String bitText);

    void showBitrateSlider(int progress, String secondary);

    LSOExportType getExportType();

    int getBitrateLimit();

    int getFrameRate();

    /**
     * 预计导出大小及减少的百分比
     */
    void showExportSizeInfo(String target, String scale);

    /**
     * The three flags are: the video bitrate is above the minimum, the pixel area is below 720p,
     * and the pixel area is above 1080p.
     */
    void showMediaInfo(MediaInfo mediaInfo, String fileSize, boolean isBitOverLimit, boolean lessThan720, boolean biggerThan1080);

    void showLowBitrateWarning();

}

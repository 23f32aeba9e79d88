/*
 * Screen for compressing a video: a player with a 0–1000 playback bar and a 0–100 bitrate slider.
 * It forwards moves on both to BitratePresenter and shows what the presenter sends back through
 * the BitrateView calls: time labels, bitrate text, estimated size and source media info. The
 * presenter reads the export resolution and frame rate from the public fields exportType and
 * frameRate. The base class creates the presenter before calling initView, so the listeners set up
 * there can reach it.
 */
package app.bitrate;

import android.widget.ImageButton;
import android.widget.SeekBar;

import com.lansosdk.box.LSOExportType;
import com.lansosdk.videoeditor.MediaInfo;
import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;
import com.lansosdk.videoeditor.databinding.SdkFragmentCompressBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.solnero.lansongfunc.ls.func.FuncDes;
import com.solnero.lansongfunc.media.bean.MediaItem;

import app.canvas2.BaseFragment;
import app.media.util.TimeFormat;

/**
 * "视频压缩": bitrate slider with the estimated size, export at the chosen resolution and frame rate.
 */
public class CompressFragment extends BaseFragment<SdkFragmentCompressBinding, BitratePresenter> implements BitrateView {
    /**
     * Starts at TYPE_ORIGINAL and is read by the presenter through getExportType; frameRate below
     * likewise starts at 30 and is read through getFrameRate.
     */
    public LSOExportType exportType = LSOExportType.TYPE_ORIGINAL;
    public int frameRate = 30;

    @Override
    public int getLayoutId() {
        return R.layout.sdk_fragment_compress;
    }

    @Override
    public FuncDes getFuncDes() {
        return FuncDes.COMPRESS;
    }

    @Override
    public String getPageTitle() {
        return FuncDes.COMPRESS.getDes();
    }

    @Override
    public ImageButton getPlayButton() {
        return binding.btnPlay;
    }

    @Override
    public NewLSOEditPlayer getPlayer() {
        return binding.playerView;
    }

    @Override
    public BitratePresenter createPresenter(MediaItem item) {
        return new BitratePresenter(this, item);
    }

    @Override
    public void initView(SdkFragmentCompressBinding binding) {
        // The playback bar counts in tenths of a percent, matching showBitrateProgress, which
        // multiplies a 0–100 value by 10.
        binding.bottomSeekProgress.setMax(1000);
        binding.bottomSeekProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress from showBitrateProgress also fires this callback with fromUser
                // false; the check keeps those playback updates from seeking the player again.
                if (fromUser) {
                    presenter.seekToPercent(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        binding.bitSeekProgress.setMax(100);
        binding.bitSeekProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Unlike the playback bar, every change is forwarded, including those made by
                // showBitrateSlider's setProgress, so the presenter also hears its own slider
                // updates.
                presenter.applyBitrateProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    @Override
    public void showBitrateProgress(String formatTime, float progress) {
        binding.tvStartTime.setText(formatTime);
        // A negative progress updates only the time label and leaves the bar where it is. Example:
        // 37.5 becomes setProgress(375) out of 1000.
        if (progress >= 0f) {
            binding.bottomSeekProgress.setProgress((int) (progress * 10.0f));
        }
    }

    @Override
    public void showBitrateLabels(String startTime, String endTime) {
        binding.tvStartTime.setText(startTime);
        binding.tvTotalTime.setText(endTime);
    }

    @Override
    public void showBitrateText(String bitText) {
        binding.tvResultBit.setText(bitText);
    }

    @Override
    public void showBitrateSlider(int progress, String secondary) {
        binding.bitSeekProgress.setProgress(progress);
        binding.tvResultBit.setText(secondary);
    }

    @Override
    public LSOExportType getExportType() {
        return exportType;
    }

    @Override
    public int getBitrateLimit() {
        // The limit is the presenter's fixed constant, the same for every file.
        return BitratePresenter.MIN_BITRATE;
    }

    @Override
    public int getFrameRate() {
        return frameRate;
    }

    @Override
    public void showExportSizeInfo(String target, String scale) {
        binding.tvResultSize.setText(target);
        binding.tvPercent.setText(scale);
    }

    @Override
    public void showMediaInfo(MediaInfo mediaInfo, String fileSize, boolean isBitOverLimit, boolean lessThan720, boolean biggerThan1080) {
        binding.tvVideoOriginalSize.setText(fileSize);
        binding.tvResolution.setText(mediaInfo.getWidth() + "x" + mediaInfo.getHeight());
        // vBitRate is divided by 1024 twice to give megabits per second; for example 5242880
        // becomes about 5 before "Mbps" is added.
        binding.tvBitRate.setText(TimeFormat.formatOneDecimal(mediaInfo.vBitRate / 1024f / 1024f) + "Mbps");
        // The slider can be moved only when the presenter reports the source bitrate as over the
        // limit; the two resolution flags are not used on this screen.
        binding.bitSeekProgress.setEnabled(isBitOverLimit);
    }

    @Override
    public void showLowBitrateWarning() {
        binding.bitSeekProgress.setEnabled(false);
    }
}

/*
 * Screen for cropping a video: a player under a CropView, a 0–1000 seek bar, nine aspect-ratio
 * buttons, and rotate, mirror and reset buttons. The ratio buttons act on the CropView directly,
 * while seeking and the rotate, mirror and reset actions go to CropExportPresenter. The presenter
 * reports the time back through setCropValue and setCropText. The base class creates the presenter
 * before initView runs, so the listeners can use it.
 */
package app.crop.intercept;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;
import com.lansosdk.videoeditor.databinding.SdkFragmentCropBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.solnero.lansongfunc.ls.func.FuncDes;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.solnero.lansongfunc.view.CropView;

import app.canvas2.BaseFragment;

/**
 * "画面裁切": the crop frame over the player, rotate, mirror and reset.
 */
public class CropFragment extends BaseFragment<SdkFragmentCropBinding, CropExportPresenter> implements CropViewHost {

    @Override
    public int getLayoutId() {
        return R.layout.sdk_fragment_crop;
    }

    @Override
    public FuncDes getFuncDes() {
        return FuncDes.CROP;
    }

    @Override
    public String getPageTitle() {
        return FuncDes.CROP.getDes();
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
    public CropView getCropView() {
        return binding.cropView;
    }

    @Override
    public CropExportPresenter createPresenter(MediaItem item) {
        return new CropExportPresenter(this, item);
    }

    @Override
    public void initView(SdkFragmentCropBinding binding) {
        // Same scale as setCropValue, which multiplies a 0–100 value by 10 before setting the bar.
        binding.bottomSeekProgress.setMax(1000);
        binding.bottomSeekProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out the setProgress calls made by setCropValue, so playback
                // updates do not seek the player.
                if (fromUser) {
                    presenter.seekToProgress(progress);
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
        // The ratio buttons: free and original keep the whole picture (free lets a corner
        // resize it), the others set the frame to their shape.
        View[] modes = {binding.btnCropFree, binding.btnCropOriginal, binding.btnCrop916, binding.btnCrop169,
                binding.btnCrop11, binding.btnCrop67, binding.btnCrop45, binding.btnCrop43, binding.btnCrop34};
        // ratios[i] belongs to modes[i], so both arrays must keep the same length and order. Only
        // index 0 passes true as setRatio's second argument. For example, the fourth button passes
        // 16/9, about 1.78, with false.
        float[] ratios = {0, 0, 9 / 16f, 16 / 9f, 1, 6 / 7f, 4 / 5f, 4 / 3f, 3 / 4f};
        for (int i = 0; i < modes.length; i++) {
            // The index is copied to a final local so each lambda keeps its own button's value.
            final int mode = i;
            modes[i].setOnClickListener(v -> {
                for (View view : modes) {
                    // Tapping one button deselects all the others, so only one ratio shows as
                    // chosen.
                    view.setSelected(view == v);
                }
                binding.cropView.setRatio(ratios[mode], mode == 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        // Only the highlight is set at start; setRatio is not called until a ratio button is
        // tapped.
        binding.btnCropOriginal.setSelected(true);
        // One listener serves the layout's data-bound click variable, and the buttons are told
        // apart by identity.
        binding.setClick(v -> {
            if (v == binding.btnRotate) {
                presenter.rotateCounterClockwise();
            } else if (v == binding.btnRotateHorizontal) {
                presenter.toggleHorizontalMirror();
            } else if (v == binding.btnRotateVertical) {
                presenter.toggleVerticalMirror();
            } else if (v == binding.btnReset) {
                presenter.cancelExport();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void setCropValue(String currentTime, float value) {
        binding.tvStartTime.setText(currentTime);
        // A negative value updates only the time label and leaves the bar as it is.
        if (value >= 0f) {
            binding.bottomSeekProgress.setProgress((int) (value * 10.0f));
        }
    }

    @Override
    public void setCropText(String from, String to) {
        binding.tvStartTime.setText(from);
        binding.tvTotalTime.setText(to);
    }
}

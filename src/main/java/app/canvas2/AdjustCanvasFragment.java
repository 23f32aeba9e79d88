/*
 * A screen for adjusting the canvas of one video. It shows a looping player with a seek bar, a row
 * of crop-ratio buttons, and background controls for a solid color, a style image or a dim level.
 * Each user choice goes to the CanvasPresenter that createPresenter builds from the MediaItem. The
 * presenter answers through the CanvasView callbacks, which fill in the times, seek position, play
 * icon, style list and match-button state. Choosing style item 1 opens an image picker whose pick
 * returns through onActivityResult and becomes that style's cover.
 */
package app.canvas2;

import android.content.Intent;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.Nullable;

import com.solnero.lansongfunc.ls.data.CanvasBackground;
import com.solnero.lansongfunc.ls.func.FuncDes;
import com.solnero.lansongfunc.media.MediaOptions;
import com.solnero.lansongfunc.media.MimeType;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;
import com.lansosdk.videoeditor.databinding.SdkFragmentAdjustCanvasBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.ClickUtils;
import app.canvas.CanvasPresenter;
import app.canvas.CanvasView;
import app.media.util.EditorLauncher;
import app.media.util.ViewUtils;
import app.crop.setup.AnalyticsUtil;
import app.ui.style.StyleAdapter;
import recyclerview.adapter.BaseItemAdapter;
import recyclerview.adapter.AdapterGroup;
import recyclerview.adapter.listener.OnItemClickListener;

import java.util.List;

public class AdjustCanvasFragment extends BaseFragment<SdkFragmentAdjustCanvasBinding, CanvasPresenter>
        implements CanvasView, OnItemClickListener<String> {
    /**
     * Filled in initView with every child of viewModeParent; onModeClick walks it so that only the
     * tapped crop button stays selected.
     */
    public View[] modeViews;
    /**
     * Holds the style covers shown in styleView and the current style selection;
     * getCanvasBackground turns that selection, or a cover set from the picker, into the
     * background to apply.
     */
    public StyleAdapter albumItem = new StyleAdapter();

    @Override
    public NewLSOEditPlayer getPlayer() {
        return binding.playerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sdk_fragment_adjust_canvas;
    }

    @Override
    public FuncDes getFuncDes() {
        return FuncDes.CANVAS;
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.sdk_page_adjust_canvas);
    }

    @Override
    public ImageButton getPlayButton() {
        return binding.btnPlay;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 10 is the type passed to MediaOptions.forType in onItemClick, and the
        // picked MediaItem comes back under the "data" extra. A null intent leaves the background
        // unchanged; resultCode is not looked at.
        if (requestCode == 10 && data != null) {
            MediaItem item = data.getParcelableExtra("data");
            String path = item.getPath();
            // The chosen image becomes the album cover, and the background is reapplied at once so
            // the canvas shows it.
            albumItem.setCover(path);
            presenter.applyBackground(albumItem.getCanvasBackground());
        }
    }

    /**
     * Maps dim seek progress to an alpha at 5% per step, with a floor of 0.1: progress 10 gives
     * 10*5/100 = 0.5, while progress 1 gives 0.05, which is raised to 0.1.
     */
    private float toDimAlpha(int progress) {
        return Math.max(0.1f, progress * 5 / 100f);
    }

    /**
     * Rectangle changes from the presenter are ignored on this screen.
     */
    @Override
    public void showRects(RectF oldBounds, RectF newBounds) {

    }

    @Override
    public void setPlaying(boolean isPlaying) {
        binding.btnPlay.setImageResource(isPlaying ? R.mipmap.sdk_icon_pause : R.mipmap.sdk_icon_play);
    }

    private void onModeClick(View v) {
        int id = v.getId();

        String modeNameId = "";
        if (id == R.id.btn_crop_free) {
            modeNameId = "";
        } else if (id == R.id.btn_crop_original) {
            modeNameId = "";
        } else if (id == R.id.btn_crop_1_1) {
            modeNameId = "";
        } else if (id == R.id.btn_crop_3_4) {
            modeNameId = "";
        } else if (id == R.id.btn_crop_4_3) {
            modeNameId = "";
        } else if (id == R.id.btn_crop_4_5) {
            modeNameId = "";
        } else if (id == R.id.btn_crop_6_7) {
            modeNameId = "";
        } else if (id == R.id.btn_crop_9_16) {
            modeNameId = "";
        } else if (id == R.id.btn_crop_16_9) {
            modeNameId = "";
        }
        // The analytics click is recorded before the guards below, so taps on the already-selected
        // button or fast repeat taps are still tracked.
        AnalyticsUtil.trackPageClick(modeNameId, getFuncDes().getDes(), getFuncDes().getFragmentName());

        // Skips taps on the current preset and too-rapid repeat taps, so the presenter only hears
        // about real changes.
        if (v.isSelected()) return;
        if (!ClickUtils.isNotFastClick()) return;
        // The comparison is by view identity, so the tapped button ends up selected and every
        // other one is cleared.
        for (View childView : modeViews) {
            childView.setSelected(v == childView);
        }

        // The raw view id is passed on; the presenter decides which ratio it stands for.
        presenter.applyCropPreset(id);
    }

    @Override
    public void initView(SdkFragmentAdjustCanvasBinding viewBinding) {
        binding.zoomView.setVisibility(View.GONE);
        binding.canvasLayout.setVisibility(View.GONE);
        // Max 1000 matches showProgress, which scales its value by 10, so 45.5 becomes 455;
        // seekToPercent receives this raw 0–1000 value.
        binding.playerView.setLooping(true);
        binding.bottomSeekProgress.setMax(1000);
        binding.bottomSeekProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek, so setProgress calls from showProgress do not feed
                // back into the player.
                if (fromUser) {
                    presenter.seekToPercent(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @SensorsDataInstrumented
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }

        });
        // Every child of viewModeParent is treated as a crop button and routed through
        // onModeClick.
        modeViews = new View[binding.viewModeParent.getChildCount()];
        for (int i = 0; i < binding.viewModeParent.getChildCount(); i++) {
            modeViews[i] = binding.viewModeParent.getChildAt(i);
            modeViews[i].setOnClickListener(v -> {
                onModeClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        // The original-ratio button starts selected without calling the presenter, so the first
        // tap on it does nothing.
        binding.btnCropOriginal.setSelected(true);

        binding.rgChangeMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Exactly one of the two panels is visible; any id other than rb_background shows
                // the proportion panel.
                ViewUtils.setViewVisible(binding.viewBackground, checkedId == R.id.rb_background);
                ViewUtils.setViewVisible(binding.viewProportion, checkedId == R.id.rb_proportion);
                String pageEventName = "";
                if (checkedId == R.id.rb_background) {
                    pageEventName = "";
                } else {
                    pageEventName = "";
                }
                AnalyticsUtil.trackPageClick(pageEventName, getFuncDes().getDes(), getFuncDes().getFragmentName());
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);

            }
        });
        // Checking rb_proportion here fires the listener above, which sets the starting panel
        // visibility and records one analytics click.
        binding.rgChangeMode.check(R.id.rb_proportion);
        binding.rgBackground.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ViewUtils.setViewVisible(binding.colorView, checkedId == R.id.rb_color);
                ViewUtils.setViewVisible(binding.styleView, checkedId == R.id.rb_style);
                ViewUtils.setViewVisible(binding.dimView, checkedId == R.id.rb_dim);
                String queryState = "";
                if (checkedId == R.id.rb_style) {
                    // Reapplies whatever style or picked cover albumItem currently holds.
                    presenter.applyBackground(albumItem.getCanvasBackground());
                    queryState = "";
                } else if (checkedId == R.id.rb_dim) {
                    queryState = "";
                    // The dim background is applied at once from the current seek value, then
                    // applied again 50 ms later with alpha raised by 0.1; progress 10 gives 0.5
                    // and then 0.6.
                    float alpha = toDimAlpha(binding.seekbar.getProgress());
                    presenter.applyBackground(new CanvasBackground(alpha));
                    handler.postDelayed(() -> {
                        presenter.applyBackground(new CanvasBackground(alpha + 0.1f));
                    }, 50);
                } else {
                    // Every other id, rb_color included, applies the color currently checked in
                    // colorView.
                    presenter.applyBackground(new CanvasBackground(binding.colorView.getCheckColor()));
                    queryState = "";
                }
                AnalyticsUtil.trackPageClick(queryState, getFuncDes().getDes(), getFuncDes().getFragmentName());
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        // Starting on the color tab makes the listener apply the checked color as the first
        // background.
        binding.rgBackground.check(R.id.rb_color);
        // Style taps reach onItemClick below.
        albumItem.setClickListener(this);
        binding.colorView.setOnColorChangeListener(color -> {
            presenter.applyBackground(new CanvasBackground(color));
            AnalyticsUtil.trackPageClick("", getFuncDes().getDes(), getFuncDes().getFragmentName());
        });
        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change reapplies the dim background, including changes not made
                // by the user; the label shows the raw progress, not the alpha.
                presenter.applyBackground(new CanvasBackground(toDimAlpha(progress)));
                binding.tvDimPercent.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @SensorsDataInstrumented
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AnalyticsUtil.trackPageClickEvent("", getFuncDes().getDes(), getFuncDes().getFragmentName());
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });

        binding.btnMatch.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Sends the button's current selected state, which the presenter sets through
                // setCropEnabled.
                presenter.fitCanvas(binding.btnMatch.isSelected());
                AnalyticsUtil.trackPageClick("", getFuncDes().getDes(), getFuncDes().getFragmentName());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    public void showBackgrounds(List<String> path) {
        // Each call builds a new horizontal layout manager and a new AdapterGroup around the same
        // albumItem, then replaces its items with the given paths.
        binding.styleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.styleView.setAdapter(new AdapterGroup(new BaseItemAdapter[]{albumItem}));
        albumItem.setItems(path);
    }

    @Override
    public void setCropEnabled(boolean enabled) {
        binding.btnMatch.setSelected(enabled);
    }


    @Override
    public CanvasPresenter createPresenter(MediaItem item) {
        return new CanvasPresenter(this, item);
    }

    @Override
    public void showProgress(String time, float progress) {
        binding.tvStartTime.setText(time);
        // A progress of 0 or less leaves the seek bar where it is and updates only the time text.
        if (progress > 0f) {
            binding.bottomSeekProgress.setProgress((int) (progress * 10.0f));
        }
    }

    @Override
    public void showDuration(String start, String total) {
        binding.tvStartTime.setText(start);
        binding.tvTotalTime.setText(total);
    }

    @Override
    public void onItemClick(String coverUri, int selectedPosition, int viewType) {
        if (selectedPosition == 0) {
            AnalyticsUtil.trackPageClick("", getFuncDes().getDes(), getFuncDes().getFragmentName());
        } else if (selectedPosition == 1) {
            AnalyticsUtil.trackPageClick("", getFuncDes().getDes(), getFuncDes().getFragmentName());
        } else {
            AnalyticsUtil.trackPageClick("", getFuncDes().getDes(), getFuncDes().getFragmentName());
        }
        // A false result from selectStyle ends the tap here, with no picker and no new background.
        if (!albumItem.selectStyle(selectedPosition))
            return;
        // Position 1 opens the picker for one or two JPEG or PNG images, and the result arrives in
        // onActivityResult. Any other accepted position applies its style at once.
        if (selectedPosition == 1) {
            EditorLauncher.startWithOptions(context,
                    MediaOptions.forType(10)
                            .setMaxCount(2)
                            .setMimeTypes(MimeType.JPEG, MimeType.PNG)
                            .setMinCount(1));
        } else {
            presenter.applyBackground(albumItem.getCanvasBackground());
        }
    }
}

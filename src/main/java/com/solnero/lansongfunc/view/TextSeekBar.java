/*
 * Wraps an inflated SeekBar and a value label, keeping the label centered above the thumb and
 * showing the raw progress. Progress is treated as a percentage of 100: it places the label along
 * the track and is scaled to 0..convertMax for the listener and getConvertProgress. Track and
 * label widths are measured once, on the first layout where trackWidth is still zero, and every
 * progress change lays out the label by hand from those widths.
 */
package com.solnero.lansongfunc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lansosdk.videoeditor.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TextSeekBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    public TextView valueText;
    public SeekBar seekBar;
    public View tipsParent;
    public ProgressChangedListener progressListener;
    public int convertMax;
    public int horizontalPadding;
    public float trackWidth;
    public int thumbWidth;

    public TextSeekBar(Context context) {
        super(context);
        initView(context);
    }


    public TextSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TextSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_text_seekbar, this);
        valueText = findViewById(R.id.tv_tips);
        seekBar = findViewById(R.id.seekbar);
        tipsParent = findViewById(R.id.view_tips_parent);
        seekBar.setOnSeekBarChangeListener(this);
        // The listener is already attached, so this goes through onProgressChanged while
        // progressListener is null and the widths are still zero. onLayout then recomputes the
        // label position.
        seekBar.setProgress(45);
        horizontalPadding = getResources().getDimensionPixelOffset(R.dimen.q45);
        setOrientation(LinearLayout.VERTICAL);
        // Defaults to the seek bar's own max, so with a max of 100 converted values equal the raw
        // progress until setConvertMax is called.
        convertMax = seekBar.getMax();
    }

    private void updateTipsPosition(int progress) {
        // Label center follows the thumb: with padding 40, trackWidth 600 and progress 45, maxX =
        // 40 + 270 = 310. A 60 px wide label then spans 280 to 340.
        int maxX = (int) (horizontalPadding + trackWidth * progress / 100F);
        int maxStartX = (maxX - thumbWidth / 2);
        String value = String.valueOf(progress);
        valueText.setText(value);
        valueText.layout(maxStartX, valueText.getTop(), maxStartX + thumbWidth, valueText.getBottom());
    }

    private float toConvertedValue(int progress) {
        // The product is computed in int before the float division: progress 45 with convertMax
        // 200 gives 9000 / 100F = 90.0.
        return (progress * convertMax / 100F);
    }

    public float getConvertProgress() {
        return toConvertedValue(seekBar.getProgress());
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Zero means the sizes are not known yet. After the first pass the stored widths are
        // reused on every later layout.
        if (trackWidth == 0) {
            trackWidth = tipsParent.getMeasuredWidth() - horizontalPadding * 2;
            thumbWidth = valueText.getMeasuredWidth();
            // Done after super.onLayout so this manual placement replaces the position the
            // LinearLayout just gave the label.
            updateTipsPosition(seekBar.getProgress());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for both user drags and programmatic changes, so the label and the listener stay in
        // step with either.
        updateTipsPosition(progress);
        if (progressListener != null) {
            progressListener.onValueChanged(toConvertedValue(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Records one analytics click each time a drag ends.
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    /**
     * Only changes the scaling of later reported values; the seek bar's own range stays the same.
     */
    public void setConvertMax(int convertMax) {
        this.convertMax = convertMax;
    }


    public interface ProgressChangedListener {
        void onValueChanged(float value);
    }

    public void setOnProgressChangedListener(ProgressChangedListener progressListener) {
        this.progressListener = progressListener;
    }
}

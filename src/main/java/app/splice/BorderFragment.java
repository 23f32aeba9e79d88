/*
 * Panel for the splice border and background color. The seek bar's progress of 0..100 maps
 * linearly onto a border scale from 1.0 down to 0.85, which is sent to the host activity. The
 * color picker and the default-color button send colors to the same host. The host is taken from
 * the activity in onAttach, so that activity must implement EditorHost.
 */
package app.splice;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;


import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.R;
import com.dordavia.ui.ColorDragScrollView;
import com.dordavia.ui.ColorPicker;

import e.y.editor.EditorHost;
import editor.fragment.BaseFragment;

public class BorderFragment extends BaseFragment {

    public static final float DEFAULT_SCALE = 1.0f;
    /**
     * Scale at full progress of 100; the span from DEFAULT_SCALE is 0.15.
     */
    public final float defaultScale = 0.85f;
    public EditorHost editor;
    public ColorDragScrollView colorScroll;
    public SeekBar borderSeekBar;

    /**
     * 边框比例从1到0.85比例(实际从0到0.15)
     */
    public SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

        @SensorsDataInstrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // Reacts only to user drags. Example: progress 50 gives 1 - 0.15*50/100 = 0.925.
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                float scale = DEFAULT_SCALE - (1.0f - defaultScale) * progress / 100;
                editor.setBorderScale(scale);
            }

        }
    };

    public static BorderFragment newInstance() {
        Bundle args = new Bundle();

        BorderFragment fragment = new BorderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement EditorHost.
        editor = (EditorHost) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_splice_border_layout, container, false);
        borderSeekBar = (SeekBar) $(R.id.sbBorder);
        colorScroll = (ColorDragScrollView) $(R.id.scrollColorPicker);
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inverse of the seek mapping: a scale of 0.925 gives (0.925-0.85)/0.15 = 0.5, so progress
        // is (1-0.5)*100 = 50. The cast truncates toward zero, and SeekBar clamps results outside
        // its range.
        int progress = (int) ((1.0f - (editor.getBorderScale() - defaultScale) / (DEFAULT_SCALE - defaultScale)) * 100);
        borderSeekBar.setProgress(progress);
        // The listener is attached after the initial progress is set, and that programmatic change
        // is not from the user anyway, so the host is not written back to.
        borderSeekBar.setOnSeekBarChangeListener(seekListener);

        colorScroll.setColorChangedListener(new ColorPicker.ColorChangedListener() {
            @Override
            public void onColorChanged(int color, int index) {
                editor.setBgColor(color);
            }
        });

        // Marks the host's current background color in the picker.
        colorScroll.setChecked(editor.getBgColor());
        $(R.id.ivColorDefault).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Resets to white in both the picker and the host.
                int color = Color.parseColor("#FFFFFF");
                colorScroll.setChecked(color);
                editor.setBgColor(color);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


}

/*
 * Lets the user pick the output aspect ratio from six radio buttons and pushes each pick to the
 * host right away. Confirm keeps the pick; cancel restores the ratio that was in effect when the
 * screen opened or was last confirmed. The host context must implement EditorCallback and
 * CaptionProvider, which onAttach casts it to. initView checks the button matching the current
 * ratio while ignoreChanges suppresses one change event. Later changes call selectRatio, which
 * maps the button to a RATIO constant and notifies the host, and each change disables the group
 * for 800 ms.
 */
package editor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.R;

import app.editor.EditorCallback;
import e.y.editor.CaptionProvider;
import e.y.editor.DeviceUtils;

public class ProportionFragment extends BaseFragment {

    /**
     * Baseline id: set from the current ratio in initView and on confirm, and re-checked on
     * cancel.
     */
    public int selectedRadioId = R.id.rbProportionOri;
    public RadioGroup proportionGroup;
    /**
     * Set in initView so one change event is skipped; the else branch of the change listener
     * resets it.
     */
    public boolean ignoreChanges;

    public EditorCallback host;
    public CaptionProvider editorSource;

    public Runnable enableRadioGroupTask = new Runnable() {
        @Override
        public void run() {
            proportionGroup.setEnabled(true);
            setRadioButtonsEnabled(true);
        }
    };

    /**
     * Disabling the RadioGroup alone does not disable its children, so each child is switched too.
     */
    private void setRadioButtonsEnabled(boolean enabled) {
        for (int j = 0; j < proportionGroup.getChildCount(); j++) {
            proportionGroup.getChildAt(j).setEnabled(enabled);
        }
    }

    private void disableRadioGroup() {
        proportionGroup.setEnabled(false);
        setRadioButtonsEnabled(false);
    }

    /**
     * Clears the selected flag, a view state separate from checked, on all six buttons before
     * selectRatio marks one.
     */
    private void clearRadioSelections() {
        ((RadioButton) $(R.id.rbProportionOri)).setSelected(false);
        ((RadioButton) $(R.id.rbProportion1x1)).setSelected(false);
        ((RadioButton) $(R.id.rbProportion169)).setSelected(false);
        ((RadioButton) $(R.id.rbProportion916)).setSelected(false);
        ((RadioButton) $(R.id.rbProportion34)).setSelected(false);
        ((RadioButton) $(R.id.rbProportion43)).setSelected(false);
    }

    private void initView() {
        ignoreChanges = true;
        proportionGroup = (RadioGroup) $(R.id.rgProportionLine1);
        TextView tvTitle = (TextView) $(R.id.tvBottomTitle);
        tvTitle.setText(R.string.more_orientation);
        $(R.id.ivSure).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Confirm makes the currently checked button the new baseline that cancel will
                // return to.
                selectedRadioId = proportionGroup.getCheckedRadioButtonId();
                host.onSure();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        $(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelSelection();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        proportionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The else branch also covers i == -1, which a cleared group reports; either way
                // the flag is reset to false.
                if (!ignoreChanges && i != -1) {
                    disableRadioGroup();
                    // Applies the ratio only if the reported button really is checked.
                    if (((RadioButton) $(i)).isChecked()) {
                        selectRatio(i);
                    }

                    // Buttons stay disabled for 800 ms, so a rapid second tap cannot start another
                    // ratio change meanwhile.
                    proportionGroup.postDelayed(enableRadioGroupTask, 800);
                } else {
                    ignoreChanges = false;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
            }
        });

        // Exact float equality matches because the stored ratio and these literals use the same
        // float expressions, e.g. 16f / 9; 0 or any unmatched value falls back to the original
        // button, and if the final setChecked raises a change event, ignoreChanges turns it into a
        // no-op.
        float asp = editorSource.getVideoEditParams().getProportionAsp();
        if (asp == 0) {
            selectedRadioId = R.id.rbProportionOri;
            ((RadioButton) $(selectedRadioId)).setSelected(true);
        } else if (asp == 1) {
            selectedRadioId = R.id.rbProportion1x1;
            ((RadioButton) $(selectedRadioId)).setSelected(true);
        } else if (asp == 16f / 9) {
            selectedRadioId = R.id.rbProportion169;
            ((RadioButton) $(selectedRadioId)).setSelected(true);
        } else if (asp == 9f / 16) {
            selectedRadioId = R.id.rbProportion916;
            ((RadioButton) $(selectedRadioId)).setSelected(true);
        } else if (asp == 3f / 4) {
            selectedRadioId = R.id.rbProportion34;
            ((RadioButton) $(selectedRadioId)).setSelected(true);
        } else if (asp == 4f / 3) {
            selectedRadioId = R.id.rbProportion43;
            ((RadioButton) $(selectedRadioId)).setSelected(true);
        } else {
            selectedRadioId = R.id.rbProportionOri;
            ((RadioButton) $(selectedRadioId)).setSelected(true);
        }
        ((RadioButton) $(selectedRadioId)).setChecked(true);
    }

    /**
     * If the checked button differs from the baseline, re-checking it raises a change event that
     * reapplies the saved ratio through selectRatio before returning to the host.
     */
    public void cancelSelection() {
        ((RadioButton) $(selectedRadioId)).setChecked(true);
        host.onBack();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException if the host context lacks either interface.
        this.host = (EditorCallback) context;
        this.editorSource = (CaptionProvider) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_proportion, container, false);
        initView();
        return mRoot;
    }

    private void selectRatio(int radioId) {
        clearRadioSelections();
        // An unmatched id leaves 0, the same value as RATIO_ORIGINAL.
        float ratio = 0;
        if (radioId == R.id.rbProportionOri) {
            ((RadioButton) $(R.id.rbProportionOri)).setSelected(true);
            ratio = RATIO_ORIGINAL;
        } else if (radioId == R.id.rbProportion1x1) {
            ratio = RATIO_1X1;
            ((RadioButton) $(R.id.rbProportion1x1)).setSelected(true);
        } else if (radioId == R.id.rbProportion169) {
            ((RadioButton) $(R.id.rbProportion169)).setSelected(true);
            ratio = RATIO_16X9;
        } else if (radioId == R.id.rbProportion916) {
            ((RadioButton) $(R.id.rbProportion916)).setSelected(true);
            ratio = RATIO_9X16;
        } else if (radioId == R.id.rbProportion34) {
            ((RadioButton) $(R.id.rbProportion34)).setSelected(true);
            ratio = RATIO_3X4;
        } else if (radioId == R.id.rbProportion43) {
            ((RadioButton) $(R.id.rbProportion43)).setSelected(true);
            ratio = RATIO_4X3;
        }

        host.onProportionChanged(ratio);
        // After the host is told, the DeviceUtils position is reset to 0.0 and a refresh is
        // requested.
        DeviceUtils.getInstance().setPosition(0.0f);
        DeviceUtils.refresh();
    }

    public static final float RATIO_ORIGINAL = 0F;
    public static final float RATIO_1X1 = 1F;
    public static final float RATIO_16X9 = 16f / 9;
    public static final float RATIO_9X16 = 9f / 16;
    public static final float RATIO_3X4 = 3f / 4;
    public static final float RATIO_4X3 = 4f / 3;
}

/*
 * Shows an opacity slider and reports previewed, reverted and confirmed values to an AlphaListener
 * that the host sets. The host calls setAlpha with the starting opacity, and onResume and setAlpha
 * move the bar to match it. Every progress change stores the value as a 0–1 fraction in
 * savedAlpha, user drags also send a preview, and the confirm button sends savedAlpha together
 * with the apply-all checkbox state. Back and the cancel button go through onBackPressed, which
 * asks for confirmation when the bar holds a nonzero value different from the starting one and
 * otherwise reports a revert.
 */
package editor.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.R;
import com.dordavia.ui.ExtSeekBar2;

import e.y.editor.DialogUtils;

public class AlphaFragment extends BaseFragment {

    /**
     * Arguments are an empty Bundle; all configuration comes through the setters.
     */
    public static AlphaFragment newInstance() {
        Bundle args = new Bundle();
        AlphaFragment fragment = new AlphaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private ExtSeekBar2 alphaSeekBar;
    private CheckBox applyAllCheckBox;

    /**
     * Read only in onCreateView, so setHideApplyAll must be called before the view is created to
     * have an effect.
     */
    private boolean hideApplyAll = false;

    public interface AlphaListener {
        void onAlphaPreview(float alpha);

        void onAlphaReverted(float alpha);

        void onAlphaConfirmed(float alpha, boolean applyAll);
    }

    private AlphaListener listener;

    /**
     * alpha is the starting opacity from setAlpha; savedAlpha is the bar's current value in 0–1,
     * and 0 is treated as "nothing to confirm" by onBackPressed.
     */
    private float alpha;
    private float savedAlpha;

    /**
     * The cancel button only closes the dialog; confirming discards the change.
     */
    public void showConfirmDialog() {
        DialogUtils.createAlertDialog(mContext,
                mContext.getString(R.string.dialog_tips),
                mContext.getString(R.string.cancel_all_changed),
                mContext.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }, mContext.getString(R.string.sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Zeroing savedAlpha makes the following onBackPressed skip the dialog,
                        // report the revert and close through the base class.
                        savedAlpha = 0;
                        onBackPressed();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }, false, null).show();
    }

    public void setHideApplyAll(boolean hide) {
        hideApplyAll = hide;
    }

    @Override
    public int onBackPressed() {
        // For example, alpha 0.5 with the bar at 80 gives savedAlpha 0.8, so the dialog opens and
        // -1 tells the caller the back press was consumed; a bar at 0 never asks.
        if (savedAlpha != 0 && alpha != savedAlpha) {
            showConfirmDialog();
            return -1;
        } else {
            if (null != listener) {
                listener.onAlphaReverted(alpha);
            }
        }
        return super.onBackPressed();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_alpha, container, false);
        alphaSeekBar = (ExtSeekBar2) $(R.id.sb_alpha);
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also runs for setProgress calls from code (fromUser false), so savedAlpha tracks
                // setAlpha and onResume without sending a preview; progress 35 gives 0.35.
                savedAlpha = progress / 100.0f;// 透明度0到100
                if (fromUser && null != listener) {
                    listener.onAlphaPreview(savedAlpha);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        final TextView textView = (TextView) $(R.id.tvBottomTitle);
        textView.setText(R.string.subtitle_alpha);

        applyAllCheckBox = (CheckBox) $(R.id.cb_All);

        $(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        $(R.id.ivSure).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != listener) {
                    listener.onAlphaConfirmed(savedAlpha, applyAllCheckBox.isChecked());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Applied after the view is inflated, from the flag as it stands at that moment.
        applyAllCheckBox.setVisibility(hideApplyAll ? View.GONE : View.VISIBLE);
        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the bar to the starting value each time the fragment resumes, e.g. 0.42 becomes
        // progress 42.
        alphaSeekBar.setProgress(Math.round((alpha) * 100));
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        if (null != alphaSeekBar) {
            // The null check covers calls made before onCreateView; onResume then applies the
            // stored value. With a max of 100, 0.5 gives progress 50.
            alphaSeekBar.setProgress(Math.round(alpha * alphaSeekBar.getMax()));
        }
    }

    public void setListener(AlphaListener listener) {
        this.listener = listener;
    }
}

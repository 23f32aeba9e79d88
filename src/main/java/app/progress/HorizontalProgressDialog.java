/*
 * Shows a centered dialog with a message, a horizontal progress bar, a percent label and a cancel
 * icon. Values set before creation are kept in fields and applied in onCreate once the views are
 * found. Cancelling goes through an optional CancelListener that both the icon and the back key
 * call; without one, the back key keeps the default dialog behaviour and the icon does nothing.
 */
package app.progress;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.R;

import java.math.BigDecimal;

/**
 * 水平进度框
 */
public class HorizontalProgressDialog extends Dialog {
    public TextView messageView;
    public ProgressBar progressBar;

    public ImageView cancelButton;

    public TextView progressText;

    public String message;

    public boolean indeterminate;
    public int maxProgress = 100;
    public int progress = 0;
    /**
     * When set, the back key no longer runs the default cancel, so the listener decides whether
     * the dialog closes.
     */
    public CancelListener cancelListener = null;

    public HorizontalProgressDialog(Context context) {
        super(context, R.style.dialog);
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    public void setProgress(int progress) {
        // Clamps into 0..maxProgress; the bar and the percent label are touched only after
        // onCreate has assigned them.
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        if (progressBar != null) {
            progressBar.setMax(maxProgress);
            progressBar.setProgress(this.progress);

            // The percent is truncated: 37 of 200 is 18.5 and shows 18%. With maxProgress 0 the
            // division is skipped and the percent shows 0%.
            BigDecimal percent= new BigDecimal(maxProgress == 0 ? 0 : this.progress  * 100 / (double) maxProgress);
            progressText.setText(percent.intValue()  + "%");
        }
    }

    /**
     * Lets the anonymous click listener read the listener at click time, so a setCancelListener
     * call made after onCreate still takes effect.
     */
    public static CancelListener getCancelListener(HorizontalProgressDialog dialog){
        return dialog.cancelListener;
    }

    @Override
    public void onBackPressed() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dordavia_horizontal_progress_dialog, null);
        messageView = (TextView) view.findViewById(R.id.tvMessage);
        progressBar = (ProgressBar) view.findViewById(R.id.horiProgress);

        progressText = (TextView) view.findViewById(R.id.tvExportProgress);
        cancelButton = (ImageView) view.findViewById(R.id.ivCancelExport);
        // Looks the listener up on each click and skips it when null, then records the click with
        // SensorsDataAutoTrackHelper.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (HorizontalProgressDialog.getCancelListener(HorizontalProgressDialog.this) != null) {
                    HorizontalProgressDialog.getCancelListener(HorizontalProgressDialog.this).onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setMessage(message);
        setContentView(view);
        setIndeterminate(indeterminate);
        // The percent label is filled here only when the dialog starts determinate.
        if (!indeterminate) {
            setProgress(progress);
        }
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        this.onWindowAttributesChanged(lp);
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        }
    }

    /**
     * Re-clamps and redraws at once: moving the max from 200 to 120 with progress 150 leaves
     * progress 120 and shows 100%.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        setProgress(this.progress);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * Fired by the cancel icon and by the back key.
     */
    public interface CancelListener {
        void onCancel();
    }
}

/*
 * Shows a non-cancellable export dialog with a message, a progress bar, a percentage label and a
 * close button. A click on close first runs the caller's closeListener while the dialog is still
 * showing, then dismisses the dialog. setProgress writes one value to both the bar and the label.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lansosdk.videoeditor.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.media.util.TimeFormat;

public class ExportDialog extends Dialog {

    public TextView messageText;
    public TextView progressText;
    public View.OnClickListener closeListener;
    public ProgressBar progressBar;

    public ExportDialog(@NonNull Context context) {
        this(context, null);
    }

    public ExportDialog(@NonNull Context context, String message) {
        super(context, R.style.my_dialog);
        View view = View.inflate(getContext(), R.layout.sdk_export_dialog, null);
        setContentView(view);
        View close = view.findViewById(R.id.btn_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
                ExportDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Back presses and outside taps do nothing, so the dialog closes only through the close
        // button or the caller.
        setCancelable(false);
        messageText = view.findViewById(R.id.tv_message);
        progressText = view.findViewById(R.id.tv_progress);
        progressBar = view.findViewById(R.id.progress);
        // A null or empty message leaves the layout's default text in place.
        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
        }
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setProgress(float progress) {
        // The cast truncates, so 42.7 sets the bar to 42. The label formats the unrounded value
        // with TimeFormat.formatOneDecimal and appends "%".
        progressBar.setProgress((int) progress);
        progressText.setText(TimeFormat.formatOneDecimal(progress) + "%");
    }
}

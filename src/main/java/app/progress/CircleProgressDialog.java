/*
 * Shows a centered dialog with an optional message and a circular progress bar that can run
 * determinate or indeterminate. Setters keep their values in fields and touch the views only once
 * they exist, so anything set before the dialog is created is applied by onCreate after the layout
 * is inflated.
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
import android.widget.TextView;

import com.dordavia.R;
import com.dordavia.ui.CircleProgressBar;

/**
 * 圆形进度框
 */
public class CircleProgressDialog extends Dialog {
    public TextView messageView;
    public CircleProgressBar progressBar;

    public String message;

    public boolean indeterminate;
    public int maxProgress = 100;
    public int progress = 0;

    public CircleProgressDialog(Context context) {
        super(context, R.style.dialog);
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
            // A null or empty message hides the text view.
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    public void setProgress(int progress) {
        // Clamps into 0..maxProgress: with a max of 100, -5 becomes 0 and 150 becomes 100; a
        // negative max clamps every value to 0.
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        if (progressBar != null) {
            progressBar.setMax(maxProgress);
            progressBar.setProgress(this.progress);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dordavia_progress_dialog, null);
        messageView = (TextView) view.findViewById(R.id.tvMessage);
        progressBar = (CircleProgressBar) view.findViewById(R.id.pbProgress);
        setMessage(message);
        setContentView(view);

        // Progress is replayed only when determinate, and then the bar also receives maxProgress.
        setIndeterminate(indeterminate);
        if (!indeterminate) {
            setProgress(progress);
        }
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        this.onWindowAttributesChanged(lp);
    }

    public CircleProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        }
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        // Re-clamps the stored progress against the new max and pushes both to the bar: lowering
        // the max from 100 to 50 turns progress 80 into 50.
        setProgress(this.progress);
    }

    public int getMaxProgress() {
        return maxProgress;
    }
}

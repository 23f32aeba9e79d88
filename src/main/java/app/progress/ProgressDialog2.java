/*
 * Shows a centered dialog with a message, a progress bar and a percent label. Setters store their
 * value and update the views only after onCreate has looked them up, so earlier calls are applied
 * at creation.
 */
package app.progress;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dordavia.R;

/**
 * 简单进度框
 */
public class ProgressDialog2 extends Dialog {
    public TextView percentText;
    public TextView messageText;
    public ProgressBar progressBar;

    public boolean indeterminate;
    public int maxProgress = 100;
    public int progress = 0;
    private String message;

    public ProgressDialog2(Context context) {
        super(context, R.style.dialog);
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageText != null) {
            messageText.setText(message);
        }
    }

    public void setProgress(int progress) {
        // Clamped into 0..maxProgress. The percent is computed in long so progress times 100
        // cannot overflow int: 30 of 120 gives 3000 / 120 = 25%, and a max of 0 or less shows 0%.
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        if (progressBar != null) {
            progressBar.setMax(maxProgress);
            progressBar.setProgress(this.progress);
            percentText.setText((maxProgress > 0 ? (int) ((long) this.progress * 100 / maxProgress) : 0) + "%");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dordavia_dialog_advanced_progress, null));
        percentText = (TextView) findViewById(R.id.tv_progressNum);
        messageText = (TextView) findViewById(R.id.tv_message);
        progressBar = (ProgressBar) findViewById(R.id.import_progressBar);
        // A null message keeps the text defined in the layout.
        if (message != null) {
            messageText.setText(message);
        }

        setIndeterminate(indeterminate);
        if (!indeterminate) {
            // Only the bar gets the stored progress here; its max and the percent label keep their
            // layout values until setProgress runs.
            progressBar.setProgress(progress);
        }
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        this.onWindowAttributesChanged(lp);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        // Only stores the value; the bar and the stored progress change at the next setProgress
        // call.
        this.maxProgress = maxProgress;
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        }
    }
}

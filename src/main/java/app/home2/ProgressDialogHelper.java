/*
 * Wraps a non-cancelable AlertDialog around an inflated progress layout; the caller updates its
 * title text and progress bar during a download. The expected order is construct, optionally set
 * the cancel listener, show, call setFileName and setProgress, then dismiss. The dialog's Cancel
 * button runs the listener and then the analytics hook records the click.
 */
package app.home2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solnero.videoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.ui.kit.ResourceHelper;

public class ProgressDialogHelper {


    public TextView titleView;
    public ProgressBar progressBar;
    public AlertDialog dialog;

    /**
     * Read when Cancel is clicked rather than at construction, so it may be set or replaced after
     * the dialog is built.
     */
    public Runnable cancelListener;

    public ProgressDialogHelper(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.progress_view, null);
        titleView = view.findViewById(R.id.tvTitle);
        progressBar = view.findViewById(R.id.pbCompress);

        // setCancelable(false) blocks back-press and outside-touch dismissal, which leaves the
        // Cancel button as the user's only way out.
        dialog = new AlertDialog
                .Builder(context)
                .setCancelable(false)
                .setView(view).setNegativeButton(R.string.cancel, (d, w) -> {
                    if (cancelListener != null) {
                        cancelListener.run();
                    }

                    SensorsDataAutoTrackHelper.trackDialog(d, w);
                })
                .create();
    }

    public void setCancelListener(Runnable listener){
        cancelListener = listener;
    }

    public void show(){
        // The isShowing checks turn repeated show or dismiss calls into no-ops.
        if(dialog != null && !dialog.isShowing()){
            dialog.show();
        }
    }

    public void setFileName(String fileName){
        titleView.setText(
                String.format( ResourceHelper.getString(R.string.v131_download_file),fileName )
        );
    }

    public void setProgress(int progress){
        progressBar.setProgress( progress );
    }

    public void dismiss(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}

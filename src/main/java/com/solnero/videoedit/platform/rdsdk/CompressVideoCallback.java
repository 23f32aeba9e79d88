/*
 * Shows a modal progress dialog while the SDK compresses a video, updates its bar as progress
 * arrives, and on error or completion closes the dialog and runs the optional fail or success
 * action. onCompressStart must run first, since it creates the bar that onProgress updates and
 * sets startDate, which onCompressComplete reads. The finished file is passed to SDKUtils for
 * export and playback.
 */
package com.solnero.videoedit.platform.rdsdk;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.solnero.videoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dordavia.api.SdkEntry;
import com.dordavia.callback.ICompressVideoCallback;
import com.dordavia.manager.VideoMetadataRetriever;

import java.util.Date;

public class CompressVideoCallback implements ICompressVideoCallback {

    public AlertDialog dialog;
    public ProgressBar progressBar;
    public Context context;
    public Button btnCancel;
    public Date startDate;
    public Runnable success;
    public Runnable fail;

    /**
     * Either action may be null, and the one-argument constructor leaves both null, so an error or
     * completion then only closes the dialog.
     */
    public CompressVideoCallback(Context context, Runnable success, Runnable fail) {
        this.context = context;
        this.success = success;
        this.fail = fail;
    }

    public CompressVideoCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onCompressStart() {
        startDate = new Date(System.currentTimeMillis());
        View view = LayoutInflater.from(context).inflate(R.layout.progress_view, null);
        progressBar = view.findViewById(R.id.pbCompress);
        btnCancel = (Button) view.findViewById(R.id.btnCancelCompress);
        // The view's button and the dialog's positive button both cancel through SdkEntry, and
        // each click is also reported to analytics.
        btnCancel.setOnClickListener(v -> {
            SdkEntry.cancelCompressVideo();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(R.string.cancel, (dialogInterface, which) -> {
                    SdkEntry.cancelCompressVideo();
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                }).show();
        // Touching outside does not close the dialog, so only a cancel button, an error or
        // completion closes it.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onProgress(int progress, final int total) {
        // Progress that arrives before onCompressStart finds no bar and is dropped. Setting the
        // max on each call makes the fill progress/total, so 30 of 120 shows a quarter.
        if (null != progressBar) {
            progressBar.setMax(total);
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void onCompressError(String errorMessage) {
        Log.e("CompressVideoCallback", errorMessage);
        if (null != dialog) {
            dialog.dismiss();
            // Clearing the field makes any later dismiss in this class a no-op.
            dialog = null;
        }
        if (fail != null) {
            fail.run();
        }
    }

    @Override
    public void onCompressComplete(String outputPath) {
        Date endDate = new Date(System.currentTimeMillis());
        long time = endDate.getTime() - startDate.getTime();
        VideoMetadataRetriever mmr = new VideoMetadataRetriever();
        mmr.setDataSource(outputPath);
        float duration = Float.valueOf(mmr.extractMetadata(5));
        SDKUtils.onVideoExport(context, outputPath);
        SDKUtils.onPlayVideo(context, outputPath);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (success != null) {
            success.run();
        }
    }
}

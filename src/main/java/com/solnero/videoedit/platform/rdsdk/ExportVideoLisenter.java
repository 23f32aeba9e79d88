/*
 * Drives the export progress UI for one short-video draft through the SDK's ExportListener
 * callbacks. onExportStart shows a progress dialog whose negative button cancels the export,
 * onExporting advances its bar by frame count, and onExportEnd closes the dialog. On success it
 * offers to delete the draft before playing the result; on failure it reports the error and
 * removes the output file. setPath must be called with the output file before the export ends,
 * since both outcomes use mPath. onExportStart must run before onExportEnd, which dismisses
 * mDialog.
 */
package com.solnero.videoedit.platform.rdsdk;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnero.videoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.alvaza.VirtualVideo;
import com.alvaza.listener.ExportListener;
import com.dordavia.api.IShortVideoInfo;
import com.dordavia.api.SdkEntry;

import app.export.popup.DeleteConfirmDialog;
import app.util3.FileUtils2;
import app.ui.kit.ToastUtils;

/**
 * 功 能：导出视频监听器
 */
public class ExportVideoLisenter implements ExportListener {

    public TextView mTvTitle;
    public ProgressBar mProgressBar;
    public String mPath;
    public Context context;
    public IShortVideoInfo mVideoInfo;
    public AlertDialog mDialog;

    public ExportVideoLisenter(Context context, IShortVideoInfo info) {
        this.context = context;
        this.mVideoInfo = info;
    }

    @Override
    public void onExportEnd(int result, int errorID, String exportPath) {
        mDialog.dismiss();
        // Any result at or above RESULT_SUCCESS counts as success.
        if (result >= VirtualVideo.RESULT_SUCCESS) {
            SDKUtils.onVideoExport(context, this.mPath);
            // Both buttons play the exported video. The confirm path first deletes the draft for
            // mVideoInfo and shows a warning if that fails, but still plays the video.
            DeleteConfirmDialog releaseDialog = new DeleteConfirmDialog(context, R.string.itn_draft_dialog_title_release, () -> {
                if (!SdkEntry.deleteDraft(context, mVideoInfo)) {
                    ToastUtils.showWarningToast(R.string.itn_delete_failed);
                }
                SDKUtils.onPlayVideo(context, this.mPath);
            }, () -> {
                SDKUtils.onPlayVideo(context, this.mPath);
            });
            releaseDialog.showCenter();
        } else {
            ToastUtils.showWarningToast(R.string.itn_export_failed);
            // Removes the output at mPath, the path given to setPath.
            FileUtils2.deleteFile(this.mPath);
        }
    }

    @Override
    public void onExportStart() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.progress_view, null);
        mTvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        mTvTitle.setText(R.string.itn_exporting);
        mProgressBar = (ProgressBar) contentView.findViewById(R.id.pbCompress);
        mDialog = new AlertDialog.Builder(context).setView(contentView).setNegativeButton(R.string.itn_draft_dialog_neg, (dialog, which) -> {
            SdkEntry.cancelExport();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }).show();
        mDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onExporting(int currentFrame, int totalFrame) {
        // Guards against progress arriving before onExportStart has built the bar. The max is
        // reset to totalFrame on each call, so the bar stays in frame units.
        if (mProgressBar != null) {
            mProgressBar.setMax(totalFrame);
            mProgressBar.setProgress(currentFrame);
        }
        return true;
    }

    public void setPath(String url) {
        mPath = url;
    }
}

/*
 * Starts downloading a video as soon as the dialog is built and shows progress as a bar and a
 * percentage. FileDownloader reports through an anonymous listener whose callbacks update the view
 * and reset downloadId when the task ends. On completion the file is passed to SDKUtils.insertMp4,
 * a toast is shown and the dialog closes. The close button pauses a running task, whose paused
 * callback then closes the dialog; when nothing is running, the button closes the dialog directly.
 */
package app.export.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.solnero.videoedit.R;
import com.solnero.videoedit.platform.rdsdk.SDKUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.binding.DownloadVideoPopupBinding;
import app.ui.kit.ToastUtils;
import app.ui.popup.AnimatedDialog;
import app.util3.FileUtils2;
import app.util3.SensorsTracker;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;

public class DownloadVideoDialog extends AnimatedDialog<DownloadVideoPopupBinding> {

    /**
     * This holds the id of the running task, or 0 when none is running; cancelDownload relies on 0
     * to mean there is nothing to pause.
     */
    public int downloadId;

    public DownloadVideoDialog(Context context,String url) {
        super(context, LayoutInflater.from(context).inflate(R.layout.pop_download_video, null));

        // The download starts inside the constructor, before the close button is wired, so
        // creating the dialog begins network work.
        startDownload(url);
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                cancelDownload();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void cancelDownload() {
        // Pausing does not close the dialog here; the paused callback closes it once the task
        // stops.
        if(downloadId != 0) {
            com.liulishuo.filedownloader.FileDownloader.getImpl().pause(downloadId);
        } else {
            dismissDialog();
        }

    }

    private void updateProgress(boolean finished,int percent) {
        binding.progressView.setProgress(percent);
        // The percent is shown as given; for example, 25 becomes "25%".
        binding.percentText.setText(percent + "%");
        if (finished) {
            dismissDialog();
        }
    }

    private void startDownload(String url) {
        SensorsTracker.trackTask("教程视频下载按钮点击");
        // An empty or null url shows a warning and leaves downloadId at 0, so the close button
        // simply dismisses the dialog.
        if(TextUtils.isEmpty(url)) {
            ToastUtils.showWarningToast("无效的资源");
            return;
        }
        updateProgress(false,0);

        // The target file sits in the download directory under a name generated from the url.
        File file = new File(FileUtils2.getDownloadDir(), FileUtils2.generateFileName(url));

        FileUtils2.removeNoMediaFile(FileUtils2.getDownloadDir());

        downloadId = com.liulishuo.filedownloader.FileDownloader.getImpl().create(url)
                .setPath(file.getAbsolutePath())
                .setListener(new DownloadListenerAdapter() {
                    @Override
                    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.pending(task, soFarBytes, totalBytes);
                        // The ratio is computed in float so soFarBytes * 100 cannot overflow int.
                        // For example, 30,000,000 of 60,000,000 bytes gives 50, whereas the int
                        // product 3,000,000,000 would overflow.
                        updateProgress(false, (int) ((soFarBytes * 100.0f) / totalBytes));
                    }

                    @Override
                    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        updateProgress(false, (int) ((soFarBytes * 100.0f) / totalBytes));
                    }

                    @Override
                    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);
                        ToastUtils.showWarningToast("已取消下载");
                        // A pause is reported to the user as a cancel: the dialog closes and
                        // downloadId resets to 0.
                        updateProgress(true, 0);
                        downloadId = 0;
                    }

                    @Override
                    public void completed(BaseDownloadTask task) {
                        SensorsTracker.trackTask("教程视频下载成功");

                        // The saved file is passed to SDKUtils.insertMp4 before the success toast
                        // is shown.
                        SDKUtils.insertMp4(context,file.getAbsolutePath(),false);
                        ToastUtils.showToast("视频下载成功\n已保存至本地");
                        updateProgress(true, 100);
                        downloadId = 0;
                    }

                    @Override
                    public void error(BaseDownloadTask task, Throwable e) {
                        ToastUtils.showWarningToast("视频下载失败\n请检查网络设置");
                        // On failure the dialog closes and the id resets, so retrying needs a new
                        // dialog.
                        updateProgress(true, 0);
                        downloadId = 0;
                    }
                })
                .start();
    }

    /**
     * Supplies empty bodies for pending, paused and warn, so the anonymous listener above only has
     * to provide the remaining callbacks.
     */
    public static abstract class DownloadListenerAdapter extends FileDownloadListener {
        @Override
        public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        public void warn(BaseDownloadTask task){
        }

    }

}

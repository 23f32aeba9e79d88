/*
 * Downloads a resource archive through DownLoadUtils while a progress dialog shows its progress,
 * then unzips it into the resource unzip directory off the main thread. If the archive already
 * exists in the download directory, no download starts and unzipping begins at once. When the
 * unzip result is a directory, each of its entries is renamed into the unzip directory. The dialog
 * then reaches 100 and is dismissed on the main thread before the completion runnable runs, while
 * any failure shows a warning toast and dismisses the dialog.
 */
package app.util4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.solnero.videoedit.R;
import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownFileListener;

import app.home2.ProgressDialogHelper;
import app.resource.ResourceDirs;
import app.rxbus.RxSchedulers;
import app.ui.kit.ToastUtils;
import app.util3.FileUtils2;

import io.reactivex.Flowable;

import java.io.File;

public class DownloadUtil2 {
    private static final String TAG = "DownloadUtil";

    public static void unzip(File file, Runnable runnable, ProgressDialogHelper progressDialogHelper) {
        unzipAndMove(file, runnable, progressDialogHelper);
    }

    @SuppressLint("CheckResult")
    public static void unzipAndMove(File file, Runnable runnable, ProgressDialogHelper progressDialogHelper) {
        // Mapping, listing and renaming run on the io scheduler through ioToMainScheduler; only
        // the two subscribe callbacks run on the main thread.
        Flowable.just(file).map(f -> FileUtils2.unzipFile(f, ResourceDirs.getUnzipDir())).map(f -> {
            if (f.exists() && f.isDirectory()) {
                return f.listFiles();
            }
            return new File[]{f};
        }).map(fs -> {
            for (File f : fs) {
                String name = f.getName();
                f.renameTo(new File(ResourceDirs.getUnzipDir(), name));
            }
            return true;
        }).compose(RxSchedulers.ioToMainScheduler())
                .subscribe(res -> {
                    progressDialogHelper.setProgress(100);
                    progressDialogHelper.dismiss();
                    if (runnable != null) runnable.run();
                }, throwable -> {
                    Log.e("dev_log", "unzip: " + throwable.getMessage(), throwable);
                    ToastUtils.showWarningToast(R.string.v131_init_res_fail);
                    progressDialogHelper.dismiss();
                });
    }

    public static void downloadResource(Context context, String url, String name, Runnable onComplete) {
        ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(context);
        progressDialogHelper.setFileName(name);
        progressDialogHelper.setProgress(0);
        progressDialogHelper.show();
        File file = new File(FileUtils2.getDownloadDir(), name);
        if (file.exists()) {
            unzipAndMove(file, onComplete, progressDialogHelper);
            return;
        }
        // The url's hashCode is passed as the download id that DownLoadUtils reports back in its
        // callbacks.
        DownLoadUtils loadUtils = new DownLoadUtils(context, url.hashCode(), url, file.getAbsolutePath());
        // Cancelling the dialog stops the download through DownLoadUtils, and that then ends in
        // the Canceled callback's toast.
        progressDialogHelper.setCancelListener(() -> loadUtils.setCancel());
        loadUtils.DownFile(new IDownFileListener() {
            @Override
            public void Canceled(long id) {
                Log.d(TAG, "Canceled() called with: id = [" + id + "]");
                ToastUtils.showWarningToast(R.string.v131_init_res_fail);
            }

            @Override
            public void onProgress(long id, int progress) {
                // Progress is held at 99 so that the dialog shows 100 only after unzipping
                // succeeds.
                if (progress >= 99) {
                    progressDialogHelper.setProgress(99);
                } else {
                    progressDialogHelper.setProgress(progress);
                }
            }

            @Override
            public void Finished(long id, String path) {
                // unzip() just forwards to unzipAndMove; the local file is used and the reported
                // path is not.
                unzip(file, onComplete, progressDialogHelper);
            }
        });
    }
}

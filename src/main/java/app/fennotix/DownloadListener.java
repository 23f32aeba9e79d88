/*
 * Handles the events of one download begun by DownloadStarter, reaching the task bean, the manager
 * and the caller's callback through starter. Progress goes straight to the callback, and a cancel
 * shows a toast and reports failure. On finish the file is renamed with the task's id and passed
 * to the manager for insertion. The server's task record is then fetched by TaskFetcher and
 * settled by TaskStatusCallback.
 */
package app.fennotix;

import com.solnero.videoedit.R;
import com.alvaza.base.downfile.utils.IDownFileListener;

import app.rxbus.RxSchedulers;
import app.ai.image.FileDirUtil;
import app.ui.kit.DisplayHelper;
import app.ui.kit.ToastUtils;
import app.util3.UserManager;

import java.io.File;

public class DownloadListener implements IDownFileListener {
    public final DownloadStarter starter;

    public DownloadListener(DownloadStarter downloadStarter) {
        this.starter = downloadStarter;
    }

    @Override
    public void Canceled(long l) {
        ToastUtils.showToastNoImage(DisplayHelper.getContext().getResources().getString(R.string
                .video_download_failed));
        starter.callback.onDownloadResult(starter.bean, false);
    }

    @Override
    public void Finished(long id, String savePath) {
        File tmp = new File(savePath);
        File file = new File(FileDirUtil.getOrCreateDir("export").getAbsolutePath(), tmp.getName());
        // Example: a downloaded "a.mp4" with videoae id 7 becomes "ae_bg_producing_7_a.mp4" in the
        // export directory, the same directory DownloadStarter downloads into.
        String newName = "ae_bg_producing_" + starter.bean.getVideoae_id() + "_" + tmp.getName();
        File renamedFile = new File(FileDirUtil.getOrCreateDir("export").getAbsolutePath(), newName);
        // If the rename fails, the unrenamed path is reported instead, so insertion happens either
        // way.
        if (file.renameTo(renamedFile)){
            starter.manager.notifyFinish(renamedFile.getAbsolutePath());
        }else {
            starter.manager.notifyFinish(file.getAbsolutePath());
        }

        UserManager.fetchUser()
                .flatMap(new TaskFetcher(this))
                .compose(RxSchedulers.ioToMainScheduler())
                .subscribe(new TaskStatusCallback(this));
    }

    @Override
    public void onProgress(long l, int i) {
        starter.callback.reportProgress(l, i);
    }
}

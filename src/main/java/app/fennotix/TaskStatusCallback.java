/*
 * Settles a finished download once the server's task-record request returns. Success posts a
 * successful MineListChangeEvent for the task on RxBus, drops the task's downloadTasks entry,
 * reports true to the caller's callback and deletes the server task. Failure shows a toast, posts
 * a failed event, drops the entry and reports false. Either way the entry goes, so addDownloadTask
 * accepts the task id again.
 */
package app.fennotix;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.UserTask;
import com.telrolin.frame.exception.AppException;

import app.net.callback.ApiObserver;
import app.rxbus.RxBus;
import app.ui.kit.DisplayHelper;
import app.ui.kit.ToastUtils;

public class TaskStatusCallback extends ApiObserver<UserTask> {
    private DownloadListener listener;

    public TaskStatusCallback(DownloadListener downloadListener) {
        listener = downloadListener;
    }

    @Override
    public void onSuccess(UserTask userTask) throws Exception {
        super.onSuccess(userTask);

        String taskId = listener.starter.bean.getTask_id();
        MineListChangeEvent minsLIstChangeEvent = new MineListChangeEvent(0, 10);
        minsLIstChangeEvent.setSuccess(true);
        minsLIstChangeEvent.setTaskId(taskId);
        RxBus.getDefault().post(minsLIstChangeEvent);

        listener.starter.manager.getDownloadTasks().remove(taskId);
        listener.starter.callback.onDownloadResult(listener.starter.bean, true);
        // The server task is deleted only after the local result is reported; deleteUserTask runs
        // its own request and does not touch downloadTasks.
        listener.starter.manager.deleteUserTask(taskId);
    }

    @Override
    public void onFail(AppException apiException) {
        ToastUtils.showToastNoImage(DisplayHelper.getContext().getResources().getString(R.string
                .video_download_failed));
        super.onFail(apiException);
        MineListChangeEvent minsLIstChangeEvent = new MineListChangeEvent(0, 10);
        minsLIstChangeEvent.setSuccess(false);
        minsLIstChangeEvent.setTaskId(listener.starter.bean.getTask_id());
        RxBus.getDefault().post(minsLIstChangeEvent);
        listener.starter.manager.getDownloadTasks().remove(listener.starter.bean.getTask_id());
        listener.starter.callback.onDownloadResult(listener.starter.bean, false);
    }
}

/*
 * Keeps, as a process-wide singleton, the list of pending server tasks and a map of running
 * downloads keyed by task id. refreshTasks rebuilds the list from the server. addDownloadTask
 * starts a download through DownloadStarter, whose DownloadListener renames the file and hands it
 * to notifyFinish for SDKUtils.insertMp4. TaskStatusCallback then clears the map entry and deletes
 * the server task.
 */
package app.fennotix;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.NonNull;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.NetData;
import com.solnero.videoedit.common.data.UserTask;
import com.solnero.videoedit.common.data.UserTaskBean;
import com.solnero.videoedit.common.data.setting.User;
import com.solnero.videoedit.platform.rdsdk.SDKUtils;
import com.telrolin.frame.exception.AppException;
import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.dordavia.hundun.intef.AEProgressListener;

import app.net.ApiClient;
import app.net.callback.ApiObserver;
import app.rxbus.RxSchedulers;
import app.ui.kit.DisplayHelper;
import app.ui.kit.ToastUtils;
import app.util3.UserManager;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.reactivestreams.Publisher;

public class ProducingAEManager {
    public static final String TAG = "ProducingAEManager";
    //   代表SDK得任务已经被下载完成
    public static final String VIDEOAE_PRODUCED = "2";
    /**
     * Rebuilt by refreshTasks and returned live by getTaskList, so WorkRoomFragment reads the same
     * list that later refreshes clear and refill.
     */
    private List<UserTaskBean> taskList = new ArrayList<>();
    /**
     * An entry exists from the moment startDownload schedules a download until it succeeds, fails
     * or is cancelled. isDownloading and the duplicate check both rely on it.
     */
    private HashMap<String, DownLoadUtils> downloadTasks = new HashMap<>();
    InsertListener insertListener = new InsertListener();

    /**
     * reportProgress receives DownloadListener's progress events; onDownloadResult gets false on
     * cancel or a failed status request, and true once the status request succeeds.
     */
    public interface DownloadCallback {
        void reportProgress(long downTotal, int progress);

        void onDownloadResult(UserTaskBean bean, boolean success);
    }

    /**
     * Returns true from the moment startDownload schedules the download, since a placeholder
     * entry is added there before DownloadStarter runs.
     */
    public boolean isDownloading(String taskId) {
        return downloadTasks.containsKey(taskId);
    }

    /**
     * Package-private and returns the live map, so DownloadStarter and TaskStatusCallback add and
     * remove entries directly.
     */
    HashMap<String, DownLoadUtils> getDownloadTasks() {
        return downloadTasks;
    }

    public void addDownloadTask(UserTaskBean bean, DownloadCallback callback) {
        // A null placeholder also counts as present, so a second call while a download is only
        // scheduled is ignored as well.
        if (!downloadTasks.containsKey(bean.getTask_id())) {
            startDownload(bean, callback);
        } else {
            Log.w(TAG, "addDownTask already contains");
        }
    }

    public List<UserTaskBean> getTaskList() {
        return taskList;
    }

    @SuppressLint("CheckResult")
    public Flowable<UserTask> fetchUserTasks() {
        return UserManager.fetchUser().flatMap(new Function<User, Publisher<UserTask>>() {
            @Override
            public Publisher<UserTask> apply(User user) throws Exception {
                return ApiClient.getMainApi().getUserTask(user.getUsername(), user.getUsertoken(), "0");
            }
        });
    }

    @SuppressLint("CheckResult")
    public void deleteUserTask(String taskId) {
        UserManager.fetchUser().flatMap(new Function<User, Publisher<NetData>>() {
            @Override
            public Publisher<NetData> apply(User user) throws Exception {
                return ApiClient.getMainApi().deleteUserTask(user.getUsername(), user.getUsertoken(), taskId);
            }
        }).compose(RxSchedulers.ioToMainScheduler())
                .subscribe(new ApiObserver<NetData>() {
                    @Override
                    public void onSuccess(NetData netData) throws Exception {
                        super.onSuccess(netData);
                    }

                    @Override
                    public void onFail(AppException e) {
                        super.onFail(e);
                    }
                });
    }

    public void removeTask(UserTaskBean bean) {
        // Leaves downloadTasks untouched; removal relies on UserTaskBean's equals.
        taskList.remove(bean);
    }

    /**
     * onFinish passes the finished file's path to SDKUtils.insertMp4; onTick ignores the tick.
     */
    private class InsertListener implements AEProgressListener {
        @Override
        public void onFinish(String path) {
            Log.i(TAG, " onFinish Download " + path);
            SDKUtils.insertMp4(DisplayHelper.getContext(), path, false);
        }

        @Override
        public void onTick(String time) {

        }
    }

    public ProducingAEManager() {
    }

    /**
     * Holder class: INSTANCE is created when getInstance first touches it, and class
     * initialization makes that happen once. The public constructor still allows separate
     * instances that share none of this state.
     */
    private static class SingletonHolder {
        private static final ProducingAEManager INSTANCE = new ProducingAEManager();
    }

    public static ProducingAEManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @SuppressLint("CheckResult")
    private void startDownload(UserTaskBean bean, @NonNull DownloadCallback callback) {
        // Already-produced tasks return before any placeholder is stored, so the callback gets no
        // result for them.
        if (bean.getStatus().equals(VIDEOAE_PRODUCED)) {
            return;
        }
        // Placeholder so that a second addDownloadTask for this task id is ignored until it ends.
        downloadTasks.put(bean.getTask_id(), null);
        UserManager.getInstance().getUser();
        // The success handler is empty because progress and results arrive through
        // DownloadListener. An error thrown in DownloadStarter shows a toast and drops the
        // placeholder, so the task can be added again.
        Flowable.just(bean.getVideo())
                .map(new DownloadStarter(this, callback, bean))// 开始下载逻辑
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())// 在工作线程执行下载逻辑
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(url -> {

                }, error -> {
                    ToastUtils.showToastNoImage(DisplayHelper.getContext().getResources().getString(R.string.video_download_failed));
                    downloadTasks.remove(bean.getTask_id());
                });
    }

    public void addTask(UserTaskBean userTaskBean) {
        taskList.add(userTaskBean);
    }

    public void addTasks(List<UserTaskBean> list) {
        taskList.addAll(list);
    }

    public void clearTasks() {
        taskList.clear();
    }

    /**
     * Called by DownloadListener.Finished with the renamed path, or with the original one if
     * renaming failed.
     */
    public void notifyFinish(String path) {
        insertListener.onFinish(path);
    }

    @SuppressLint("CheckResult")
    public void refreshTasks(final TaskCallback callback) {
        UserManager.fetchUser()
                .flatMap(new Function<User, Publisher<UserTask>>() {
                    @Override
                    public Publisher<UserTask> apply(User user) throws Exception {
                        return ApiClient.getMainApi().getUserTask(user.getUsername(), user.getUsertoken(), "0");
                    }
                })
                .compose(RxSchedulers.ioToMainScheduler())
                .subscribe(new ApiObserver<UserTask>() {
                    @Override
                    public void onSuccess(UserTask userTask) throws Exception {
                        super.onSuccess(userTask);
                        ProducingAEManager.getInstance().clearTasks();
                        List<UserTaskBean> userTaskBeanList = userTask.getData();
                        for (int i = 0; i < userTaskBeanList.size(); i++) {
                            UserTaskBean userTaskBean = userTaskBeanList.get(i);
                            if (userTaskBean.getStatus().equals("1")){
                            }else {
                            }
                            // Example: beans with is_download "1", "0" and "1" leave just the
                            // middle one in the list.
                            if (!userTaskBean.getIs_download().equals("1")) {
                                // 这是说可以下载了的任务
                                ProducingAEManager.getInstance().addTask(userTaskBean);
                            }
                        }
                        // The callback receives the live list, not a copy.
                        callback.onDataLoaded(ProducingAEManager.getInstance().getTaskList());
                    }

                    @Override
                    public void onFail(AppException e) {
                        super.onFail(e);
                        callback.onFinish();
                    }
                });
    }

    public void cancelDownload(String taskId) {
        // Acts only once DownloadStarter has stored a real handle. While the entry is still the
        // null placeholder, nothing is cancelled and the entry remains.
        if (downloadTasks.get(taskId) != null) {
            downloadTasks.get(taskId).setCancel();
            downloadTasks.remove(taskId);
        }
    }
}

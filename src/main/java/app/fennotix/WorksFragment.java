/*
 * Shows the user's works as one list built from two sources: .mp4/.mp3 files in the local export
 * folder, and creation tasks fetched from the server. refreshData resets state and starts both
 * loads side by side. Local files go into viewModel and server tasks into taskAdapter, and both
 * sit in one MultiTypeAdapter, so the empty or content view is decided by looking at both lists
 * together. Each refresh schedules a check 30 seconds later that refreshes again only while some
 * server task has status "0", and hiding the page cancels it. Taps are routed by task status for
 * server items and open a player for local files.
 */
package app.fennotix;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.UserTask;
import com.solnero.videoedit.common.data.UserTaskBean;
import com.solnero.videoedit.common.data.works.Media;
import com.solnero.videoedit.platform.rdsdk.NewRdSdk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dordavia.manager.VideoMetadataRetriever;

import app.home.adapter.MediaVm;
import app.net.callback.ApiObserver;
import app.permission.model.AppRouter;
import app.recycler.MultiTypeAdapter;
import app.rxbus.RxBus;
import app.rxbus.RxSchedulers;
import app.ui.base.BaseRefreshFragment;
import app.ui.kit.ToastUtils;
import app.util3.FileUtils2;
import app.util3.SensorsTracker;
import app.util3.TimeUtils;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

//作品
@Route(path = "/fragment/work")
public class WorksFragment extends BaseRefreshFragment<Media, MediaVm> implements MediaVm.MediaCallback {

    /**
     * Handle of the background duration lookup started after each local load. disposeLoad cancels
     * it so an older lookup stops updating rows once a newer refresh begins.
     */
    public Disposable loadDisposable;
    /**
     * One retriever serves every duration lookup. The items are read one after another in a single
     * stream, so the same instance is reused for each file.
     */
    public VideoMetadataRetriever retriever = new VideoMetadataRetriever();
    private MediaVm taskAdapter = new MediaVm(this);
    /**
     * Set through setListener; it receives the local file list after each load.
     */
    public MineFragment.DataCallback dataCallback;
    /**
     * Task ids already added in the current response. It is cleared at the start of refreshData
     * and used to skip repeated task_id entries.
     */
    private Set<String> taskIds = new HashSet<>();
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that built the
     * fragment. It carries both the UI updates and the 30-second poll.
     */
    private Handler refreshHandler = new Handler();
    /**
     * True when the last server response held at least one task with status "0". refreshRunnable
     * reads it to decide whether to refresh again.
     */
    private boolean hasProducing = false;

    /**
     * refreshData is the only place that posts this, so the poll cycle ends once a response has no
     * producing task.
     */
    public Runnable refreshRunnable = () -> {
        if (hasProducing) {
            refreshData();
        }
    };

    /**
     * Called from MediaVm after a save, and reloads both lists.
     */
    @Override
    public void onSaveFinished() {
        refreshData();
    }

    /**
     * Returns empty data; the lists are filled by refreshData instead.
     */
    @Override
    public Flowable<Data<List<Media>>> createDataSource() {
        return Flowable.just(Data.emptyData());
    }

    @Override
    public MediaVm createViewModel() {
        return new MediaVm(this);
    }

    @Override
    public MultiTypeAdapter createAdapter(MediaVm mediaVm) {
        // taskAdapter holds the server tasks and mediaVm holds the local export files, both in one
        // adapter.
        return new MultiTypeAdapter(taskAdapter, mediaVm);
    }

    /**
     * The adapter holds both the task section and the local section, so this counts items of both.
     */
    @Override
    public boolean hasData() {
        return adapter != null && adapter.getItemCount() > 0;
    }

    /**
     * If the handle is null or already disposed, this only clears the field.
     */
    private void disposeLoad() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        loadDisposable = null;

    }

    /**
     * Shows the empty view only when both the local files and the server tasks are gone; otherwise
     * the remaining section stays visible.
     */
    @Override
    public void onDeleted() {
        if (this.viewModel.getItems().isEmpty() && taskAdapter.getItems().isEmpty()) {
            showEmpty();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void refreshData() {
        // Drop the previous duration lookup and the pending poll first, so refreshes from pull,
        // poll and download callbacks don't stack up.
        disposeLoad();
        refreshHandler.removeCallbacks(refreshRunnable);
        taskIds.clear();
        Flowable.just(FileUtils2.getExportDir())
                .map(file -> {
                    // The listing is taken before FileUtils2.removeNoMediaFile runs, so it
                    // reflects the folder as it was. Only names ending in .mp4 or .mp3 survive the
                    // next step.
                    File[] files = file.listFiles();
                    FileUtils2.removeNoMediaFile(file);
                    return Arrays.asList(files);
                })
                .map(list -> {
                    // Newest modification time first: files modified at 200 and 100 come out in
                    // the order 200, 100.
                    Collections.sort(list, (o1, o2) -> {
                        return Long.compare(o2.lastModified(), o1.lastModified());
                    });
                    List<Media> mediaList = new ArrayList<>();
                    for (File file : list) {
                        // The match is case-sensitive on the exact suffix. The file's own path
                        // doubles as its cover.
                        if (file.getName().endsWith(".mp4") || file.getName().endsWith(".mp3")) {
                            Media media = new Media();
                            media.setCover(file.getAbsolutePath());
                            media.setPath(file.getAbsolutePath());
                            media.setName(FileUtils2.getFileName(file));
                            media.setCreateTime(TimeUtils.formatDateTimeMinute(file.lastModified()));
                            mediaList.add(media);
                        }
                    }
                    return mediaList;
                })
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(list -> {
                    // The list update, the callback and the spinner stop are all posted through
                    // refreshHandler.
                    refreshHandler.post(() -> {
                        viewModel.setData(list);
                        onPageDataLoaded(list);
                        refreshLayout.setRefreshing(false);
                        // Second pass over the same list. Items that already have a time pass
                        // through unchanged; the others get their duration read from the file.
                        // Each result updates its row in place, and a file that fails to read is
                        // only logged and keeps no time.
                        loadDisposable = Flowable
                                .fromIterable(list)
                                .map(media -> {
                                    if (!TextUtils.isEmpty(media.getTime())) {
                                        return media;
                                    }
                                    try {
                                        retriever.setDataSource(media.getPath());
                                        media.setTime(formatDuration(retriever.extractMetadata(VideoMetadataRetriever.METADATA_KEY_DURATION)));
                                    } catch (Exception e) {
                                        Log.i("WorksFragment", "read duration error: " + media.getPath());
                                    }
                                    return media;
                                })
                                .compose(RxSchedulers.ioToMainScheduler())
                                .subscribe(media -> {
                                    viewModel.updateMedia(media, 1);
                                }, error -> {
                                });
                    });
                }, error -> {
                    // A failure of the local scan is only logged.
                    Log.i("WorksFragment", "getExportVideoFile error");
                });
        //外导合成
        ProducingAEManager
                .getInstance()
                .fetchUserTasks()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ApiObserver<UserTask>() {
                    @Override
                    public void onSuccess(UserTask userTask) throws Exception {
                        List<UserTaskBean> usertasks = userTask.getData();
                        List<Media> usermedia = new ArrayList<>();
                        // The manager's task list is rebuilt on every response, in the sorted
                        // order below.
                        ProducingAEManager.getInstance().clearTasks();
                        // Same status code: older create_time first. Different code: higher
                        // statusToCode first ("2"→2, "0"→1, anything else→0). Inserting at index 0
                        // below reverses this, so status "1" items show first and the newest come
                        // first within each status.
                        Collections.sort(usertasks, (o1, o2) -> {
                            if (statusToCode(o1.getStatus()) == statusToCode(o2.getStatus())) {
                                return Integer.compare(Integer.parseInt(o1.getCreate_time()), Integer.parseInt(o2.getCreate_time()));
                            } else
                                return Integer.compare(statusToCode(o2.getStatus()), statusToCode(o1.getStatus()));
                        });
                        // Reset before the loop so that the poll stops as soon as no task in this
                        // response has status "0".
                        hasProducing = false;
                        for (int i = 0; i < usertasks.size(); i++) {
                            UserTaskBean bean = usertasks.get(i);
                            ProducingAEManager.getInstance().addTask(bean);
                            Media media = new Media();
                            media.setCover(bean.getVideoae_cover());
                            media.setName(bean.getVideoae_name());
                            media.setPath(bean.getVideo());
                            // create_time is in seconds; multiplying by 1000 gives the
                            // milliseconds also used for local files. For example, "90" becomes
                            // 90000.
                            media.setCreateTime(TimeUtils
                                    .formatDateTimeMinute(Long.parseLong(bean.getCreate_time()) * 1000L));
                            // Server items are not in the local list, so the duration pass never
                            // fills their time.
                            media.setTime("");
                            if (bean.getStatus().equals("0")) {
                                hasProducing = true;
                            }
                            media.setUserTaskBean(bean);
                            // A repeated task_id is left out of the list, but addTask above has
                            // already run for it.
                            if (!taskIds.contains(bean.getTask_id())) {
                                usermedia.add(0, media);
                                taskIds.add(bean.getTask_id());
                            }
                            // Queues a download when is_download is "0", status is "1" and
                            // has_water ends in "0". When the download finishes, whether or not it
                            // succeeded, the whole page refreshes.
                            if (bean.getIs_download().equals("0")
                                    && bean.getStatus().equals("1")
                                    && bean.getHas_water().endsWith("0")) {
                                ProducingAEManager
                                        .getInstance()
                                        .addDownloadTask(bean,
                                                new ProducingAEManager.DownloadCallback() {

                                                    @Override
                                                    public void onDownloadResult(UserTaskBean bean, boolean success) {
                                                        refreshData();
                                                    }

                                                    @Override
                                                    public void reportProgress(long total, int progress) {

                                                    }


                                                });
                            }
                        }
                        // taskAdapter is set on the subscriber's thread, while the event and the
                        // empty/content check are posted to refreshHandler.
                        taskAdapter.setData(usermedia);
                        refreshHandler.post(() -> {
                            // Each successful task load posts a MineListChangeEvent tagged
                            // "update_hint" on RxBus.
                            MineListChangeEvent instance = new MineListChangeEvent(0, 10);
                            instance.setSuccess(true);
                            instance.setTaskId("update_hint");
                            RxBus.getDefault().post(instance);
                            // The two loads run independently, so this check sees whatever local
                            // list viewModel holds at that moment.
                            if (viewModel.getItems().isEmpty() && taskAdapter.getItems().isEmpty()) {
                                showEmpty();
                            } else {
                                showContent();
                            }
                        });
                    }

                });
        // Poll again in 30000 ms; refreshRunnable acts only if hasProducing is still true by then.
        refreshHandler.postDelayed(refreshRunnable, 30000);
    }

    /**
     * The second switch turns the -1 left by an unknown status into 0, so unknown statuses rank
     * the same as "1".
     */
    private int statusToCode(String status) {
        int code = -1;
        switch (status) {
            case "0":
                code = 1;
                break;
            case "1":
                code = 0;
                break;
            case "2":
                code = 2;
                break;
            default:
                break;
        }
        switch (code) {
            case 1:
            case 2:
                break;
            default:
                code = 0;
        }
        return code;
    }

    /**
     * Treats the value as whole seconds: "125.7" becomes 125, which gives min 2 and sec 5, so
     * "02:05". Null or non-numeric input gives "00:00". Minutes are not capped, so 6000 gives
     * "100:00".
     */
    private String formatDuration(String duration) {
        StringBuilder builder = new StringBuilder();
        int durationInt = 0;
        try {
            durationInt = (int) Float.parseFloat(duration);
        } catch (NumberFormatException | NullPointerException e) {
        }
        int min = durationInt / 60;
        int sec = durationInt % 60;
        return builder.append(min < 10 ? "0" + min : min).append(":").append(sec < 10 ? "0" + sec : sec)
                .toString();
    }

    /**
     * Nothing is paged in; all loading happens in refreshData.
     */
    @Override
    public void loadData() {

    }

    /**
     * Both sections share onMediaClick, which tells them apart by whether the item carries a
     * UserTaskBean.
     */
    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        taskAdapter.setOnItemClickListener(
                this::onMediaClick
        );
        viewModel.setOnItemClickListener(
                this::onMediaClick
        );
    }

    @SuppressLint("CheckResult")
    @Override
    public void onRefreshError(int code, String msg) {
        super.onRefreshError(code, msg);
    }

    @Override
    public void onLoadError(int code, String msg) {
        super.onLoadError(code, msg);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onDataLoaded(List<Media> data) {
        super.onDataLoaded(data);
        // Only non-null data reaches dataCallback.
        if (dataCallback != null) {
            if (data != null) {
                dataCallback.onDataLoaded(data);
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onPageDataLoaded(List<Media> data) {
        if (dataCallback != null) {
            if (data != null) {
                dataCallback.onDataLoaded(data);
            }
        }
    }

    /**
     * Hiding the page cancels the pending poll, and the next refresh schedules it again.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (!visible) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
    }

    public void setListener(MineFragment.DataCallback listener) {
        this.dataCallback = listener;
    }

    @Override
    public boolean shouldLoadOnShow() {
        return true;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public String initPageName() {
        return "作品库";
    }

    /**
     * The button runs NewRdSdk.checkRdInit and, in its callback, opens NewRdSdk.toEdit, then
     * records the click.
     */
    @Override
    public View createEmptyView() {
        View view = layoutInflater.inflate(R.layout.view_works_empty, null);
        view.findViewById(R.id.btn_start_work).setOnClickListener(v -> {
            NewRdSdk.checkRdInit(hostActivity, () -> {
                NewRdSdk.toEdit(hostActivity);
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return view;
    }

    /**
     * Stops the duration lookup so that it no longer updates rows after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeLoad();
    }


    private void onMediaClick(Media bean, int index, int type) {
        if (bean.getUserTaskBean() != null) {
            // Status "0" only shows a toast. Status "1" with has_water "1" calls saveTemplate, and
            // status "2" calls retryMedia. Any other combination does nothing.
            if (bean.getUserTaskBean().getStatus().equals("0")) {
                ToastUtils.showToastNoImage(getString(R.string.itn_all_producing_ae_item));
            } else if (bean.getUserTaskBean().getHas_water().equals("1") &&
                    bean.getUserTaskBean().getStatus().equals("1")) {
                viewModel.saveTemplate(bean, new HdClick());
            } else if (bean.getUserTaskBean().getStatus().equals("2")) {
                viewModel.retryMedia(bean, new HdClick());
            }
            return;
        }
        // Strips "bg_producing_" from the file name and renames the file within the same folder,
        // so /x/bg_producing_a.mp4 becomes /x/a.mp4. The item's path changes only when renameTo
        // succeeds.
        File file = new File(bean.getPath());
        String name = file.getName().replaceAll("bg_producing_", "");
        File renamedFile = new File(bean.getPath().substring(0, bean.getPath().lastIndexOf("/")), name);
        if (file.renameTo(renamedFile)) {
            bean.setPath(renamedFile.getAbsolutePath());
        }
        //神策：文件点击
        HdClick click = new HdClick();
        click.setHd_aname("我的_文件");
        click.setHd_name("作品缩略图或名称");
        click.setHd_click_type(HdClickType.File);
        click.setHd_title("我的");
        click.setHd_tab_name("作品");
        SensorsTracker.trackClick(click);
        // Paths ending in mp3 open the audio player with its title hidden; everything else opens
        // the video player with sharing.
        if (bean.getPath().endsWith("mp3")) {
            AppRouter.openMp3PlayerHideTitle(hostActivity, bean.getPath(), true);
        } else {
            AppRouter.openPlayerShare(hostActivity, bean.getPath(), "");
        }
    }


}

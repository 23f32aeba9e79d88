/*
 * Drives the screen shown while the server renders a template video. onViewCreated starts
 * requestRemakeTask, which fetches the user, refreshes the credentials through getNetUser and asks
 * for the remake task. The returned task id then drives pollResult, which queries the result
 * endpoint every 2 seconds until code 10000 appears. downLoadVideo then saves the video into the
 * export directory, renames it with the ae id and opens it on the player share page. A
 * ProgressCountDownTimer of TIMEOUT_MS runs alongside and closes the activity if it finishes with
 * empty text. The poll and download subscriptions are kept in disposables, which finishActivity
 * and onDestroyView dispose, and the back key opens AEPopHandler to choose between continuing in
 * the background and abandoning.
 */
package app.fennotix;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.RemakeTask;
import com.solnero.videoedit.common.data.setting.NetDataUser;
import com.solnero.videoedit.common.data.setting.User;
import com.solnero.videoedit.platform.rdsdk.SDKUtils;
import com.rd.AppSdkUtil;
import com.rd.CommonPop;
import com.rd.IRdIntercept;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.telrolin.frame.exception.AppException;
import com.dordavia.hundun.intef.AEProgressListener;
import com.dordavia.hundun.util.AEPopHandler;
import com.dordavia.hundun.util.DownloadUtil;

import app.net.ApiClient;
import app.net.callback.ApiObserver;
import app.permission.model.AppRouter;
import app.ui.base.BaseFragment;
import app.ui.kit.DisplayHelper;
import app.ui.kit.CacheStore;
import app.ui.kit.ToastUtils;
import app.util3.SensorsTracker;
import app.util3.UserManager;
import app.ai.image.FileDirUtil;
import dordavia.progress.timer.ProgressCountDownTimer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 服务器AE 生成页
 */
@Route(path = "/fragment/ae_server_progressing")
public class AeServerProgressingFragment extends BaseFragment {
    /**
     * 300000 ms is five minutes; with the 1000 ms tick given to the timer this gives 300 ticks
     * before onFinish.
     */
    public static final long TIMEOUT_MS = 300000;

    /**
     * Static, so it is shared by every instance and outlives this fragment; parseArguments
     * overwrites it each time, and the statistics call and the rename after download read it
     * through getAeId.
     */
    public static String aeId;

    /**
     * Static like aeId; read once in onViewCreated to load the cover.
     */
    public static String coverUrl;

    /**
     * Starts as the task_id argument and is replaced by the id from getRemakeTask before polling
     * begins; pollResult, the abandon path and the download success path all use whatever value it
     * holds at that moment.
     */
    public String taskId;

    public ProgressCountDownTimer countDownTimer;

    public LottieAnimationView lottieView;

    public ImageView coverImage;

    public TextView progressText;

    public CommonPop commonPop;

    public AEPopHandler popHandler;

    /**
     * Holds the poll and download subscriptions so that both finishActivity and onDestroyView can
     * dispose them and stop polling or delivery after the page closes.
     */
    public final List<Disposable> disposables = new ArrayList<>();

    public String aeName;

    public static String getAeId() {
        return aeId;
    }

    @SuppressLint("CheckResult")
    private void pollResult() {
        // Fetched once and captured by both the request and the filter step, so every poll goes
        // through the same intercept.
        IRdIntercept intercept = AppSdkUtil.getInstance().getMenuIntercept();
        // interval emits on RxJava's computation scheduler by default and subscribeOn does not
        // move those ticks, so each postV41 call runs there synchronously inside apply; the
        // request finishes before its result is wrapped by Flowable.just.
        Disposable disposable = Flowable.interval(2, TimeUnit.SECONDS)
                .flatMap(new Function<Long, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(Long aLong) throws Exception {
                        Map<String, Object> map = new HashMap<>();
                        map.put("task_id", taskId);
                        return Flowable.just(intercept.postV41("/api/v4/material/ae-server/result", map));
                    }
                }).filter(new Predicate<String>() {
                    @Override
                    public boolean test(String aLong) throws Exception {
                        // A response that is not valid JSON throws here, which ends the stream
                        // through the error consumer below: a failure toast and the activity
                        // closes.
                        JSONObject jsonObject = new JSONObject(aLong);
                        int code = jsonObject.optInt("code");
                        // 10000 is the only code treated as done; any other code returns false and
                        // polling goes on. The statistics call and the download start run inside
                        // this filter, before take(1) completes the stream.
                        if (code == 10000) {
                            intercept.serverAEExportStatistic(getAeId());
                            downLoadVideo(jsonObject.optString("video_url"));
                            return true;
                        }
                        return false;
                    }
                }).take(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String aLong) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Runs on the main thread for request or parse errors; the timeout is
                        // handled separately by the countdown timer.
                        ToastUtils.showToastNoImage(getString(R.string.server_ae_fail));
                        finishActivity();
                    }
                });
        disposables.add(disposable);
    }

    @SuppressLint("CheckResult")
    private void downLoadVideo(String url) {
        // Runs the download call on an io thread; the empty string that map returns is ignored by
        // the consumer, which has nothing to do.
        Disposable disposable = Flowable.just(url)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String url) throws Exception {

                        // The two Runnables are the success and failure callbacks; the export
                        // directory is looked up again inside the success callback to build the
                        // expected file paths.
                        DownloadUtil.download(DisplayHelper.getContext(), url, FileDirUtil.getOrCreateDir("export").getAbsolutePath(), new Runnable() {
                            @Override
                            public void run() {
                                if (progressText != null) {
                                    progressText.setText("100");
                                }
                                // Assumes the downloaded file keeps the last segment of the URL as
                                // its name. For example, a URL ending in abc.mp4 is looked for at
                                // export/abc.mp4 and renamed to export/ae_<aeId>_abc.mp4.
                                File urlFile = new File(url);
                                File exportFile = new File(FileDirUtil.getOrCreateDir("export").getAbsolutePath(), urlFile.getName());
                                String aeId = getAeId();
                                String fileName = urlFile.getName();
                                File renamedFile = new File(FileDirUtil.getOrCreateDir("export").getAbsolutePath(), "ae_" + aeId + "_" + fileName);
                                // The task is removed from the manager before the rename, so it is
                                // dropped whether or not the rename succeeds.
                                ProducingAEManager.getInstance().deleteUserTask(taskId);
                                boolean rename = exportFile.renameTo(renamedFile);
                                // If renameTo returns false, the file under its original name is
                                // opened instead, so the user still gets the video.
                                if (rename) {
                                    openResult(renamedFile.getAbsolutePath());
                                } else {
                                    openResult(exportFile.getAbsolutePath());
                                }
                                countDownTimer.cancel();
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                // A failure reported by the download call shows the same toast as
                                // an Rx error in this chain and closes the activity.
                                ToastUtils.showToastNoImage(getResources().getString(R.string.video_download_failed));
                                finishActivity();
                            }
                        });
                        return "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String aLong) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showToastNoImage(getResources().getString(R.string.video_download_failed));
                        finishActivity();
                    }
                });
        disposables.add(disposable);

    }


    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Back presses show this handler's popup; continuing in the background records the count
        // and goes home, while abandoning opens the confirmation dialog.
        popHandler = new AEPopHandler(getActivity(), new AEPopHandler.Callback() {
            @Override
            public void onContinueInBackground() {
                HdClick hdClick = new HdClick();
                hdClick.setHd_aname("点击");
                hdClick.setHd_title("服务器视频制作页面");
                hdClick.setHd_click_type(HdClickType.Button);
                hdClick.setHd_name("后台制作");
                SensorsTracker.trackClick(hdClick);
                // Marks that a task continues in the background. FennoTixFragment resets this
                // to 0 once all tasks finish.
                CacheStore.put("key_ae_background_count", 1);
                finishActivity();
                AppRouter.openHome(getContext());
            }

            @Override
            public void onAbandon() {
                HdClick hdClick = new HdClick();
                hdClick.setHd_aname("点击");
                hdClick.setHd_title("服务器视频制作页面");
                hdClick.setHd_click_type(HdClickType.Button);
                hdClick.setHd_name("放弃制作");
                SensorsTracker.trackClick(hdClick);
                showCommonPop();
            }
        });
        // Needs progressText, so it must be created after initView; the timer is given the view
        // directly, and its final text decides onFinish below.
        countDownTimer = new ProgressCountDownTimer(TIMEOUT_MS, 1000, progressText);
        countDownTimer.setListener(new AEProgressListener() {
            @Override
            public void onTick(String strTest) {

            }

            @Override
            public void onFinish(String strTest) {
                // Only a null or empty final text counts as a timeout failure; any other final
                // text leaves the page open.
                if (strTest == null || strTest.isEmpty()) {
                    ToastUtils.showToastNoImage(getString(R.string.server_ae_fail));
                    finishActivity();
                }
            }
        });
        RequestManager requestManager = Glide.with(this);
        // A null cover becomes an empty string, so Glide gets a non-null model and shows the
        // rounded placeholder.
        requestManager.load(coverUrl == null ? "" : coverUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.color272729_18round_background)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerCrop())
                .into(coverImage);
        // Starts the network chain without waiting; the animation and the countdown start right
        // away, in parallel with it.
        requestRemakeTask();
        if (lottieView != null) {
            lottieView.playAnimation();
        }
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    private void initView() {
        progressText = (TextView) findViewById(R.id.text_progress);
        coverImage = (ImageView) findViewById(R.id.image_cover);
        lottieView = (LottieAnimationView) findViewById(R.id.lottie_view);
        findViewById(R.id.btnLeft).setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Always consumes the back key and opens the choice popup anchored to the activity's btnLeft;
     * popHandler is created in onViewCreated, so the key is handled only after the view exists.
     */
    @Override
    public boolean onBackPressed() {
        //弹出选择框
        popHandler.showPopupWindow(getActivity().findViewById(R.id.btnLeft));
        return true;
    }

    private void showCommonPop() {
        // Left dismisses the dialog and keeps working; right deletes the task when an id is known
        // and closes the activity.
        commonPop = new CommonPop(getContext(), new CommonPop.OnSelectListener() {
            @Override
            public void onSelectLeft(CommonPop commonPop) {
                if(commonPop.getDialog()!=null) {
                    commonPop.getDialog().dismiss();
                }
                SensorsTracker.trackTabClick("", "服务端视频生成页", aeName, 0, "",
                        "取消");
            }

            @Override
            public void onSelectRight(CommonPop commonPop) {
                SensorsTracker.trackTabClick("", "服务端视频生成页", aeName, 0, "",
                        "放弃");
                // Skips the delete when no task id has been received yet, and still closes the
                // page.
                if (taskId != null && !taskId.isEmpty()) {
                    cancelRemakeTask(taskId);
                }
                finishActivity();
            }
        });
        commonPop.show();
    }


    @Override
    public void onDestroyView() {
        // Cancels the timer and disposes every stored subscription, so no poll or download
        // callback touches a destroyed view; clearing the list leaves it empty for any later
        // cleanup.
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        for (int i = 0, size = disposables.size(); i < size; ++i) {
            Disposable disposable = disposables.get(i);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        disposables.clear();
        if (lottieView != null) {
            lottieView.cancelAnimation();
        }
        if (commonPop != null) {
            commonPop.dismiss();
        }
        popHandler.hide();
    }

    @SuppressLint("CheckResult")
    private void cancelRemakeTask(String taskId) {
        ProducingAEManager.getInstance().deleteUserTask(taskId);
    }


    @SuppressLint("CheckResult")
    private void requestRemakeTask() {
        // Chain order: fetchUser, then getNetUser with that user's name and token, then
        // getRemakeTask using the refreshed credentials and the current taskId.
        UserManager.fetchUser().flatMap(new Function<User, Publisher<NetDataUser>>() {
            @Override
            public Publisher<NetDataUser> apply(User user) throws Exception {
                return ApiClient.getMainApi().getNetUser(user.getUsername(), user.getUsertoken());
            }
        })
                .flatMap(new Function<NetDataUser, Publisher<RemakeTask>>() {
                    @Override
                    public Publisher<RemakeTask> apply(NetDataUser netDataUser) throws Exception {
                        return ApiClient.getMainApi().getRemakeTask(netDataUser.getUserinfo().getUsername(), netDataUser.getUserinfo().getUsertoken(), taskId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RemakeTask>() {
                    @Override
                    public void onSuccess(RemakeTask data) throws Exception {
                        super.onSuccess(data);
                        // Polling uses the id returned by the server, not the argument, so it must
                        // be stored before pollResult starts.
                        taskId = data.getTask_id();
                        pollResult();
                    }

                    @Override
                    public void onFail(AppException e) {
                        super.onFail(e);
                        Log.e("AEServerProgressing470", "okhttp e " + e.getMessage());
                        ToastUtils.showToastNoImage(getString(R.string.server_ae_fail));
                        finishActivity();
                    }
                });
    }


    /**
     * Does nothing while detached; when attached it finishes the activity, then stops the timer
     * and disposes and clears the subscriptions, so onDestroyView later finds an empty list.
     */
    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (disposables != null && !disposables.isEmpty()) {
                for (int i = 0, size = disposables.size(); i < size; ++i) {
                    Disposable disposable = disposables.get(i);
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                disposables.clear();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentLayoutId() {
        return com.dordavia.R.layout.fragment_ae_server_progressing470;
    }

    @Override
    public void parseArguments(@NonNull Bundle args) {
        super.parseArguments(args);
        taskId = args.getString("task_id");
        aeId = args.getString("ae_id");
        coverUrl = args.getString("cover_url");
        aeName = args.getString("ae_name");
    }

    /**
     * Opens the share page with the file path and the /activity/home route, calls
     * SDKUtils.insertMp4 on the same path, then closes this activity.
     */
    private void openResult(String filePath) {
        AppRouter.openPlayerShare(DisplayHelper.getContext(),
                filePath, "/activity/home");
        SDKUtils.insertMp4(DisplayHelper.getContext(),filePath);
        finishActivity();
    }
}

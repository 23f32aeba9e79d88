/*
 * Shows a waiting screen while a server renders a video from the user's images, then downloads the
 * result. Once the view exists, the user is signed in if needed, then the profile check runs, then
 * uploadMoreImages compresses and uploads each image, createServerHandle creates the render task,
 * checkServerResult polls for it, and downLoadVideo saves the file and hands its path to
 * mListener. The inputs live in static fields written by newInstance, so they are shared by every
 * instance and outlive any one fragment. Every Rx chain is kept in mDisposableList and disposed in
 * finishActivity or onDestroyView, and a five-minute countdown ends the screen if no task id
 * arrives.
 */
package com.dordavia.hundun.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.rd.AppSdkUtil;
import com.rd.CommonPop;
import com.rd.IRdIntercept;
import com.dordavia.AEDetailActivity;
import com.dordavia.R;
import com.dordavia.hundun.activity.AEServerExportActivity;
import com.dordavia.hundun.intef.AEProgressListener;
import com.dordavia.hundun.util.AEPopHandler;
import com.dordavia.hundun.util.BeanUtil;
import com.dordavia.hundun.util.DownloadUtil;

import app.util3.SensorsTracker;
import app.ui.kit.CacheStore;
import app.ui.kit.DisplayHelper;
import app.ui.kit.ToastUtils;
import app.ai.image.FileDirUtil;
import app.editor.file.FileEncodeUtil;
import editor.fragment.BaseFragment;
import dordavia.progress.timer.ProgressCountDownTimer;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 通过后台AE服务生成的视频时的等待页面
 */
public class AEServerProgressingFragment extends BaseFragment
{

    /**
     * Filled by uploadMoreImages with the origin image URL for each path, followed by the
     * processed URL when layers exist. It is sent as "images" in the handle request and emptied
     * as each upload starts and in finishActivity.
     */
    public final List<String> mUploadImages = new ArrayList<>();
    /**
     * Static, so the newest newInstance call replaces them for every instance. Paths and size
     * flags are zipped pairwise in uploadMoreImages.
     */
    public static ArrayList<String> mPaths;
    public static ArrayList<String> mSizeFlags;
    public static String mAEid;
    public static String mCoverUrl;
    /**
     * Sent as server_guid in the handle request, or as an empty string when null.
     */
    public static String mServerGuid;
    /**
     * When true, memProfile skips the upload, and the task id is expected to come through
     * setmTaskId instead. finishActivity resets it to false.
     */
    public static boolean mSimpleTask;
    public TextView mTextProgress;
    public ImageView mImage;
    public LottieAnimationView mLottieAnimationView;
    public AEProgressListener mListener;
    public CommonPop commonPop;
    /**
     * Set when the handle request succeeds or through setmTaskId. A non-empty value makes back
     * show the background/abandon popup, and lets abandoning delete the server task.
     */
    public String mTaskId;
    public ProgressCountDownTimer mCountDown;
    /**
     * 1000 * 60 * 5 = 300000 ms, which is five minutes, counted down in 1000 ms steps by
     * mCountDown.
     */
    public final static long FAIL_TIME = 1000 * 60 * 5;//超时时间

    /**
     * Holds every subscription started here so that finishActivity and onDestroyView can dispose
     * them and stop polling, uploads and downloads.
     */
    public final List<Disposable> mDisposableList = new ArrayList<>();
    public List<List<Integer>> data;

    public AEServerProgressingFragment()
    {
    }

    /**
     * Stores its arguments in the static fields and returns a fresh fragment. The static fields,
     * not the instance, carry the data.
     */
    public static AEServerProgressingFragment newInstance(String aeId, String coverUrl, String serverGuid
            , ArrayList<String> paths, ArrayList<String> sizeFlags)
    {
        AEServerProgressingFragment fragment = new AEServerProgressingFragment();
        mAEid = aeId;
        mCoverUrl = coverUrl;

        // The old list is cleared only when it is a different object. Clearing the same reference
        // that is being passed in again would empty the new paths.
        if (mPaths != null && mPaths != paths)
        {
            mPaths.clear();
            mPaths = null;
        }
        if (mSizeFlags != null && mSizeFlags != sizeFlags)
        {
            mSizeFlags.clear();
            mSizeFlags = null;
        }

        mPaths = paths;
        mSizeFlags = sizeFlags;
        mServerGuid = serverGuid;

        return fragment;
    }

    /**
     * Leaves mPaths and mSizeFlags untouched. With simpleTask true, no upload happens, and polling
     * starts only once setmTaskId is called.
     */
    public static AEServerProgressingFragment newInstance(String aeId, String coverUrl, String serverGuid
            , boolean simpleTask)
    {
        AEServerProgressingFragment fragment = new AEServerProgressingFragment();
        mAEid = aeId;
        mCoverUrl = coverUrl;
        mServerGuid = serverGuid;
        mSimpleTask = simpleTask;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      Bundle savedInstanceState)
    {
        mRoot = inflater.inflate(R.layout.fragment_ae_server_progressing, container, false);
        initView();
        // The popup built here offers two choices. Continuing in the background stores 1 under
        // key_ae_background_count, finishes the activity and opens home. Abandoning falls through
        // to the confirmation pop.
        popHandler = new AEPopHandler(getActivity(), new AEPopHandler.Callback()
        {
            @Override
            public void onContinueInBackground()
            {
                HdClick click = new HdClick();
                click.setHd_aname("点击");
                click.setHd_title("服务器视频制作页面");
                click.setHd_click_type(HdClickType.Button);
                click.setHd_name("后台制作");
                SensorsTracker.trackClick(click);
                CacheStore.put("key_ae_background_count", 1);
                finishActivity();
                intercept.toHome(getContext());
            }

            @Override
            public void onAbandon()
            {
                HdClick click = new HdClick();
                click.setHd_aname("点击");
                click.setHd_title("服务器视频制作页面");
                click.setHd_click_type(HdClickType.Button);
                click.setHd_name("放弃制作");
                SensorsTracker.trackClick(click);
                showCommonPop();
            }
        });

        // The timer writes into mTextProgress. On finish it fails the screen only when the id it
        // reports is null or empty.
        mCountDown = new ProgressCountDownTimer(FAIL_TIME, 1000, mTextProgress);
        mCountDown.setListener(new AEProgressListener()
        {
            @Override
            public void onTick(String progress)
            {
            }

            @Override
            public void onFinish(String taskID)
            {
                if (taskID == null || taskID.isEmpty())
                {
                    ToastUtils.showToastNoImage(getString(R.string.server_ae_fail));
                    finishActivity();
                }
            }
        });

        return mRoot;
    }

    /**
     * Used by the upload and handle error paths, which already hold a formatted message.
     */
    private void toastAndFinish(String msg)
    {
        ToastUtils.showToastNoImage(msg);
        finishActivity();
    }

    /**
     * @param taskId app已登录，可以调用后台api
     */
    @SuppressLint("CheckResult")
    private void checkServerResult(final String taskId)
    {
        // Shadows the intercept field with the same SDK lookup, for use inside the polling
        // lambdas.
        final IRdIntercept intercept = AppSdkUtil.getInstance().getMenuIntercept();
        // Every two seconds the task result is requested with task_id. Any code other than 10000,
        // including a missing code that optInt reads as 0, keeps polling. Nothing here limits the
        // number of polls; only the countdown, take(1) or disposal stops them.
        Disposable mDisposable = Flowable.interval(2L, TimeUnit.SECONDS)
                .flatMap(new Function<Long, org.reactivestreams.Publisher<String>>()
                {
                    @Override
                    public org.reactivestreams.Publisher<String> apply(Long aLong) throws Exception
                    {

                        Map<String, Object> map = new HashMap<>();
                        map.put("task_id", taskId);
                        return Flowable.just(intercept.postV41("/api/v4/material/ae-server/result", map));
                    }
                })
                .filter(new Predicate<String>()
                {
                    @Override
                    public boolean test(String result) throws Exception
                    {
                        // A body that is not valid JSON throws here, which ends polling through
                        // the error consumer with the failure toast.
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.optInt("code");
                        // The success work runs inside the filter as a side effect: the export is
                        // counted and the download starts. take(1) then stops the interval, so the
                        // empty onNext consumer has nothing left to do.
                        if (code == 10000)
                        {
                            intercept.serverAEExportStatistic(mAEid);
                            downLoadVideo(jsonObject.optString("video_url"));
                            return true;
                        }
                        return false;
                    }
                })
                .take(1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())//指定subscribe()发生在IO线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())//指定subscribe回调发生在主线程
                .subscribe(new Consumer<String>()
                {
                    @Override
                    public void accept(String resultJson) throws Exception
                    {

                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        ToastUtils.showToastNoImage(getString(R.string.server_ae_fail));
                        finishActivity();
                    }
                });
        this.mDisposableList.add(mDisposable);
    }

    @SuppressLint("CheckResult")
    private void createServerHandle(List<String> imagePathList)
    {
        // Wraps one blocking handle request in a Flowable so that retry can replay it.
        Disposable mDisposable = Flowable.just(imagePathList)
                .flatMap(new Function<List<String>, org.reactivestreams.Publisher<String>>()
                {
                    @Override
                    public org.reactivestreams.Publisher<String> apply(List<String> imagePathList) throws Exception
                    {
                        final IRdIntercept intercept = AppSdkUtil.getInstance().getMenuIntercept();

                        Map<String, Object> map = new HashMap<>();
                        // The request sends the URLs gathered in mUploadImages, not the
                        // imagePathList argument. That argument is the list of upload response
                        // bodies.
                        map.put("server_guid", mServerGuid == null ? "" : mServerGuid);
                        map.put("images", mUploadImages);
                        // The task is the signed-in user's: the works list asks for it by this name.
                        map.put("username", intercept.getUserName());
                        map.put("usertoken", intercept.getUserToken());
                        // The water flag is added only when isGoogle is true. Otherwise the key is
                        // left out entirely.
                        if (intercept.isGoogle())
                        {
                            map.put("water", 0);
                        }

                        String handleJson = intercept.postV41("/api/v4/material/ae-server/handle", map);

                        JSONObject jsonObject = new JSONObject(handleJson);
                        int code = jsonObject.optInt("code");
                        // Throwing here makes retry run the whole request again. With retry(2), a
                        // server that keeps failing is asked three times before the error consumer
                        // shows server_ae_fail5.
                        if (code != 10000)
                        {
                            throw new RuntimeException(String.format(getResources().getString(R.string.ae_server_fail)
                                    , "服务器创建任务失败"));
                        }

                        return Flowable.just(handleJson);
                    }
                }).retry(2L) // 重试两次，总共执行三次
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())//指定subscribe()发生在IO线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())//指定subscribe回调发生在主线程
                .subscribe(new Consumer<String>()
                {
                    @Override
                    public void accept(String handleJson) throws Exception
                    {
                        // task_id is read with optString, so a response without one yields an
                        // empty id. That id is still stored and polled.
                        JSONObject jsonObject = new JSONObject(handleJson);
                        String taskId = jsonObject.optString("task_id");
                        mTaskId = taskId;
                        checkServerResult(taskId);
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        String str = String.format(getString(R.string.ae_server_fail)
                                , getString(R.string.server_ae_fail5));
                        toastAndFinish(str);
                    }
                });
        this.mDisposableList.add(mDisposable);
    }

    @SuppressLint("CheckResult")
    private void uploadMoreImages(List<String> mPathList)
    {


        // Reads the keyframe table from AEDetailActivity, a static JSON array. A null array would
        // throw here before any upload starts.
        List<List<Integer>> keyframeList = new Gson().fromJson(AEDetailActivity.keyframeArray.toString(), new TypeToken<List<List<Integer>>>()
        {
        }.getType());

        //逐张压缩并上传图片
        mUploadImages.clear();
        // zip pairs each path with the size flag at the same index and stops at the shorter list.
        // Three paths with two flags upload only two images.
        Disposable mDisposable = Observable.zip(Observable.fromIterable(mPathList),
                Observable.fromIterable(mSizeFlags), new io.reactivex.functions.BiFunction<String, String, String>()
                {
                    @io.reactivex.annotations.NonNull
                    @Override
                    public String apply(@io.reactivex.annotations.NonNull String path, @io.reactivex.annotations.NonNull String flag) throws Exception
                    {

                        // Luban compresses one image synchronously on the IO thread. ignoreBy(500)
                        // leaves small files uncompressed, and the filter skips empty paths. If
                        // nothing comes back, get(0) throws and the error path shows
                        // server_ae_fail4.
                        List<File> mImageFile = top.zibin.luban.Luban.with(DisplayHelper.getContext())
                                .load(path)
                                .ignoreBy(500)
                                .filter(new top.zibin.luban.CompressionPredicate()
                                {
                                    @Override
                                    public boolean apply(String path)
                                    {
                                        return !TextUtils.isEmpty(path);
                                    }
                                })
                                .get();

                        String base64Image = FileEncodeUtil.encode(FileDirUtil.readBytes(mImageFile.get(0).getAbsolutePath()));//将压缩后的图片编码为字符串上传

                        final IRdIntercept intercept = AppSdkUtil.getInstance().getMenuIntercept();
                        Map<String, Object> map = new HashMap<>();
                        map.put("image", base64Image);
                        // need_origin asks for image_origin in the response, which is always added
                        // to mUploadImages below.
                        map.put("need_origin", "1");

                        // Processing is needed only when the layer array exists and is not empty.
                        // That decides whether the processed image URL is appended after the
                        // origin one.
                        boolean needProcess = AEDetailActivity.layerArray != null && AEDetailActivity.layerArray.length() != 0;

                        try
                        {
                            // If layerArray is null or does not parse, the exception is only
                            // logged. The upload is then sent without server_effects.
                            map.put("server_effects", BeanUtil.fromJson(AEDetailActivity.layerArray.toString(), ArrayList.class, new BeanUtil.NumberTypeAdapter()));
                        } catch (Exception e)
                        {
                            Log.e("AEServerProgressing", String.valueOf(e.getMessage()));
                        }

                        // A blocking POST of the base64 image. Because zip emits one pair at a
                        // time, uploads run one after another and mUploadImages keeps path order.
                        // With layers and two paths it becomes [origin1, processed1, origin2,
                        // processed2].
                        String jsonResult = intercept.postV41("/api/v4/material/image-upload", map);
                        JSONObject jsonObject = new JSONObject(jsonResult);
                        int code = jsonObject.optInt("code");
                        String image = jsonObject.optString("image");
                        String origin_image = jsonObject.optString("image_origin");

                        // URLs are appended before the code check. A failing response still adds
                        // its values, which optString reads as empty strings for missing keys.
                        mUploadImages.add(origin_image);
                        if (needProcess)
                            mUploadImages.add(image);

                        if (code != 10000)
                        {
                            // The response code becomes the exception message, which the error
                            // consumer compares with 61519 to pick server_ae_fail3 over
                            // server_ae_fail4.
                            throw new RuntimeException("" + code);
                        }

                        return jsonResult;
                    }
                }).toList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())//指定subscribe()发生在IO线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())//指定subscribe回调发生在主线程
                .subscribe(new Consumer<List<String>>()
                {
                    @Override
                    public void accept(List<String> stringList) throws Exception
                    {
                        // Runs on the main thread once every upload succeeded. The list holds the
                        // raw response bodies in order.
                        createServerHandle(stringList);
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        throwable.printStackTrace();
                        String str = String.format(getString(R.string.ae_server_fail),
                                "61519".equals(throwable.getMessage()) ?
                                        getString(R.string.server_ae_fail3) : getString(R.string.server_ae_fail4));
                        toastAndFinish(str);
                    }
                });
        this.mDisposableList.add(mDisposable);
    }

    @SuppressLint("CheckResult")
    private void downLoadVideo(final String videoUrl)
    {
        // The download starts from a map step on the IO thread. The step returns an empty string
        // at once, and the result is reported only through the two Runnables.
        Disposable mDisposable = Flowable.just(videoUrl).map(new Function<String, String>()
        {
            @Override
            public String apply(final String s) throws Exception
            {
                DownloadUtil.download(DisplayHelper.getContext(), videoUrl, FileDirUtil.getOrCreateDir("export").getAbsolutePath(),
                        new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Without a listener the success callback does nothing at all: no
                                // rename, no task deletion and no countdown cancel.
                                if (mListener != null)
                                {
                                    if (mTextProgress != null)
                                        mTextProgress.setText("100");

                                    //名字重命名
                                    File file = new File(s);
                                    File oldName = new File(FileDirUtil.getOrCreateDir("export").getAbsolutePath(), file.getName());
                                    String name = mAEid;
                                    String name1 = file.getName();
                                    File newName = new File(FileDirUtil.getOrCreateDir("export").getAbsolutePath(), "ae_" + name + "_" + name1);
                                    // The server-side task is deleted before the rename, whether
                                    // or not the rename then works.
                                    intercept.deleteUserTask(mTaskId);
                                    boolean result = oldName.renameTo(newName);
                                    // If the rename fails, the listener still gets a path, the one
                                    // the file was downloaded under.
                                    if (result)
                                    {
                                        mListener.onFinish(newName.getAbsolutePath());
                                    } else
                                    {
                                        mListener.onFinish(oldName.getAbsolutePath());
                                    }
                                    mCountDown.cancel();
                                }
                            }
                        }, new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // The download failure Runnable and the chain's error consumer
                                // both toast and close the screen. A failure is handled the same
                                // way whichever path reports it.
                                ToastUtils.showToastNoImage(getResources().getString(R.string.video_download_failed));
                                finishActivity();
                            }
                        });
                return "";
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())//指定subscribe()发生在IO线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())//指定subscribe回调发生在主线程
                .subscribe(new Consumer<String>()
                {
                    @Override
                    public void accept(String s) throws Exception
                    {

                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        ToastUtils.showToastNoImage(getResources().getString(R.string.video_download_failed));
                        finishActivity();
                    }
                });

        this.mDisposableList.add(mDisposable);
    }

    private void initView()
    {
        this.mTextProgress = (TextView) $(R.id.text_progress);
        this.mImage = (ImageView) $(R.id.image_cover);
        this.mLottieAnimationView = (LottieAnimationView) $(R.id.lottie_view);
    }

    /**
     * Renames only an existing regular file. A missing path or a directory is left as it is, and
     * the rename result is not returned.
     */
    public static void renameFile(String oldPath, String newPath)
    {
        File oldName = new File(oldPath);
        File newName = new File(newPath);
        if (oldName.exists() && oldName.isFile())
        {
            boolean result = oldName.renameTo(newName);
        }
    }


    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // 加载封面图
        com.bumptech.glide.Glide.with(this).load(mCoverUrl == null ? "" : mCoverUrl)
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.drawable.color272729_18round_background)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                        .centerCrop())
                .into(mImage);

        // Without an intercept the method returns before the animation and countdown start. The
        // screen then stays idle until the user leaves.
        if (intercept == null)
        {
            return;
        }
        // A signed-in user goes straight to memProfile. Otherwise bindUser runs memProfile after
        // login, or closes the screen with server_ae_fail1 if login fails.
        if (intercept.isUserLogin())
        {
            memProfile(intercept);
        } else
        {
            //请求用户登录
            intercept.bindUser(new Runnable()
            {
                @Override
                public void run()
                {
                    memProfile(intercept);
                }
            }, new Runnable()
            {
                @Override
                public void run()
                {
                    ToastUtils.showToastNoImage(String.format(getString(R.string.ae_server_fail)
                            , getString(R.string.server_ae_fail1)));
                    finishActivity();
                }
            });
        }

        if (mLottieAnimationView != null)
        {
            mLottieAnimationView.playAnimation();
        }

        // The five-minute countdown starts here, at the same time as the login and upload chain.
        if (mCountDown != null)
        {
            mCountDown.start();
        }
    }

    /**
     * Checks the user's profile through the SDK with name and token. On success it starts
     * uploading mPaths, and on failure it closes the screen with server_ae_fail2.
     */
    private void memProfile(IRdIntercept intercept)
    {
        if (mSimpleTask)
        {
            return;
        }
        intercept.memProfile(intercept.getUserName(), intercept.getUserToken(), new Runnable()
        {
            @Override
            public void run()
            {
                uploadMoreImages(mPaths);
            }
        }, new Runnable()
        {
            @Override
            public void run()
            {
                ToastUtils.showToastNoImage(String.format(getResources().getString(R.string.ae_server_fail)
                        , getString(R.string.server_ae_fail2)));
                finishActivity();
            }
        });
    }


    /**
     * Cleanup runs only while attached to an activity. A detached call does nothing, and
     * onDestroyView's cleanup is then the one that runs.
     */
    public void finishActivity()
    {
        if (getActivity() != null)
        {
            getActivity().finish();

            if (mCountDown != null)
            {
                mCountDown.cancel();
            }
            if (this.mDisposableList != null && !this.mDisposableList.isEmpty())
            {
                // Disposes each subscription still active, then empties the list so a later call
                // finds nothing left to dispose.
                for (int i = 0, j = this.mDisposableList.size(); i < j; i++)
                {
                    Disposable mDisposable = this.mDisposableList.get(i);
                    if (mDisposable != null && !mDisposable.isDisposed())
                    {
                        mDisposable.dispose();
                    }
                }
                this.mDisposableList.clear();
            }
            if (this.mUploadImages != null)
            {
                this.mUploadImages.clear();
            }
            // Resets the shared static flag so that the next fragment made by the paths overload
            // does not skip its upload.
            mSimpleTask = false;
        }
    }


    public AEProgressListener getListener()
    {
        return mListener;
    }

    public void setListener(AEProgressListener listener)
    {
        this.mListener = listener;
    }

    public String getmTaskId()
    {
        return mTaskId;
    }

    /**
     * Used for tasks created elsewhere: storing the id also starts the two-second polling for its
     * result.
     */
    public void setmTaskId(String taskId)
    {
        this.mTaskId = taskId;
        this.checkServerResult(taskId);
    }

    @Override
    public int onBackPressed()
    {
        // When a task already exists, the popup offers to continue in the background. Before that,
        // back asks to abandon and records the tap.
        if (mTaskId != null && !mTaskId.isEmpty())
        {
            // The popup is anchored to the activity's btnLeft view. getActivity must be non-null
            // here.
            popHandler.showPopupWindow(getActivity().findViewById(R.id.btnLeft));
        } else
        {
            showCommonPop();
            SensorsTracker.trackTabClick("",
                    "服务端视频生成页",
                    ((AEServerExportActivity) getActivity()).getAEInfoName(),
                    0,
                    "",
                    "返回");
        }
        return -1;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        // Stops the animation, closes any open confirmation pop, cancels the countdown and
        // disposes all chains. Work still in flight cannot then touch a view that is gone.
        super.onDestroyView();

        if (mLottieAnimationView != null)
        {
            mLottieAnimationView.cancelAnimation();
        }

        if (commonPop != null)
        {
            commonPop.dismiss();
        }

        if (mCountDown != null)
        {
            mCountDown.cancel();
        }
        for (Disposable d : this.mDisposableList)
        {
            if (d != null && !d.isDisposed())
            {
                d.dispose();
            }
        }
        this.mDisposableList.clear();

        // popHandler is created in onCreateView, which runs before this method for any view that
        // was created.
        popHandler.hide();
    }

    /**
     * Builds a new confirmation pop on each call and keeps the latest one in commonPop so that
     * onDestroyView can dismiss it.
     */
    private void showCommonPop()
    {
        commonPop = new CommonPop(getContext(), new CommonPop.OnSelectListener()
        {
            @Override
            public void onSelectLeft(CommonPop popWindow)
            {
                if (popWindow.getDialog() != null)
                {
                    popWindow.getDialog().dismiss();
                }
                SensorsTracker.trackTabClick("",
                        "服务端视频生成页",
                        ((AEServerExportActivity) getActivity()).getAEInfoName(),
                        0,
                        "",
                        "取消");
            }

            // Confirming abandon deletes the server task only when an id exists, then closes the
            // screen. Before the handle request succeeds, there is nothing to delete.
            @Override
            public void onSelectRight(CommonPop popWindow)
            {
                //需要通知后台移除正在渲染的任务
                SensorsTracker.trackTabClick("",
                        "服务端视频生成页",
                        ((AEServerExportActivity) getActivity()).getAEInfoName(),
                        0,
                        "",
                        "放弃");
                if (mTaskId != null && !mTaskId.isEmpty())
                    intercept.deleteUserTask(mTaskId);
                finishActivity();
            }
        });

        commonPop.show();
    }

    /**
     * Built in onCreateView and used by onBackPressed and onDestroyView.
     */
    public AEPopHandler popHandler;
    /**
     * Resolved when the fragment object is created, so it is ready for every callback above. It
     * may be null, which onViewCreated checks before any network work.
     */
    public final IRdIntercept intercept = AppSdkUtil.getInstance().getMenuIntercept();
}

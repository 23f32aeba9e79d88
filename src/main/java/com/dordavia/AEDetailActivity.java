/*
 * Shows a vertically paged list of AE templates, each previewed as a video, and turns a tap on an
 * item into a download, media selection, preview or recording flow. The list arrives through the
 * static templateList filled by launch, which onCreate copies and then clears, so launch must run
 * before the screen is created. Page events from the layout manager drive playVideo and
 * pausePlayerAt, which keep playerView and coverImage pointing at the current item's player for
 * onPause and onResume. A tap passes the intercept's VIP and free-share checks, then starts media
 * selection at once, reuses a cached zip or downloads it in handleItemClick. Results from the
 * started screens come back through onActivityResult and are mostly forwarded to this screen's
 * caller before it finishes.
 */
package com.dordavia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.rd.AppSdkUtil;
import com.rd.IRdIntercept;
import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownListener;
import com.alvaza.base.http.MD5;
import com.alvaza.base.lib.ui.ExtButton;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.FileUtils;
import com.alvaza.base.lib.utils.LogUtil;
import com.dordavia.ae.model.AETemplateInfo;
import com.dordavia.api.SdkEntry;
import com.dordavia.layoutmanager.LinearManager;
import com.dordavia.ui.exoplayer.ExtExoPlayerView;

import app.util3.SensorsTracker;
import app.ui.kit.NetworkUtils;
import app.ui.kit.CacheStore;
import app.editor.list.BaseModel;
import e.y.editor.ui.IndexedCallback;
import e.y.editor.ui.ToggleListener;
import app.progress.CircleProgressDialog;
import app.util3.FileUtils2;
import e.y.editor.DialogUtils;
import app.ai.image.FileDirUtil;
import app.editor.template.TemplateParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * AE特效详情
 */
public class AEDetailActivity extends BaseActivity {
    public static final String TAG = "AEDetailActivity";
    public static final String KEY_DATA = "param_data";
    public static final String KEY_AE_POSITION = "param_ae_position";
    public static final String KEY_SAME_STYLE = "param_same_style";
    public ExtExoPlayerView playerView;
    public ImageView coverImage;
    public RecyclerView recyclerView;
    public ExtButton rightButton;
    public BaseModel adapter;
    public LinearManager layoutManager;
    /**
     * Static handoff from launch to onCreate; onCreate copies it into the adapter and clears it,
     * and finish clears it and sets it to null, which the page listener reads as the screen
     * finishing.
     */
    public static ArrayList<AETemplateInfo> templateList;
    /**
     * Size of the list passed to the last launch call; only read to decide whether the swipe guide
     * is shown, which needs more than one template.
     */
    public static int templateCount;
    /**
     * Running template-zip download, or null; handleItemClick sets it, and every download
     * callback, the dialog's cancel listener and finish reset it.
     */
    public DownLoadUtils downloader;

    /**
     * Template whose flow is under way; onActivityResult reads it when media selection returns, so
     * it is set before SelectMediaActivity starts.
     */
    public AETemplateInfo currentTemplate;
    /**
     * When true, a template with no picture or video slots opens the recorder instead of the
     * preview; the adapter also receives it.
     */
    public boolean sameStyle = false;
    public CircleProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics display = CoreUtils.getMetrics();
        // Width divided by height: 1080x1920 gives exactly 0.5625 (9:16) and qualifies for
        // fullscreen, while 1080x2340 gives about 0.46 and does not.
        float heightForWidth = (float) display.widthPixels / (display.heightPixels + 0.f);
        if (heightForWidth >= 0.5625 && CoreUtils.checkDeviceVirtualBar(this)) {//支持抬头部分强制全屏
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_aedetail_layout);
        $(R.id.titlebar_layout).setBackgroundColor(getResources().getColor(R.color.transparent));

        sameStyle = getIntent().getBooleanExtra(KEY_SAME_STYLE, false);

        // Null when launch was never called or a previous screen's finish already nulled it.
        if (templateList == null) {
            templateList = new ArrayList<>();
        }
        // The adapter gets its own copy, so clearing the static list here and nulling it in finish
        // leave the shown items intact.
        List<AETemplateInfo> itemlist = new ArrayList<>(templateList);
        templateList.clear();
        // With nothing to page through, the screen closes before any view is set up.
        if (itemlist.size() == 0) {
            Log.e(TAG, "onCreate:  list is null ");
            finish();
            return;
        }
        initTitleBar();
        recyclerView = $(R.id.rvAEList);
        layoutManager = new LinearManager(this, RecyclerView.VERTICAL, false);

        layoutManager.setPageListener(new ToggleListener() {
            @Override
            public void onStateToggled(boolean isScrolling, int position) {
                // The arguments are child indices of the RecyclerView, not adapter positions:
                // child 0 while scrolling, child 1 once settled.
                pausePlayerAt(isScrolling ? 0 : 1);
            }

            @Override
            public void onIndexToggled(int position, boolean isBottom) {
                // Child 0 supplies the view to play in, and the settled adapter position supplies
                // the video URL.
                playVideo(0, position);
                // templateList is only null after finish, so nothing else is updated on a closing
                // screen.
                if (templateList == null) {
                    return;
                }
                // The scroll-up hint is hidden on the last page, where there is nothing further to
                // swipe to.
                if (isBottom || position == adapter.getItemCount() - 1) {
                    topAnimationView.setVisibility(View.INVISIBLE);
                } else {
                    topAnimationView.setVisibility(View.VISIBLE);
                }
            }
        });
        adapter = new BaseModel(itemlist, this);
        adapter.setOnItemClickListener(new IndexedCallback<AETemplateInfo>() {

            @Override
            public void onItemChanged(int position, AETemplateInfo template) {
                IRdIntercept intercept = AppSdkUtil.getInstance().getMenuIntercept();
                // Without an intercept the tap is ignored entirely.
                if (intercept == null) return;
                // For non-VIP users a paid template opens the VIP screen, and a free one may be
                // consumed by freeToShare; either way the tap stops there.
                if (!intercept.isUserVip()) {
                    if (template.isPaid()) {
                        SensorsTracker.setPendingEventWithSubItem("付费AE模板", template.getName());
                        //pay
                        intercept.toVip(AEDetailActivity.this);
                        return;
                    } else {//free
                        if (intercept.freeToShare(AEDetailActivity.this, template)) {
                            return;
                        }
                    }
                }

                // A template with a non-empty config needs no zip: its layer and keyframe arrays
                // are published through the static fields and media selection starts at once,
                // returning through REQUEST_SELECT_MEDIA.
                if (template.getConfig() != null && !(template.getConfig().equals(""))) {
                    layerArray = template.getLayerArray();
                    keyframeArray = template.getKeyframeArray();
                    currentTemplate = template;

                    SelectMediaActivity.gotoSelectMedia(AEDetailActivity.this, template.getPictureNum(), template.getVideoNum(), REQUEST_SELECT_MEDIA, template.isAeEnabledRepeat(),
                            true, template);
                    return;
                }

                // The cached zip path depends on the zip URL and the update time, so a changed
                // template is never matched to an old zip.
                String pathString = getTemplateCachePath(template);
                if (FileUtils.isExist(pathString)) {//判断模版是否已经下载过
                    //更新模版数据
                    AETemplateInfo mAeItem = buildTemplateFromFile(pathString, template);
                    // If the cached zip cannot be parsed, the data path is cleared, which makes
                    // handleItemClick take its download branch and fetch the zip again.
                    if (mAeItem == null) {
                        template.setDataPath(null);
                    } else {
                        template = mAeItem;
                    }
                    // Storing the parsed item in the adapter lets later taps on this position see
                    // its data path.
                    adapter.updateItem(position, template);
                }
                handleItemClick(position, template);
            }
        });
        adapter.setSameStyle(sameStyle);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(getIntent().getIntExtra(KEY_AE_POSITION, 0));

        topAnimationView = $(R.id.view_top);
        topAnimationView.setAnimation("v160_up_scroll.json");
        topAnimationView.playAnimation();


        // The guide appears at most once: the stored flag is switched off the first time it is
        // shown.
        if (CacheStore.getBoolean("show_ae_guide", true)) {
            if (templateCount > 1) {
                LottieAnimationView guideAnimation = $(R.id.anim_guide);
                LinearLayout guideLayout = $(R.id.ll_anim_guide);
                guideLayout.setVisibility(View.VISIBLE);
                guideAnimation.setAnimation("ae_shanghua.json");
                guideAnimation.playAnimation();
                guideLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        guideLayout.setVisibility(View.GONE);
                    }
                });
                CacheStore.putBoolean("show_ae_guide", false);
            }
        }

    }

    public Bitmap lastFrame = null;
    public LottieAnimationView topAnimationView;

    @Override
    public void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.onPause();
            // Only a TextureView can hand back its current frame as a bitmap; onResume shows that
            // frame on the cover while playback restarts.
            if (playerView.getVideoSurfaceView() instanceof TextureView) {
                lastFrame = ((TextureView) playerView.getVideoSurfaceView()).getBitmap();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.onResume();
            // lastFrame is set only by a preceding pause and is cleared here, so replay runs once
            // per pause.
            if (lastFrame != null) {
                coverImage.setVisibility(View.VISIBLE);
                coverImage.setImageBitmap(lastFrame);
                lastFrame = null;
                playerView.replay();
            }
        }
        // Crop cache cleanup runs on every resume, not just the first.
        clearCropCache();
    }

    @SuppressLint("NewApi")
    private void clearCropCache() {
        //清除裁剪缓存
        //新开线程执行
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Runs on a worker thread because it does a MediaStore delete for each file.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ContentResolver cr = AEDetailActivity.this.getContentResolver();
                long start = System.currentTimeMillis();
                for (File file : FileDirUtil.getOrCreateDir("cropCache").listFiles()) {
                    //依据路径从媒体库删除,删除失败说明不是媒体库中的文件,那么直接删除文件
                    if (cr.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + "=?", new String[]{file.getAbsolutePath()}) == 0 && file.exists()) {
                        file.delete();
                    }
                }
                long end = System.currentTimeMillis();
                LogUtil.d("AEDetailsActivity", String.format(Locale.CHINA, "删除裁剪缓存耗时%d毫秒", end - start));
            }
        });
        // shutdown does not cancel the submitted task; it lets the thread end once the task
        // completes.
        executor.shutdown();
    }


    private void initTitleBar() {
        TextView mTitleTv = $(R.id.tvTitle);
        mTitleTv.setText(R.string.mode_detail);
        rightButton = $(R.id.btnRight);
        $(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        rightButton.setVisibility(View.GONE);
    }

    /**
     * The context is cast to Activity, so callers must pass one. Each call replaces the static
     * list; a null list leaves it empty, so onCreate finishes at once, and templateCount keeps its
     * previous value.
     */
    public static void launch(Context context, ArrayList<AETemplateInfo> list, int currentP, boolean sameStyle, int requestCode) {
        Intent intent = new Intent(context, AEDetailActivity.class);

        templateList = new ArrayList<>();
        if (list != null) {//数据源
            templateCount = list.size();
            templateList.addAll(list);
        }
        intent.putExtra(KEY_AE_POSITION, currentP);
        intent.putExtra(KEY_SAME_STYLE, sameStyle);

        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code is one step of the template flow; only the final steps set a result
        // and finish this screen.
        switch (requestCode) {
            case REQUEST_EDIT:
                if (resultCode == Activity.RESULT_OK) {
                    // The editor's result string is passed unchanged to this screen's caller.
                    String result = data.getStringExtra("edit_result");
                    Intent intent = new Intent();
                    intent.putExtra("edit_result", result);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case REQUEST_SELECT_MEDIA:
                if (resultCode == RESULT_OK) {
                    // The chosen media go to the preview together with currentTemplate, and the
                    // preview's outcome comes back as REQUEST_EDIT.
                    ArrayList mediaList = data.getParcelableArrayListExtra("extra_media_list");
                    AEPreviewActivity.gotoAEPreview(this, currentTemplate, mediaList, currentTemplate.isAeEnabledRepeat(), REQUEST_EDIT);
                }
                break;
            case REQUEST_RECORDER:
                if (resultCode == RESULT_OK) {
                    String videoPath = data.getStringExtra("intent_key_video_path");
                    String picturePath = data.getStringExtra("intent_key_picture_path");
                    Intent i = new Intent();
                    i.putExtra("intent_key_picture_path", picturePath);
                    i.putExtra("intent_key_video_path", videoPath);

                    setResult(RESULT_OK, i);
                    finish();
                }
                // Result code 10 makes this screen open media selection with request code 102;
                // its result goes back to this screen's caller.
                if (resultCode == 10) {
                    SdkEntry.selectMedia(this,REQUEST_PICK_MEDIA);
                }
                break;
            case REQUEST_PICK_MEDIA:
                // Forwarded whatever the result code, including cancellation.
                setResult(resultCode, data);
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        // After the base finish, the downloader, player and static list are released; nulling
        // templateList is what the page listener checks.
        super.finish();
        if (downloader != null) {
            downloader.setCancel();
            downloader = null;
        }
        if (playerView != null) {
            playerView.stop();
            playerView = null;
        }
        if (topAnimationView != null) {
            topAnimationView.clearAnimation();
        }
        if (templateList != null) {
            templateList.clear();
            templateList = null;
        }
    }

    /**
     * Only this code is static; it is passed to SdkEntry.selectMedia, and its result is forwarded
     * as is.
     */
    public static final int REQUEST_PICK_MEDIA = 102;
    public final int REQUEST_EDIT = 600;
    public final int REQUEST_SELECT_MEDIA = 601;
    public final int REQUEST_RECORDER = 602;

    /**
     * checkAeSupport can only lower this flag; nothing here sets it back to true.
     */
    public static boolean isAeEnabled = true;

    private void checkAeSupport() {
        if (!NetworkUtils.isNetworkAvailable()) {
            isAeEnabled = false;
        }
    }

    /**
     * Static, set from the tapped template's config just before media selection.
     */
    public static JSONArray layerArray;
    public static JSONArray keyframeArray;

    /**
     * position picks a child view of the RecyclerView, scrollPosition picks the adapter item; the
     * cover stays visible until the first video frame arrives.
     */
    private void playVideo(final int position, final int scrollPosition) {
        if (isFinishing()) {
            Log.e(TAG, "playVideo isFinishing, return");
            return;
        }
        if (recyclerView.getChildCount() <= 0) {
            return;
        }
        View view = recyclerView.getChildAt(position);

        // A fresh holder wraps the child view on each call rather than asking the RecyclerView for
        // its holder.
        final BaseModel.ItemHolder holder = new BaseModel.ItemHolder(view);
        holder.player.getIvCover().setVisibility(View.VISIBLE);

        AETemplateInfo info = adapter.getItem(scrollPosition);
        if (info != null) {
            holder.player.setUrl(info.getVideoUrl());
            holder.player.setListener(new ExtExoPlayerView.FirstFrameListener() {
                @Override
                public void onFirstFrame() {
                    holder.player.getIvCover().setVisibility(View.GONE);
                }
            });
            holder.player.play();
        }
        // Kept so onPause, onResume, pausePlayerAt and finish act on the player that was last
        // started.
        coverImage = holder.player.getIvCover();
        playerView = holder.player;
    }

    private void pausePlayerAt(int i) {
        View view = recyclerView.getChildAt(i);
        if (view != null) {
            BaseModel.ItemHolder holderPause = new BaseModel.ItemHolder(view);
            // Stops the player found in child i, then shows the cover of the item last played by
            // playVideo.
            holderPause.player.stop();
            coverImage.setVisibility(View.VISIBLE);
        }
    }

    public static ArrayList getTemplateList() {
        return templateList;
    }

    /**
     * The name joins the MD5 of the zip URL with the update time: an update time of 42 gives
     * "<downloadDir>/<md5>42.zip".
     */
    public static String getTemplateCachePath(AETemplateInfo template) {
        return FileUtils2.getDownloadDir().getAbsolutePath() + "/" + MD5.getMD5(template.getZipUrl()) + template.getUpdateTime() + ".zip";
    }

    /**
     * Parses the zip, then copies the list item's metadata onto the parsed template and points its
     * zip file at templatePath; JSON or IO errors give null.
     */
    private AETemplateInfo buildTemplateFromFile(String templatePath, AETemplateInfo template) {
        AETemplateInfo mAeItem = null;
        try {
            mAeItem = TemplateParser.parse(templatePath);
            mAeItem .setAeEnabledRepeat(template.isAeEnabledRepeat());
            mAeItem .setName(template.getName());
            mAeItem .setCoverUrl(template.getCoverUrl());
            mAeItem .setZipFile(templatePath);
            mAeItem .setIcon(template.getIcon(), 0, 0);
            mAeItem .setMediaNum(template.getPictureNum(), template.getTextNum(), template.getVideoNum());
            mAeItem .setVideoUrl(template.getVideoUrl());
            mAeItem .setZipUrl(template.getZipUrl());
            mAeItem .setUpdateTime(template.getUpdateTime());
            mAeItem .setId(template.getId());
            mAeItem .setCategory(template.getCategory());
            mAeItem .setConfig(template.getConfig());
            mAeItem .setExtra(template.getExtra());
            return mAeItem;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void handleItemClick(final int position, AETemplateInfo template) {
        // A null template comes from nowhere in this file but is still reported instead of
        // crashing.
        if (template == null) {
            onToast(R.string.ae_template_error);
            return;
        }
        //先查看zip备用路径
        if (TextUtils.isEmpty(template.getDataPath())) {
            // A result of 0 means no network, so no download is tried.
            if (CoreUtils.checkNetworkInfo(this) == 0) {
                onToast(getString(R.string.please_check_network));
                return;
            }
            String mZipPath = getTemplateCachePath(template);
            // The screen is kept on during the download. The flag is cleared when the dialog is
            // cancelled or the download is cancelled or fails.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Reset for every download so a cancel from an earlier download does not silence this
            // one's failure toasts.
            isDownloadCancelled = false;

            // The download id is the URL's hashCode, so the same URL always gives the same id.
            downloader = new DownLoadUtils(AEDetailActivity.this, template.getZipUrl().hashCode(), template.getZipUrl(), mZipPath);

            downloader.setInterval(1);
            downloader.setItemTime(100);
            // The dialog is cancelable; cancelling marks the download as user-cancelled so the
            // Canceled and onFailed callbacks skip the failure toast.
            progressDialog = DialogUtils.createProgressDialog(this, R.string.dialog_download_ing, false, true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                    isDownloadCancelled = true;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    if (downloader != null) {
                        downloader.setCancel();
                        downloader = null;
                    }
                    progressDialog = null;
                }
            });
            progressDialog.setCanceledOnTouchOutside(false);

            progressDialog.setMaxProgress(100);
            // Progress starts at 1 of 100 so the dialog shows movement before the first progress
            // callback.
            progressDialog.setProgress(1);
            //开始下载
            downloader.DownFile(new IDownListener() {
                @Override
                public void Canceled(long dwDownLoadUid) {
                    Log.e(TAG, "Canceled: " + dwDownLoadUid);

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    downloader = null;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    // A failure toast is shown only while the screen is running and the user did
                    // not cancel.
                    if (isRunning && !isDownloadCancelled) {
                        onToast(getString(R.string.download_failed));
                    }
                }

                @Override
                public void Finished(long dwDownLoadUid, String sFileName) {
                    downloader = null;
                    // Once the screen stops running, the finished download is not parsed or used.
                    if (!isRunning) return;
                    String templateCachePath = getTemplateCachePath(template);
                    File mTempFile = new File(templateCachePath);
                    AETemplateInfo mAeItem;
                    if (mTempFile.exists()) {
                        mAeItem = buildTemplateFromFile(mTempFile.getAbsolutePath(), template);
                    } else {
                        mAeItem = null;
                    }
                    if (progressDialog != null) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        progressDialog.setProgress(100);
                        progressDialog.dismiss();
                        progressDialog = null;
                    }

                    if (mAeItem != null) {
                        adapter.updateItem(position, mAeItem);
                        // The parsed item goes through handleItemClick again; if it carries a data
                        // path, this second call takes the launch branch instead of downloading.
                        handleItemClick(position, mAeItem);
                    } else {
                        onToast(R.string.unzip_failed);
                        Log.e(TAG, "Finished: " + mAeItem);
                    }
                }

                @Override
                public void onProgress(long dwDownLoadUid, int iProgress) {
                    if (progressDialog != null && isRunning) {
                        progressDialog.setProgress(iProgress);
                    }
                }

                @Override
                public void onFailed(long dwDownLoadUid, int ErrorCode) {
                    Log.e(TAG, "onFailed: " + dwDownLoadUid + " >" + ErrorCode);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    downloader = null;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    // Error code -1 is always reported as a network problem; other codes toast
                    // only while running and not user-cancelled.
                    if (ErrorCode == -1) {
                        onToast(getString(R.string.please_check_network));
                    } else if (isRunning && !isDownloadCancelled) {
                        onToast(getString(R.string.download_failed));
                    }
                }
            });
        } else {
            currentTemplate = template;
            // A template with no picture and no video slots needs no media, so it opens the
            // recorder (same-style mode) or the preview with a null list.
            if (template.getPictureNum() == 0 && template.getVideoNum() == 0) {
                if (sameStyle) {
                    RecorderTemplateActivity.gotoRecorderTemplate(this, template, null, currentTemplate.isAeEnabledRepeat(), true, REQUEST_RECORDER);
                } else {
                    AEPreviewActivity.gotoAEPreview(this, template, null, currentTemplate.isAeEnabledRepeat(), REQUEST_EDIT);
                }
            } else {
                // Media selection's result returns through REQUEST_SELECT_MEDIA, which reads the
                // currentTemplate set above.
                SelectMediaActivity.gotoSelectMedia(this, template.getPictureNum(), template.getVideoNum(), REQUEST_SELECT_MEDIA, currentTemplate.isAeEnabledRepeat());
            }
        }
    }

    /**
     * Set by the progress dialog's cancel listener and reset for each download; it tells a user
     * cancel apart from a failure.
     */
    public boolean isDownloadCancelled = false;
}

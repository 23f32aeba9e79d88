/*
 * Shows a tutorial article from an Article argument in a WebView, with a share button and a panel
 * for downloading the article's video. parseArguments builds the page URL, and initView2
 * configures the WebView, registers this fragment as the JavaScript bridge "android" and loads the
 * page. The page calls back through the bridge for the saved playback time, the user info and the
 * make-same action, and onPause writes that playback time. Downloads run through FileDownloader,
 * whose listener callbacks drive updateDownloadInfo and downloadTaskId. The back press handler and
 * the close button read downloadTaskId to decide whether a download is still running.
 */
package app.series;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import androidx.annotation.NonNull;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Article;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.NetDataArticleShare;
import com.solnero.videoedit.platform.rdsdk.ActivityResultHandler;
import com.solnero.videoedit.platform.rdsdk.SDKUtils;
import com.solnero.videoedit.utils.RdHttpUtils;
import com.rd.ArticleEditParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.telrolin.frame.exception.AppException;

import app.export.popup.ArticleSharePop;
import app.export.popup.ExitArticleDialog;
import app.export.popup.ShareUrlPop;
import app.model.net.StringNetData;
import app.net.ApiClient;
import app.net.callback.ApiObserver;
import app.net.callback.DataCallback;
import app.rxbus.RxSchedulers;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.ArticleDetailBinding2;
import app.ui.kit.CacheStore;
import app.ui.kit.ImageUtils;
import app.util3.CacheUtils;
import app.util3.FileUtils2;
import app.util3.JumpRouter;
import app.util3.SensorsTracker;
import app.util3.UserManager;
import app.util4.GsonUtil;
import app.util4.PermissionRequester;
import app.util4.ViewKeyboardWorkaround;
import app.ui.kit.NetworkUtils;
import app.ui.kit.ToastUtils;
import app.ui.text.titlebar.TitleBarBuilder;
import e.y.editor.DialogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ArticleDetailFragment extends BaseBindingFragment<ArticleDetailBinding2> {

    public static final String TAG = "ArticleDetail";
    public String title;
    /**
     * Page address as built by parseArguments, with the version and edit-button query parameters
     * appended; fdAppNativeUserInfo compares its host with the current page.
     */
    public String url;
    /**
     * Last page URL reported by onPageStarted; volatile because bridge methods annotated with
     * JavascriptInterface are invoked on a WebView thread rather than the UI thread.
     */
    public volatile String pageUrl;
    public String videoUrl;
    public String videoThumbnail;
    public boolean isVip;
    public Article article;
    /**
     * Id returned by FileDownloader start; 0 means no active task, and the paused, completed and
     * error callbacks all reset it to 0.
     */
    public int downloadTaskId;
    /**
     * Despite the name, this flag records a WebView load error: onReceivedError sets it and
     * onPageStarted clears it, and onPageFinished reads it to pick between the empty and error
     * states.
     */
    public boolean isDownloading;
    /**
     * Play page URL cached by openPlayPage so that later fetchShareData calls skip the request.
     */
    public String playUrl;
    /**
     * Points at the same view as binding.shareButton; it starts a download rather than a share.
     */
    public View downloadButton;
    public boolean noEditButton;
    public String articleId;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_article_detail;
    }

    @Override
    public TitleBarBuilder createTitleConfig() {
        return null;
    }

    @Override
    public void parseArguments(@NonNull Bundle arguments) {
        super.parseArguments(arguments);

        // The bundle must carry the Article under "data"; every following field is read from it.
        article = arguments.getParcelable("data");
        title = article.getTitle();
        url = article.getUrl();
        articleId = article.getId();
        videoUrl = article.getVideoUrl();
        videoThumbnail = article.getVideoThumbnail();
        // TextUtils.equals tolerates a null VIP string, so isVip is true only for the exact value
        // "1".
        isVip = TextUtils.equals(article.getVipStr(), "1");
        noEditButton = arguments.getBoolean("noEditBtn", false);
        if (url != null && url.contains("?")) {
            url += "&";
        } else {
            url += "?";
        }
        url += "soft_version=4.7.0.1";
        // is_imilar is 0 when the caller asked for no edit button and 1 otherwise.
        url += "&is_imilar=" + (noEditButton ? 0 : 1);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public String getPageName() {
        return title;
    }

    /**
     * Reloads the prepared url and reports the load to the analytics helper, the same pair of
     * calls initView2 makes.
     */
    public void loadContentUrl() {
        WebView webView = binding.webView;
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }

    public void onStudyProgress(int progress) {
        // Records the study task only once the reported progress reaches 5 or more.
        if (progress >= 5) {
            SensorsTracker.trackTask("学习教程玩法");
        }
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        binding.getRoot().setBackgroundColor(Color.TRANSPARENT);

        binding.dateText.setText(title);
        binding.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsTracker.trackTask("教程详情页-分享点击量");
                // Uses the fragment's own article, so a share fetched once is cached on it for
                // later clicks.
                shareArticle(article);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                goBack();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        downloadButton = binding.shareButton;
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The download starts only after storage permission is granted, through the
                // callback.
                PermissionRequester.requestStorageWithMessage(hostActivity, () -> {
                    downloadVideo(videoUrl);
                }, "清爽视频编辑需要允许读写存储权限才能下载");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelDownloadTask();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Hides the download panel and shows the download button before any task exists.
        updateDownloadInfo(false, 0L, 0L, 0);
        WebSettings webSetting = binding.webView.getSettings();
        webSetting.setSupportZoom(false);// 缩放开关
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setAllowFileAccess(true);
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Mirrors page load progress, 0 to 100, on the loading bar.
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                binding.loadingBar.setProgress(newProgress);
            }
        });
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                binding.loadingBar.setVisibility(View.INVISIBLE);
                if (isNotHttpUrl(url)) {
                    showErrorState(-1, "无效的资源链接");
                } else {
                    if (NetworkUtils.isNetworkConnected() && !isDownloading) {
                        showEmpty();
                    } else {
                        showErrorState(1001, "");
                    }
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // Stores the URL for the host check in fdAppNativeUserInfo and clears the error
                // flag for the new load.
                pageUrl = url;
                isDownloading = false;
                binding.loadingBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView webView, int code, String desc, String failingUrl) {
                super.onReceivedError(webView, code, desc, failingUrl);
                showErrorState(code, desc);
                isDownloading = true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // Both dialog buttons call handler.cancel, so the load never goes on past a
                // certificate error whichever button is tapped.
                AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setPositiveButton("continue", (dialog, which) -> {
                    handler.cancel();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });
                builder.setNegativeButton("cancel", (dialog, which) ->
                {
                    handler.cancel();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // WebViewClient's default for the request overload forwards to the String overload
                // below, so both paths end in the same in-view load.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every navigated URL inside this WebView and returns true, so no external
                // app is launched.
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }
        });
        // Registered before the first loadUrl so the page sees the "android" object on its initial
        // load.
        binding.webView.addJavascriptInterface(this, "android");
        WebView webView = binding.webView;
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        ViewKeyboardWorkaround.assistView(binding.webView);
        // VIP articles get no share button.
        binding.moreButton.setVisibility(isVip ? View.GONE : View.VISIBLE);
    }

    @SuppressLint("CheckResult")
    public void shareArticle(Article article) {
        (article.getShare() != null ? io.reactivex.Flowable.just(Data.successData(article)) : io.reactivex.Flowable.just(ApiClient.API_URL + "/api/v4/material/course-share")
                .map(s -> {
                    Map<String, String> params = new HashMap<>();
                    params.put("course_id", article.getId());
                    return RdHttpUtils.postForm(s, params);
                })
                .map(e -> GsonUtil.fromJson(e, NetDataArticleShare.class))
                .map(netDataArticleShare -> {
                    if (netDataArticleShare.isSuccess()) {
                        article.setShare(netDataArticleShare.getShare());
                        return Data.successData(article);
                    } else {
                        throw new AppException("分享失败");
                    }
                })).compose(RxSchedulers.ioToMainScheduler()).subscribeWith(new DataCallback<Article>() {
            @Override
            public void onSuccess(Article data) throws Exception {
                super.onSuccess(data);
                new ArticleSharePop(hostActivity, data).show();
                // Reports the share only after the popup has been opened with the resolved
                // article.
                RdHttpUtils.recordCourseShare(data.getId());
            }

            @Override
            public void onBegin() {
                super.onBegin();
                // The loading dialog opened here is closed in onEnd.
                DialogUtils.showLoading(hostActivity, "正在分享");
            }

            @Override
            public void onEnd(int code, String message) {
                super.onEnd(code, message);
                DialogUtils.dismissLoading();
            }

            @Override
            public void onFail(AppException exception) {
                super.onFail(exception);
                ToastUtils.showWarningToast(exception.getMessage());
            }
        });
    }

    @SuppressLint("CheckResult")
    private void fetchShareData() {
        // A play URL from an earlier success is reused without a new request.
        if (!TextUtils.isEmpty(playUrl)) {
            openPlayPage(playUrl);
            return;
        }

        // GET request keyed by articleId; its data string becomes the play URL through
        // openPlayPage.
        io.reactivex.Flowable.just(ApiClient.TEST_URL + "share/get_data/?" +
                        "product_id=339&version=4.7.0.1&share_type=help&share_id=" + articleId)
                .map(s -> RdHttpUtils.getRequest(s))
                .map(r -> GsonUtil.fromJson(r, StringNetData.class))
                .compose(RxSchedulers.ioToMainScheduler())
                .subscribeWith(new ApiObserver<StringNetData>() {
                    @Override
                    public void onSuccess(StringNetData data) throws Exception {
                        openPlayPage(data.getData());
                    }

                    @Override
                    public void onBegin() {
                        super.onBegin();
                        DialogUtils.showLoading(hostActivity, "正在分享");
                    }

                    @Override
                    public void onEnd(final int errorCode, String errorMsg) {
                        super.onEnd(errorCode, errorMsg);
                        DialogUtils.dismissLoading();
                    }
                });
    }

    private void openPlayPage(String url) {
        // Caching here makes the first success the URL for all later calls.
        playUrl = url;
        new ShareUrlPop(hostActivity, url, "教程玩法", title).show();
    }

    // =====================================  Downloader  ==========================================

    private void downloadVideo(String url) {
        SensorsTracker.trackTask("教程视频下载按钮点击");
        // An empty video URL shows a warning toast and starts no task.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showWarningToast("无效的资源");
            return;
        }
        // Shows the panel at 0 percent before the task reports anything.
        updateDownloadInfo(true, 0L, 0L, 0);
        final File destFile = new File(FileUtils2.getDownloadDir(), FileUtils2.generateFileName(url));
        // The listener closes over destFile so that completed can insert the same file into the
        // gallery.
        downloadTaskId = com.liulishuo.filedownloader.FileDownloader.getImpl().create(url)
                .setPath(destFile.getAbsolutePath())
                .setListener(new DownloadAdapter() {
                    @Override
                    public void paused(BaseDownloadTask task, int curr, int total) {
                        super.paused(task, curr, total);
                        // Reached through cancelDownloadTask, which pauses the task; this resets
                        // the panel and clears the id.
                        ToastUtils.showWarningToast("已取消下载");
                        updateDownloadInfo(false, 0L, 0L, 0);
                        downloadTaskId = 0;
                    }

                    @Override
                    public void pending(BaseDownloadTask task, int curr, int total) {
                        super.pending(task, curr, total);
                        // Float arithmetic keeps curr * 100 from overflowing int: 30,000,000 bytes
                        // would exceed the int range as an int product. For example, 250 of 1000
                        // gives 25. When total is 0 and curr is 0, the division gives NaN, which
                        // casts to 0.
                        int progress = (int) (curr * 100.0f / total);
                        updateDownloadInfo(true, total, curr, progress);
                    }

                    @Override
                    public void progress(BaseDownloadTask task, int totalSize, int totalCount) {
                        // The first argument is the bytes received and the second the total, so
                        // 512 of 2048 gives 25 percent.
                        int progress = (int) (totalSize * 100.0f / totalCount);
                        updateDownloadInfo(true, totalCount, totalSize, progress);
                    }

                    @Override
                    public void completed(BaseDownloadTask task) {
                        SensorsTracker.trackTask("教程视频下载成功");
                        // 插入到系统相册
                        SDKUtils.insertMp4(hostActivity, destFile.getAbsolutePath(), false);
                        ToastUtils.showToast("视频下载成功\n以保存至手机相册");
                        // Percent 100 fails the percent < 100 test in updateDownloadInfo, so the
                        // panel hides and the download button returns.
                        updateDownloadInfo(true, 0L, 0L, 100);
                        downloadTaskId = 0;
                    }

                    @Override
                    public void error(BaseDownloadTask task, Throwable e) {
                        // 下载出错
                        ToastUtils.showWarningToast(getResources().getString(R.string.video_download_failed));
                        updateDownloadInfo(false, 0L, 0L, 0);
                        downloadTaskId = 0;
                    }
                }).start();
    }

    private void cancelDownloadTask() {
        // Pauses instead of deleting; the paused callback then does the reset.
        if (downloadTaskId != 0) com.liulishuo.filedownloader.FileDownloader.getImpl().pause(downloadTaskId);
    }

    private boolean isNotHttpUrl(String url) {
        // Any string starting with "http" passes, which includes https.
        return TextUtils.isEmpty(url) || !url.startsWith("http");
    }

    @JavascriptInterface
    public String fdAppNativeGetCurTime() {
        // Returns the playback time onPause stored under videoUrl, or "0" when nothing was stored.
        return CacheStore.getValue(videoUrl, "0");
    }

    @JavascriptInterface
    public String fdAppNativeUserInfo() {
        if (pageUrl == null || !TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(url).getHost())) {
            return null;
        }
        return GsonUtil.toJson(UserManager.getInstance().getUser());
    }

    @JavascriptInterface
    public void fdH5VideoFinished(String value) {
        SensorsTracker.trackTask("看完教程视频");
    }

    @JavascriptInterface
    public void fdIsImilar() {
        // Records analytics events, then opens a feature screen and passes the article's video and
        // thumbnail to ArticleEditParams.
        SensorsTracker.trackTask("教程-做同款");
        SensorsTracker.trackTask(article.getTypeName() + "-做同款");
        SensorsTracker.trackTask("剪同款-素材页访问");

        JumpRouter.openFeatureChecked(5, hostActivity);
        SensorsTracker.setDelayedTasks(new String[]{"做同款功能导出"});
        ArticleEditParams.setVideoUrl(article.getVideoUrl(), article.getThumbnail(), article);
        RdHttpUtils.recordExport(RdHttpUtils.StatisticType.ARTICLE.value(), article.getId());
    }

    // =====================================  lifecycle  ==========================================

    @Override
    public void onPause() {
        super.onPause();
        // when pause, save current time to cache
        binding.webView.evaluateJavascript("javascript:getWebCurTime()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                CacheStore.setValue(videoUrl, value);
            }
        });
        // Pauses the WebView after the script request has been queued.
        binding.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.webView.destroy();
    }

    @Override
    public boolean onBackPressed() {
        // While a task id is set, back opens a confirmation dialog. Confirming pauses the download
        // and finishes the host activity; returning true consumes the press.
        if (downloadTaskId != 0) {
            SensorsTracker.trackTask("教程下载弹窗访问");
            new ExitArticleDialog(hostActivity, () -> {
                cancelDownloadTask();
                hostActivity.finish();
            }).show();
            return true;
        }
        return super.onBackPressed();
    }

    private void updateDownloadInfo(boolean isDownloading, long size, long progress, int percent) {
        // The parameter shadows the field of the same name. The panel shows only for an active
        // download below 100 percent, and every other call restores the download button.
        if (isDownloading && percent < 100) {
            binding.progressView.setVisibility(View.VISIBLE);
            binding.shareButton.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.imageView.setVisibility(View.VISIBLE);
            binding.progressView.setProgress(percent);
            binding.authorText.setText(title);
            ImageUtils.loadCenterCropped(binding.coverImage, videoThumbnail);
            // Shows the received amount over the total, both formatted by CacheUtils.formatSize.
            String progressInfo = CacheUtils.formatSize(progress) + "/" + CacheUtils.formatSize(size);
            binding.titleText.setText(progressInfo);
            Log.d("TAG", "updateDownLoadInfo() called with: download = [" + isDownloading + "], size = [" + size + "], progress = [" + percent + "]");
        } else {
            binding.progressView.setVisibility(View.GONE);
            binding.shareButton.setVisibility(View.VISIBLE);
            binding.headerLayout.setVisibility(View.GONE);
            binding.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the handler, which is created with the fragment and so is never
        // null here.
        activityResultHandler.onActivityResult(requestCode, resultCode, data, hostActivity);
    }

    public final ActivityResultHandler activityResultHandler = new ActivityResultHandler();

    // Download listener with empty defaults for the optional callbacks.
    public abstract static class DownloadAdapter extends FileDownloadListener {

        /**
         * Left empty so the subclass in downloadVideo can override it; there it calls super before
         * its own reset.
         */
        @Override
        public void paused(BaseDownloadTask task, int currentCount, int totalCount) {
        }

        @Override
        public void pending(BaseDownloadTask task, int currentCount, int totalCount) {
        }

        /**
         * Left empty, so the subclass in downloadVideo takes no action on warn.
         */
        @Override
        public void warn(BaseDownloadTask task) {

        }

    }
}

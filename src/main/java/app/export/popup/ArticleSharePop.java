/*
 * Presents share actions for an article: chat and moments shares with a thumbnail, a link share
 * through shareToQq, clipboard copy, a system share sheet and a video download. Share fields are
 * fixed at construction from the article's share info. When the article has none, the title falls
 * back to the article title and the link and image become empty. The two bitmap shares run
 * loadShareBitmap through an Rx pipeline with a loading indicator, while the other actions run
 * synchronously; every click then dismisses the popup.
 */
package app.export.popup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Article;
import com.solnero.videoedit.common.data.Data;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.telrolin.frame.exception.AppException;

import e.y.editor.DialogUtils;
import app.net.callback.DataCallback;
import app.rxbus.RxSchedulers;
import app.ui.binding.PopArticleShare220Binding;
import app.ui.kit.ToastUtils;
import app.ui.popup.AnimatedDialog;
import app.util3.SensorsTracker;
import app.util3.ShareHelper;
import app.util4.PermissionRequester;

import com.bumptech.glide.Glide;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * 文章分享弹窗
 */
public class ArticleSharePop extends AnimatedDialog<PopArticleShare220Binding> implements View.OnClickListener {
    /**
     * Passed to DownloadVideoDialog once the download action is granted storage permission.
     */
    private String videoUrl;
    private String shareTitle;
    private String shareText;
    private String shareLink;
    /**
     * Empty means the bundled share icon is used instead of a downloaded image.
     */
    private String shareImage;

    public ArticleSharePop(Context context, Article model) {
        super(context, LayoutInflater.from(context).inflate(R.layout.pop_article_share220, null), true);
        binding.setClick(this);
        videoUrl = model.getVideoUrl();
        if (model.getShare() != null) {
            shareLink = model.getShare().getLink();
            shareTitle = model.getShare().getTitle();
            shareImage = model.getShare().getImage();
        } else {
            shareLink = "";
            shareImage = "";
            shareTitle = model.getTitle();
        }
        // The same promotional text is used for every share, whatever the article.
        shareText = "全网最火视频制作尽在清爽视频编辑，赶快下载吧";
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share_wx: {
                SensorsTracker.trackTask("教程微信分享");
                // The bitmap is wrapped as success data so DataCallback can deliver it. onBegin
                // shows the loading indicator and onEnd hides it after calling super.
                loadShareBitmap().map(new Function<Bitmap, Data<Bitmap>>() {
                    @Override
                    public Data<Bitmap> apply(Bitmap bitmap) throws Exception {
                        return Data.successData(bitmap);
                    }
                }).compose(RxSchedulers.ioToMainScheduler()).subscribeWith(new DataCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) throws AppException {
                        // The success event is tracked only when the helper returns true.
                        if (ShareHelper.shareToWechat(context, shareTitle, shareText, shareLink, bitmap)) {
                            SensorsTracker.trackTask("教程微信分享成功");
                            //分享成功
                        }
                    }

                    @Override
                    public void onBegin() {
                        DialogUtils.showLoading(context, "");
                    }

                    @Override
                    public void onEnd(int retCode, String msg) {
                        super.onEnd(retCode, msg);
                        DialogUtils.dismissLoading();
                    }
                });
                break;
            }
            case R.id.btn_share_wx_friend: {
                SensorsTracker.trackTask("教程朋友圈分享");
                loadShareBitmap().map(new Function<Bitmap, Data<Bitmap>>() {
                    @Override
                    public Data<Bitmap> apply(Bitmap bitmap) throws Exception {
                        return Data.successData(bitmap);
                    }
                }).compose(RxSchedulers.ioToMainScheduler()).subscribeWith(new DataCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) throws AppException {
                        if (ShareHelper.shareToWechatMoments(context, shareTitle, shareText, shareLink, bitmap)) {
                            SensorsTracker.trackTask("教程朋友圈分享成功");
                        }
                    }

                    @Override
                    public void onBegin() {
                        DialogUtils.showLoading(context, "");
                    }

                    @Override
                    public void onEnd(int retCode, String msg) {
                        super.onEnd(retCode, msg);
                        DialogUtils.dismissLoading();
                    }
                });
                break;
            }
            case R.id.btn_share_qq: {
                SensorsTracker.trackTask("教程QQ好友分享");
                // This share gets only the link, with no title, text or image, and returns its
                // result synchronously.
                if (ShareHelper.shareToQq(context, shareLink)) {
                    SensorsTracker.trackTask("教程QQ好友分享成功");
                }
                break;
            }
            case R.id.btn_download: {
                // downloadVideo runs only through this permission callback; the message string
                // goes to the requester.
                PermissionRequester.requestStorageWithMessage(context, new Runnable() {
                    @Override
                    public void run() {
                        downloadVideo();
                    }
                }, "清爽视频编辑需要允许读写存储权限才能下载");
                break;
            }
            case R.id.btn_copy: {
                copyLink();
                break;
            }
            case R.id.btn_more: {
                ShareHelper.shareToMore(context, shareLink);
                break;
            }
        }
        // Dismissal follows every branch, including unmatched ids. It happens right after the
        // async shares start, so their callbacks and the download dialog finish after this popup
        // closes.
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void copyLink() {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies shareLink, which is an empty string when the article has no share info.
        ClipData data = ClipData.newPlainText("Label", shareLink);
        cm.setPrimaryClip(data);
        ToastUtils.showToast("已复制到剪贴板");
    }

    private void downloadVideo() {
        DownloadVideoDialog dialog = new DownloadVideoDialog(context, videoUrl);
        dialog.show();
    }

    /**
     * Returns a one-item Flowable. When shareImage is empty it holds the decoded drawable;
     * otherwise a map step fetches the image at 200 by 200 pixels. Glide's blocking get() must not
     * run on the main thread, so this depends on the scheduler that callers compose in.
     */
    public Flowable<Bitmap> loadShareBitmap() {
        if (TextUtils.isEmpty(shareImage)) {
            Bitmap shareBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.v161_icon_share);
            return Flowable.just(shareBitmap);
        } else {
            return Flowable.just(shareImage).map(new Function<String, Bitmap>() {
                @Override
                public Bitmap apply(String s) throws Exception {
                    // A failed load throws from get(), which ends the stream with an error instead
                    // of a bitmap.
                    Bitmap bp = Glide.with(context).asBitmap()
                            .load(shareImage).submit(200, 200).get();
                    return bp;
                }
            });


        }
    }
}

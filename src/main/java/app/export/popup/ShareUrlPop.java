/*
 * Offers a link through chat, moments and shareToQq shares plus clipboard copy, in a dialog styled
 * with bottom_dialog. Callers build it with a link, title, text and an optional image, then may
 * call setShareType. The value share_template switches on an unlock mode. In that mode each share
 * button sets RdIntercept.isShare and stores the tap time under freeShareTime, a successful share
 * adds an extra event, and copying the link warns instead of confirming. Image shares load their
 * thumbnail through loadShareBitmap inside an Rx pipeline with a loading indicator.
 */
package app.export.popup;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.platform.rdsdk.RdIntercept;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.telrolin.frame.exception.AppException;

import e.y.editor.DialogUtils;
import app.net.callback.DataCallback;
import app.rxbus.RxSchedulers;
import app.ui.binding.ShareUrlPopBinding;
import app.ui.kit.CacheStore;
import app.ui.kit.ClickThrottle;
import app.ui.kit.ToastUtils;
import app.ui.popup.AnimatedDialog;
import app.util3.SensorsTracker;
import app.util3.ShareHelper;

import com.bumptech.glide.Glide;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public class ShareUrlPop extends AnimatedDialog<ShareUrlPopBinding> implements View.OnClickListener {
    private String shareText;
    private String shareTitle;
    private String shareLink;
    private String shareImage;
    /**
     * Null unless setShareType is called; TextUtils.equals treats null as not matching, so the
     * popup then acts as a plain share.
     */
    private String shareType;

    public ShareUrlPop(Context context, String link, String title, String text) {
        super(context, LayoutInflater.from(context).inflate(R.layout.v161_share_url_pop, null), true);
        // A null link becomes empty, so the clipboard and share helpers receive a string rather
        // than null.
        if (link == null) {
            link = "";
        }
        shareLink = link;
        shareTitle = title;
        shareText = text;
        binding.setClick(this);
    }

    /**
     * Same as the four-argument constructor plus an image URL. The other constructor leaves
     * shareImage null, which loadShareBitmap treats like empty, falling back to the bundled icon.
     */
    public ShareUrlPop(Context context, String link, String title, String text, String image) {
        super(context, LayoutInflater.from(context).inflate(R.layout.v161_share_url_pop, null), true);
        if (link == null) {
            link = "";
        }
        shareLink = link;
        shareTitle = title;
        shareText = text;
        shareImage = image;
        binding.setClick(this);
    }
    /**
     * Takes effect only if called before a click, since every branch reads the field at click
     * time.
     */
    public void setShareType(String shareType){
       this.shareType = shareType;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Throttled taps are reported to the click tracker and return without sharing or
        // dismissing.
        if (!ClickThrottle.isClickAllowed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_share_wechat: {
                // The flag and timestamp are written when the button is tapped, before the share
                // is attempted and whether or not it succeeds.
                if (TextUtils.equals("share_template",shareType)) {
                    RdIntercept.isShare = true;
                    CacheStore.putLong("freeShareTime", System.currentTimeMillis());
                }
                SensorsTracker.trackTask("模板微信分享");
                // The bitmap is wrapped as success data for DataCallback; the loading indicator
                // spans onBegin to onEnd.
                loadShareBitmap().map(new Function<Bitmap, com.solnero.videoedit.common.data.Data<Bitmap>>() {
                    @Override
                    public com.solnero.videoedit.common.data.Data<Bitmap> apply(Bitmap bitmap) throws Exception {
                        return com.solnero.videoedit.common.data.Data.successData(bitmap);
                    }
                }).compose(RxSchedulers.ioToMainScheduler()).subscribeWith(new DataCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) throws AppException {
                        // Success events fire only when the helper returns true; the free-template
                        // event is added in share_template mode.
                        if (ShareHelper.shareToWechat(context, shareTitle, shareText, shareLink, bitmap)) {
                            SensorsTracker.trackTask("模板微信分享成功");
                            if(TextUtils.equals("share_template", shareType)){
                                SensorsTracker.trackTask("免费模板-弹窗-分享成功");
                            }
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
            case R.id.btn_share_wechat_friend: {
                if (TextUtils.equals("share_template",shareType)) {
                    RdIntercept.isShare = true;
                    CacheStore.putLong("freeShareTime", System.currentTimeMillis());
                }
                SensorsTracker.trackTask("模板朋友圈分享");
                loadShareBitmap().map(new Function<Bitmap, com.solnero.videoedit.common.data.Data<Bitmap>>() {
                    @Override
                    public com.solnero.videoedit.common.data.Data<Bitmap> apply(Bitmap bitmap) throws Exception {
                        return com.solnero.videoedit.common.data.Data.successData(bitmap);
                    }
                }).compose(RxSchedulers.ioToMainScheduler()).subscribeWith(new DataCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) throws AppException {
                        if (ShareHelper.shareToWechatMoments(context, shareTitle, shareText, shareLink, bitmap)) {
                            SensorsTracker.trackTask("模板朋友圈分享成功");
                            if(TextUtils.equals("share_template", shareType)){
                                SensorsTracker.trackTask("免费模板-弹窗-分享成功");
                            }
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
                if (TextUtils.equals("share_template",shareType)) {
                    RdIntercept.isShare = true;
                    CacheStore.putLong("freeShareTime", System.currentTimeMillis());
                }
                SensorsTracker.trackTask("模板QQ好友分享");
                // Passes only the link and reports success synchronously.
                if (ShareHelper.shareToQq(context, shareLink)) {
                    SensorsTracker.trackTask("模板QQ好友分享成功");
                    if(TextUtils.equals("share_template", shareType)){
                        SensorsTracker.trackTask("免费模板-弹窗-分享成功");
                    }
                }
                break;
            }
            case R.id.btn_share_copy_link: {
                // Copying does not set the unlock flag or timestamp, unlike the three share
                // buttons.
                copyLink();
                break;
            }
        }
        // Runs for every click that passes the throttle, right after the async shares start, so
        // their callbacks complete after this dialog closes.
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public Dialog createDialog(Context context) {
        // Replaces the base dialog with one using the bottom_dialog style.
        return new Dialog(context, com.dordavia.R.style.bottom_dialog);
    }

    private void copyLink() {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("Label", shareLink);
        cm.setPrimaryClip(data);
        // In share_template mode the link is still copied, but the toast says sharing the link
        // does not unlock the template.
        if(TextUtils.equals("share_template",shareType)){
            ToastUtils.showToast("分享链接不能解锁模板哦");
        } else {
            ToastUtils.showToast("已复制到剪贴板");
        }

    }

    /**
     * Returns the bundled icon when shareImage is null or empty. Otherwise it fetches the image at
     * 200 by 200 pixels with Glide's blocking get(), which must not run on the main thread. A
     * failed fetch throws and ends the stream with an error.
     */
    public Flowable<Bitmap> loadShareBitmap() {
        if (TextUtils.isEmpty(shareImage)) {
            Bitmap shareBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.v161_icon_share);
            return Flowable.just(shareBitmap);
        } else {
            return Flowable.just(shareImage).map(new Function<String, Bitmap>() {
                @Override
                public Bitmap apply(String s) throws Exception {
                    Bitmap bp = Glide.with(context).asBitmap()
                            .load(shareImage).submit(200, 200).get();
                    return bp;
                }
            });


        }
    }
}

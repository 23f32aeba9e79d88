/*
 * Share popup whose buttons all route to onClick through PopShareBinding. A click closes the
 * popup, then fetches the share link on an IO scheduler by reading data.link from the share
 * endpoint's JSON. Back on the main thread, it sends that link to the target that matches the
 * clicked view. Any network or JSON error ends in a toast instead of a share.
 */
package app.share;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.solnero.videoedit.R;
import com.solnero.videoedit.utils.RdHttpUtils;

import org.json.JSONObject;

import app.net.ApiClient;
import app.rxbus.RxSchedulers;
import app.ui.binding.PopShareBinding;
import app.ui.popup.BindingPopup;
import app.util3.ShareHelper;
import io.reactivex.Flowable;

/**
 * 分享好友：微信、朋友圈、QQ、复制链接、更多，链接取自分享接口
 */
public class SharePopup extends BindingPopup<PopShareBinding> implements View.OnClickListener {
    public final Context context;

    public SharePopup(Context context) {
        // Inflated with no parent. BindingPopup exposes the result as mDataBinding, and
        // setClick(this) wires every button to onClick.
        super(LayoutInflater.from(context).inflate(R.layout.pop_share, null));
        this.context = context;
        mDataBinding.setClick(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        // The popup closes at once, before the request for the link finishes.
        dismiss();
        String title = context.getString(R.string.app_name);
        // The link is fetched again on every click and is not kept between clicks.
        Flowable.just(ApiClient.testUrl + "share/get_data/?product_id=339&version=4.7.0.1&share_type=app")
                .map(url -> new JSONObject(RdHttpUtils.getRequest(url)).getJSONObject("data").getString("link"))
                .compose(RxSchedulers.ioToMainScheduler())
                .subscribe(link -> {
                    // The target is chosen by view identity, and any view other than the first
                    // four falls through to the generic "more" share.
                    if (v == mDataBinding.firstImageText) {
                        ShareHelper.shareToWechat(context, title, title, link, null);
                    } else if (v == mDataBinding.secondImageText) {
                        ShareHelper.shareToWechatMoments(context, title, title, link, null);
                    } else if (v == mDataBinding.thirdImageText) {
                        ShareHelper.shareToQq(context, link);
                    } else if (v == mDataBinding.fourthImageText) {
                        // Copies the link to the clipboard, with the app name as the clip label.
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(ClipData.newPlainText(title, link));
                    } else {
                        ShareHelper.shareToMore(context, link);
                    }
                }, e -> Toast.makeText(context, "分享失败，请检查网络后重试", Toast.LENGTH_SHORT).show());
    }
}

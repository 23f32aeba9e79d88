/*
 * Prompts the user about a free template with two choices: share through a caller-supplied
 * listener, or open the VIP page. Construction starts a GET of the cloud-control settings, and the
 * returned vipStatus picks the title text. The subscription is kept so that dismissal disposes it
 * and a late response no longer reaches the views. Any click dismisses the dialog.
 */
package app.export.popup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.sameenter.VipParam;
import com.solnero.videoedit.utils.RdHttpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.telrolin.frame.exception.AppException;

import app.net.ApiClient;
import app.net.callback.DataCallback;
import app.permission.model.AppRouter;
import app.rxbus.RxSchedulers;
import app.ui.binding.PopShareTemplateBinding;
import app.ui.popup.AnimatedDialog;
import app.util3.SensorsTracker;
import app.util4.GsonUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public class TemplateSharePop extends AnimatedDialog<PopShareTemplateBinding> implements View.OnClickListener {

    /**
     * Holds the request started in the constructor; onDialogDismissed disposes it.
     */
    private final DataCallback<TemplateInfo> subscription;
    private RightClickListener rightClickListener;

    @SuppressLint("CheckResult")
    public TemplateSharePop(Context context) {
        super(context, LayoutInflater.from(context).inflate(R.layout.pop_share_template, null), true);
        binding.setClick(this);
        subscription = Flowable.just(ApiClient.materialUrl + "/api/v4/material/cloud-control").map((Function<String, String>) RdHttpUtils::getRequest)
                .map(s -> {
                    return Data.successData(GsonUtil.fromJson(s, TemplateInfo.class));
                }).compose(RxSchedulers.ioToMainScheduler()).subscribeWith(new DataCallback<TemplateInfo>() {
                    @Override
                    public void onSuccess(Data<TemplateInfo> data) throws AppException {
                        // A vipStatus of "1" shows the upgrade_vip string; any other value,
                        // including null, shows immediately_make.
                        binding.titleText.setText("1".equals(data.getData().vipStatus)?
                                context.getString(R.string.upgrade_vip) : context.getString(R.string.immediately_make) );
                    }
                });
    }

    @Override
    public void onDialogDismissed() {
        super.onDialogDismissed();
        if (subscription != null) {
            subscription.dispose();
        }
    }

    @Override
    public void show() {
        super.show();
        SensorsTracker.trackTask("免费模板-弹窗");
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share:
                // Without a listener the share tap does nothing and tracks no event, but the
                // dialog still dismisses.
                if (rightClickListener != null) {
                    rightClickListener.onClickRight();
                    SensorsTracker.trackTask("免费模板-弹窗-分享好友");
                }
                break;
            case R.id.tv_open_vip:
                AppRouter.openVipWithData(context, VipParam.vipTemplateOneKey());
                SensorsTracker.trackTask("免费模板-弹窗-升级vip");
                break;
        }
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public Dialog createDialog(Context context) {
        // Uses the my_dialog style instead of the base dialog.
        return new Dialog(context, com.dordavia.R.style.my_dialog);
    }

    public void setEndListener(RightClickListener endListener) {
        rightClickListener = endListener;
    }

    public interface RightClickListener {
        void onClickRight();
    }

    /**
     * Parsed from the cloud-control response; only vipStatus is read here.
     */
    public static class TemplateInfo{
        public int id;
        public String name;
        public String vipStatus;
    }
}

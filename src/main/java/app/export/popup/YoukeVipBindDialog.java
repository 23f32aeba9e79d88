/*
 * Asks a guest user with a membership to bind a login. Declining shows a toast pointing to where
 * binding can be done later; accepting opens the guest login page. Each allowed click records a
 * task event and closes the dialog.
 */
package app.export.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.solnero.videoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.permission.model.AppRouter;
import app.ui.binding.VipPopBinding;
import app.ui.kit.ClickThrottle;
import app.ui.kit.ToastUtils;
import app.ui.popup.AnimatedDialog;
import app.util3.SensorsTracker;

/**
 * 游客会员绑定确认弹框
 */
public class YoukeVipBindDialog extends AnimatedDialog<VipPopBinding> implements View.OnClickListener {

    public YoukeVipBindDialog(Context context) {
        // The two-argument superclass constructor is used, so touch-to-cancel follows that
        // constructor's default.
        super(context, LayoutInflater.from(context).inflate(R.layout.v160_youkevip_pop, null));
        binding.setClick(this);
        // The display event is recorded at construction, not in show().
        SensorsTracker.trackTask("绑定登录开屏弹窗展示量");
    }



    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Throttled clicks are reported to the tracker and otherwise ignored.
        if(!ClickThrottle.isClickAllowed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        switch (v.getId()) {
            case R.id.btn_cancel:
                ToastUtils.showToastNoImage( "稍后可以到“我的-绑定登录”\n同步您的会员权益");
                SensorsTracker.trackTask("绑定提醒弹窗-暂不绑定");

                break;

            case R.id.btn_bind:
                AppRouter.openGuestLogin(context);
                SensorsTracker.trackTask("绑定提醒弹窗-立即绑定");

                break;
        }
        // Dismissal comes after the switch, so clicks on other ids also close the dialog.
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

/*
 * Promotes VIP benefits. The close button records the dismissal and runs an optional close action.
 * The upgrade button sets a pending event that depends on whether this is the first open, then
 * opens the VIP page. Clicks are throttled, and allowed clicks close the dialog before anything
 * else.
 */
package app.export.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.solnero.videoedit.R;
import com.solnero.videoedit.sameenter.VipParam;
import com.solnero.videoedit.utils.InstallUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.permission.model.AppRouter;
import app.ui.binding.VipPopupBinding;
import app.ui.kit.ClickThrottle;
import app.ui.popup.AnimatedDialog;
import app.util3.SensorsTracker;

public class VipBenefitDialog extends AnimatedDialog<VipPopupBinding> implements View.OnClickListener {

    public Runnable onCloseAction;

    public VipBenefitDialog(Context context, Runnable onClose) {
        super(context, LayoutInflater.from(context).inflate(R.layout.pop_vip160, null), false);
        onCloseAction = onClose;

        binding.setClick(this);
        // Both events are recorded at construction, so each instance built counts once even if it
        // is never shown.
        SensorsTracker.trackTask("会员权益弹窗展示量");
        SensorsTracker.trackView("首页_清爽VIP专属权益","清爽VIP专属权益","首页",VipBenefitDialog.class.getName());
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Blocked clicks are still reported to the click tracker but do nothing else.
        if(!ClickThrottle.isClickAllowed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Dismissing first means any id, including ids not handled below, closes the dialog.
        dismissDialog();
        int id = v.getId();
        if (id == R.id.btn_close) {
            SensorsTracker.trackTask("关闭开屏会员权益弹窗");
            if (onCloseAction != null) {
                onCloseAction.run();
            }
        } else if (id == R.id.btn_vip) {
            // The key "vip_pop_show" decides which of the two pending events is passed to
            // SensorsTracker.
            if (InstallUtils.isFirstOpen("vip_pop_show")) {
                SensorsTracker.setPendingEvent("首次启动");
            } else {
                SensorsTracker.setPendingEvent("启动");
            }

            AppRouter.openVipWithData(context, VipParam.myPageMemberDialog());
            SensorsTracker.trackButtonClick("弹窗点击","清爽VIP专属权益","立即升级");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}

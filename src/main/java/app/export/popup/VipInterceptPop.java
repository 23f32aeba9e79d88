/*
 * Shows a retention prompt that runs a caller-given confirm or cancel action and then dismisses.
 * Showing it tracks a view and flushes any pending tracker event. Confirm records a pending event
 * before its action runs.
 */
package app.export.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.solnero.videoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.binding.PopVipInterceptBinding;
import app.ui.kit.ClickThrottle;
import app.ui.popup.AnimatedDialog;
import app.util3.SensorsTracker;

/**
 * 挽留弹窗
 */
public class VipInterceptPop extends AnimatedDialog<PopVipInterceptBinding> implements View.OnClickListener {
    private Runnable cancelAction;
    private Runnable confirmAction;

    public VipInterceptPop(Context context, Runnable cancelAction, Runnable confirmAction) {
        super(context, LayoutInflater.from(context).inflate(R.layout.pop_vip_intercept_pop, null), false);
        binding.setClick(this);
        this.cancelAction = cancelAction;
        this.confirmAction = confirmAction;

    }

    @Override
    public void show() {
        super.show();
        SensorsTracker.trackView("收银台_挽留弹窗", "挽留弹窗", "收银台", VipInterceptPop.class.getName());
        SensorsTracker.flushPendingEvent();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Throttled taps are tracked and ignored, so neither action runs for them.
        if (!ClickThrottle.isClickAllowed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_ok:
                SensorsTracker.trackButtonClick("点击", "收银台", "立即开通");
                SensorsTracker.setPendingEvent("挽留弹窗_立即开通");
                // Either action may be null; it is then skipped and the dialog still dismisses.
                if (confirmAction != null) {
                    confirmAction.run();
                }
                dismissDialog();
                break;
            case R.id.btn_cancel:
                // Cancel runs its action before tracking the click, the reverse of the order in
                // confirm.
                if (cancelAction != null) {
                    cancelAction.run();
                }
                SensorsTracker.trackButtonClick("点击", "收银台", "残忍离开");
                dismissDialog();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

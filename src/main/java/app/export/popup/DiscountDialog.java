/*
 * Shows a full-screen discount offer once a campaign response succeeds. The response arrives
 * through callback and is posted to the main thread, where a campaign's cash amount is written
 * into the text view and the dialog is shown if any campaign came back. The close button runs an
 * optional close action, then either plays an exit animation or dismisses. The VIP button records
 * a click, sets a pending analytics event, opens the VIP page and dismisses.
 */
package app.export.popup;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jallalin.marketing.model.Campaign;
import com.jallalin.marketing.network.HdResponse;
import com.jallalin.marketing.network.HdResponseCallBack;
import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.solnero.videoedit.R;
import com.solnero.videoedit.sameenter.VipParam;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.permission.model.AppRouter;
import app.ui.binding.PopDiscountBinding;
import app.ui.kit.ClickThrottle;
import app.ui.popup.AnimatedDialog;
import app.util3.SensorsTracker;

import java.util.List;

public class DiscountDialog extends AnimatedDialog<PopDiscountBinding> implements View.OnClickListener {

    public final Runnable onCloseAction;
    public List<Campaign> mCampaigns = null;

    public DiscountDialog(Context context, Runnable onClose) {
        super(context, LayoutInflater.from(context).inflate(R.layout.pop_discount, null), false);
        onCloseAction = onClose;

        binding.setClick(this);
        // The container is passed to setTarget; onClick later checks targetView to choose between
        // the animation and a plain dismissal.
        setTarget(binding.container);
    }

    /**
     * Field initializers run after the superclass constructor, so context here is the inherited
     * field. Binding the handler to that context's main looper makes the response's UI work run on
     * the main thread.
     */
    public final Handler mHandler = new Handler(context.getMainLooper());

    public final HdResponseCallBack<List<Campaign>> callback =
            new HdResponseCallBack<List<Campaign>>() {
                @Override
                public void onResponse(HdResponse<List<Campaign>> hdReponse) {
                    // The network response may arrive on another thread, so every view change and
                    // the call to show() are posted to mHandler.
                    mHandler.post(
                            () -> {
                                // A code of 1 is treated as success; any other code is only
                                // logged.
                                if (hdReponse.getCode() == 1) {
                                    try {
                                        mCampaigns = hdReponse.getData();
                                        for (int i = 0; i < mCampaigns.size(); i++) {
                                            Campaign campaign = mCampaigns.get(i);
                                            // Cash is truncated toward zero, so 9.9 becomes 9. A
                                            // campaign with cash below 1 leaves the text
                                            // unchanged, and when several campaigns qualify the
                                            // last one wins.
                                            int stub = (int)campaign.getCash();
                                            if(stub > 0) {
                                                binding.contentView .setText(Integer.toString(stub));
                                            }
                                        }

                                        // The dialog is shown whenever the list is non-empty, even
                                        // if no campaign had positive cash.
                                        if (!mCampaigns.isEmpty()) {
                                            DiscountDialog.this.show();
                                        }
                                    } catch (Exception e) {
                                        Log.e("DiscountPop", "onResponse error!!!! " + e.getMessage());
                                    }

                                } else {
                                    Log.e("DiscountPop", "HdResponse code not success " + hdReponse.getMessage());
                                }
                            });
                }
            };

    @Override
    public void show() {
        // Both tracking calls run on every call to show(), before checking whether the dialog can
        // actually appear.
        SensorsTracker.trackTask("新人礼包");
        SensorsTracker.trackView("新年特惠弹窗","新年特惠","","");

        // The window is set up and shown only when the dialog exists and is not already visible,
        // so repeated calls never show it twice; super.show() is not called.
        if (dialog != null && !dialog.isShowing()) {
            Window window = dialog.getWindow();

            // A match-parent layout plus translucent status and navigation bars let the content
            // cover the whole screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            dialog.show();
        }
    }

    public void showDiscount() {
        // Pending analytics events are flushed before the dialog is shown.
        SensorsTracker.flushPendingEvent();
        show();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if(!ClickThrottle.isClickAllowed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        switch (v.getId()) {
            case R.id.btn_close:
                if (onCloseAction != null) {
                    onCloseAction.run();
                }
                // With no target view the dialog closes at once; otherwise startAnimation handles
                // the exit.
                if (targetView == null) {
                    dismissDialog();
                }
                else {
                    startAnimation();
                }
                break;

            case R.id.to_vip:
                HdClick click = new HdClick();
                click.setHd_click_type(HdClickType.Button);
                click.setHd_aname("新年特惠点击");
                click.setHd_title("新年特惠");
                click.setHd_name(context.getResources().getString(R.string.use_discount));
                SensorsTracker.trackClick(click);

                // The pending event is recorded before the VIP page is opened and the dialog
                // dismissed.
                SensorsTracker.setPendingEvent("新年特惠弹窗");
                AppRouter.openVipWithData(context, VipParam.myPageMemberDialog());
                dismissDialog();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

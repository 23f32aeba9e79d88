/*
 * Shows one row of entry buttons and starts the matching editing flow for each tap. The
 * constructor seeds a single placeholder item so the row gets bound. bindItem makes the adapter
 * the click handler for that row. onClick throttles taps, then hands the id dispatch to
 * NewRdSdk.checkRdInit as a callback.
 */
package app.home.adapter;

import android.app.Activity;
import android.view.View;

import com.solnero.videoedit.R;
import com.solnero.videoedit.platform.rdsdk.NewRdSdk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import app.ui.binding.VmEditCamaraBinding;
import app.ui.kit.ClickThrottle;
import widget.adapter.BindingAdapter;

public class EditCameraAdapter extends BindingAdapter<Object, VmEditCamaraBinding> implements View.OnClickListener {

    public EditCameraAdapter() {
        // A single placeholder item makes the adapter report one row; its value is never read.
        setItem(new Object());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (!ClickThrottle.isClickAllowed()) {
            // The auto-track call is also made on throttled taps, so it runs once per click on
            // both paths.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // context is cast to Activity, so this adapter needs an Activity context; v is read inside
        // the callback whenever it runs.
        NewRdSdk.checkRdInit((Activity) context, () -> {
            switch (v.getId()) {
                case R.id.btn_camera:
                    NewRdSdk.toDianzixiangce(context);
                    MobclickAgent.onEvent(context, "B1002");
                    break;
                case R.id.btn_edit:
                    NewRdSdk.toEdit(context);
                    MobclickAgent.onEvent(context, "B1001");
                    break;
                case R.id.btn_text:
                    NewRdSdk.toDongtaizimu(context);
                    MobclickAgent.onEvent(context, "B1004");
                    break;
                case R.id.btn_dtvideo:
                    NewRdSdk.toDongganshipin(context);
                    MobclickAgent.onEvent(context, "B1003");
                    break;
                // Ids not listed start nothing and record no event.
                default:
                    break;
            }
        });
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void bindItem(VmEditCamaraBinding binding, Object item, int position, int viewType) {
        binding.setClick(this);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_edit_camara;
    }

}

/*
 * Dialog offering two export choices, each forwarding to a Runnable supplied by the caller.
 * onClick runs the matching callback if it is not null, then dismisses the dialog and reports the
 * click to the analytics helper for any clicked view.
 */
package app.export.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.solnero.videoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.binding.PopExportVideoBinding;
import app.ui.popup.AnimatedDialog;

/**
 * 弹窗
 */
public class ExportTypePopup extends AnimatedDialog<PopExportVideoBinding> implements View.OnClickListener {

    public Runnable onVip1080Click;
    public Runnable onWater720Click;

    public ExportTypePopup(Context context, Runnable onVip1080Click, Runnable onWater720Click) {
        // False is passed where ExportResolutionPopup passes true; binding.setClick then routes
        // both buttons to onClick.
        super(context, LayoutInflater.from(context).inflate(R.layout.pop_export_video,
                null), false);
        this.onVip1080Click = onVip1080Click;
        this.onWater720Click = onWater720Click;
        binding.setClick(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_vip_1080:
                // Null callbacks are allowed; the click still dismisses the dialog.
                if (null != onVip1080Click) {
                    onVip1080Click.run();
                }
                break;
            case R.id.btn_water_720:
                if (null != onWater720Click) {
                    onWater720Click.run();
                }

                break;
        }
        // Runs for every clicked view, including ids that match neither case.
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}

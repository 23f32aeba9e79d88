/*
 * Handles the positive button of the confirmation dialog opened by ProgressCancelListener. It
 * dismisses the export's progress dialog if one is still set, then sets the export's cancelled
 * flag and reports the click to analytics. After the flag is set,
 * ReverseExportListener.onExporting returns false on every later progress report.
 */
package app.reverse;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CancelConfirmListener implements DialogInterface.OnClickListener {
    public final ProgressCancelListener progressListener;

    public CancelConfirmListener(ProgressCancelListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialogInterface, int which) {
        if (ReverseExportListener.getProgressDialog(this.progressListener.exportListener) != null) {
            ReverseExportListener.getProgressDialog(this.progressListener.exportListener).dismiss();
        }

        // The flag is set even when the dialog was already gone, so the confirmation still takes
        // effect.
        ReverseExportListener.setCancelled(this.progressListener.exportListener, true);

        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
    }
}

/*
 * Responds to the user cancelling the horizontal progress dialog by asking for confirmation in an
 * alert with an empty title and the reverse_cancel message. The "no" button gets no listener, so
 * it only closes the alert. The "yes" button goes to CancelConfirmListener, which marks the export
 * cancelled.
 */
package app.reverse;

import com.dordavia.R;

import e.y.editor.DialogUtils;
import app.progress.HorizontalProgressDialog;

public class ProgressCancelListener implements HorizontalProgressDialog.CancelListener {
    public final ReverseExportListener exportListener;

    public ProgressCancelListener(ReverseExportListener exportListener) {
        this.exportListener = exportListener;
    }

    @Override
    public void onCancel() {
        DialogUtils.createAlertDialog(ReverseHelper.getActivity(this.exportListener.helper),
                "", ReverseHelper.getActivity(this.exportListener.helper).getString(R.string.reverse_cancel),
                ReverseHelper.getActivity(this.exportListener.helper).getString(R.string.no), null,
                ReverseHelper.getActivity(this.exportListener.helper).getString(R.string.yes),
                new CancelConfirmListener(this));
    }
}

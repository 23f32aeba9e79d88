/*
 * Clears the export listener's progress dialog reference when that dialog is cancelled.
 * onExportStart can then create a new one, and onExportEnd skips dismissing it.
 */
package app.reverse;

import android.content.DialogInterface;

public class DismissCancelListener implements DialogInterface.OnCancelListener {
    public final ReverseExportListener exportListener;

    public DismissCancelListener(ReverseExportListener exportListener) {
        this.exportListener = exportListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ReverseExportListener.setProgressDialog(this.exportListener, null);
    }
}

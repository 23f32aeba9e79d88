/*
 * Tracks one reverse export. onExportStart shows a progress dialog with cancel handling and keeps
 * the screen on, and onExporting updates the progress and returns false once the export is
 * cancelled. onExportEnd removes the dialog, clears the keep-screen-on flag, and either caches the
 * output and builds the reversed scene or reports null to the callback. progressDialog and
 * cancelled are shared with the dismiss, cancel and confirm listeners through the static
 * accessors.
 */
package app.reverse;

import com.alvaza.VirtualVideo;
import com.alvaza.listener.ExportListener;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.dordavia.R;

import e.y.editor.DialogUtils;
import app.progress.HorizontalProgressDialog;

public class ReverseExportListener implements ExportListener {
    public HorizontalProgressDialog progressDialog;
    /**
     * Set only through setCancelled, by the confirm listener; nothing here resets it, so once true
     * it stays true for this export.
     */
    public boolean cancelled;
    public final ReverseHelper helper;
    public final String key;
    public final String outputPath;
    public final MediaObject media;
    public final Scene scene;
    public final ReverseHelper.ReverseCallback callback;

    public ReverseExportListener(ReverseHelper helper, String key, String outputPath, MediaObject media, Scene scene, ReverseHelper.ReverseCallback callback) {
        this.helper = helper;
        this.key = key;
        this.outputPath = outputPath;
        this.media = media;
        this.scene = scene;
        this.callback = callback;
        this.progressDialog = null;
        this.cancelled = false;
    }

    public static HorizontalProgressDialog getProgressDialog(ReverseExportListener listener) {
        return listener.progressDialog;
    }

    @Override
    public void onExportEnd(int result, int format, String outPath) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }

        // Clears the flag added in onExportStart so the screen may turn off again, whatever the
        // result.
        ReverseHelper.getActivity(this.helper).getWindow().clearFlags(128);

        // Results at or above RESULT_SUCCESS count as success. The output is then cached under
        // key, so a later request with the same source and type reuses the file.
        if (result >= VirtualVideo.RESULT_SUCCESS) {
            ReverseHelper.getCache().put(this.key, this.outputPath);
            ReverseHelper.completeReverse(this.helper, this.outputPath, this.media, this.scene, this.callback);
        } else if (this.callback != null) {
            this.callback.onReversed(null);
        }

    }

    @Override
    public void onExportStart() {
        // The null check prevents a second dialog from being stacked if start is reported again
        // while one is set.
        if (this.progressDialog == null) {
            this.progressDialog = DialogUtils.showProgressDialog(ReverseHelper.getActivity(this.helper), ReverseHelper.getActivity(this.helper).getString(R.string.reversing), false, true, new DismissCancelListener(this));
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setCancelListener(new ProgressCancelListener(this));
        }

        // Keep the screen on while exporting
        ReverseHelper.getActivity(this.helper).getWindow().addFlags(128);
    }

    @Override
    public boolean onExporting(int current, int total) {
        if (this.progressDialog != null) {
            this.progressDialog.setProgress(current);
            this.progressDialog.setMaxProgress(total);
        }

        // Returns the negation of cancelled, so progress reports return true until the user
        // confirms cancelling.
        return !this.cancelled;
    }

    public static HorizontalProgressDialog setProgressDialog(ReverseExportListener listener, HorizontalProgressDialog dialog) {
        listener.progressDialog = dialog;
        return dialog;
    }

    public static boolean setCancelled(ReverseExportListener listener, boolean cancelled) {
        listener.cancelled = cancelled;
        return cancelled;
    }
}

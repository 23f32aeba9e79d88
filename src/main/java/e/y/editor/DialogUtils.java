/*
 * Each method builds a dialog, shows it at once and returns it so the caller can dismiss it. Only
 * the loading spinner is kept, in a static field, so showLoading and dismissLoading can pair up
 * from any screen. The other returned dialogs are left to the caller to close. The toast helpers
 * join an optional title and a detail into one message.
 */
package e.y.editor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import app.progress.CircleProgressDialog;
import app.progress.HorizontalProgressDialog;

/**
 * The editor's dialogs: the two-button confirm dialog, the loading spinner, progress dialogs,
 * list dialog and short messages.
 */
public class DialogUtils {
    /**
     * This holds the one spinner opened by showLoading, and so its Context, until dismissLoading
     * clears it.
     */
    private static Dialog loadingDialog;

    /**
     * The dialog can be cancelled with Back, and no cancel listener is set.
     */
    public static Dialog createAlertDialog(Context context, String title, String message,
                                           String cancelText, DialogInterface.OnClickListener cancelListener,
                                           String sureText, DialogInterface.OnClickListener sureListener) {
        return createAlertDialog(context, title, message, cancelText, cancelListener, sureText, sureListener,
                true, null);
    }

    public static Dialog createAlertDialog(Context context, String title, String message,
                                           String cancelText, DialogInterface.OnClickListener cancelListener,
                                           String sureText, DialogInterface.OnClickListener sureListener,
                                           boolean cancelable, DialogInterface.OnCancelListener onCancel) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelText, cancelListener)
                .setPositiveButton(sureText, sureListener)
                .setCancelable(cancelable)
                .setOnCancelListener(onCancel)
                .create();
        // It is shown here, so the caller always gets a visible dialog and only needs to dismiss
        // it.
        dialog.show();
        return dialog;
    }

    public static Dialog showListDialog(Context context, String title, String[] items,
                                        DialogInterface.OnClickListener listener) {
        // Tapping an item calls the listener with that item's index as which, then the dialog
        // closes.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setItems(items, listener).create();
        dialog.show();
        return dialog;
    }

    public static void showLoading(Context context, int msgId) {
        // The id is resolved through context.getString, and an unknown id throws
        // Resources.NotFoundException.
        showLoading(context, context.getString(msgId));
    }

    public static void showLoading(Context context, String message) {
        // Closing any earlier spinner first keeps at most one in the field. Without this, a second
        // call would overwrite the reference, and the first spinner could no longer be closed
        // through dismissLoading.
        dismissLoading();
        // The spinner is not cancelable and has no listener, so it stays until dismissLoading
        // runs.
        loadingDialog = showLoadingDialog(context, message, false, null);
    }

    public static void dismissLoading() {
        // This does nothing when no spinner is open, so repeated calls are harmless.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public static Dialog showLoadingDialog(Context context, int msgId, boolean cancelable,
                                           DialogInterface.OnCancelListener listener) {
        // Unlike showLoading, the returned dialog is not tracked here, and the caller must dismiss
        // it.
        return showLoadingDialog(context, context.getString(msgId), cancelable, listener);
    }

    private static Dialog showLoadingDialog(Context context, String message, boolean cancelable,
                                            DialogInterface.OnCancelListener listener) {
        CircleProgressDialog dialog = new CircleProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * Despite its name, this also shows the dialog before returning it.
     */
    public static CircleProgressDialog createProgressDialog(Context context, int msgId, boolean indeterminate,
                                                            boolean cancelable,
                                                            DialogInterface.OnCancelListener listener) {
        CircleProgressDialog dialog = new CircleProgressDialog(context);
        dialog.setMessage(context.getString(msgId));
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * This is the horizontal bar variant. With indeterminate false, the caller sets the progress
     * on the returned dialog.
     */
    public static HorizontalProgressDialog showProgressDialog(Context context, String message, boolean indeterminate,
                                                              boolean cancelable,
                                                              DialogInterface.OnCancelListener listener) {
        HorizontalProgressDialog dialog = new HorizontalProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(listener);
        dialog.show();
        return dialog;
    }

    public static void showToast(Context context, int msgId) {
        Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
    }

    /** A short message: the title (if any) above the detail. */
    public static void showToast(Context context, String message, String detailedMessage, int duration) {
        // For example, message "Error" with detail "No space" gives "Error\nNo space". A null or
        // empty message gives only the detail.
        String text = message == null || message.isEmpty() ? detailedMessage : message + "\n" + detailedMessage;
        Toast.makeText(context, text, duration).show();
    }

    public static void showMessage(Context context, int titleId, int msgId, int duration) {
        // A titleId of 0 means no title, so only msgId's text is shown.
        showToast(context, titleId == 0 ? null : context.getString(titleId), context.getString(msgId), duration);
    }
}

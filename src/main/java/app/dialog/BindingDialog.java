/*
 * Wraps a view that the caller already built in a themed Dialog and exposes the view's data
 * binding as binding. The constructor binds the view first, then builds the dialog through the
 * overridable createDialog, and sends every dismissal to onDismissed. Callers show the dialog at
 * full width, either in the default position or pinned to the bottom.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lansosdk.videoeditor.R;

/**
 * @param <T> binding of the dialog's content view
 */
public class BindingDialog<T extends ViewDataBinding> {
    public T binding;
    public Dialog dialog;
    public Context context;

    public BindingDialog(Context context, View view) {
        this(context, view, false);
    }

    public BindingDialog(Context context, final View view, boolean cancelable) {
        // The view must be the root of a data-binding layout whose binding class matches T.
        binding = DataBindingUtil.bind(view);
        this.context = context;
        // createDialog runs inside the constructor, so an override runs before any subclass field
        // initialisers.
        dialog = createDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setContentView(view);
        // Dismiss listeners fire for both dismiss and cancel, so onDismissed sees every way the
        // dialog closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDismissed();
            }
        });
    }

    public Dialog createDialog(Context context) {
        Dialog dialog;
        dialog = new Dialog(context, R.style.my_dialog);
        return dialog;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        // A second call while the dialog is showing is ignored. The window layout is applied again
        // on each show.
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void showAtBottom() {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Empty hook for subclasses.
     */
    public void onDismissed() {
    }
}

/*
 * Binds the given root view with data binding, puts it in a title-less Dialog, and exposes both,
 * so the caller fills the bound views and then shows or dismisses the dialog.
 */
package com.rd;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A full-width dialog around a bound layout; the subclass fills mDataBinding's views.
 */
public class CstDialog<B extends ViewDataBinding> {
    public final B mDataBinding;
    public final Dialog dialog;

    public CstDialog(Context context, View root) {
        // The root must come from a data-binding layout whose generated binding class is B, or the
        // binding will not match the type parameter.
        mDataBinding = DataBindingUtil.bind(root);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
    }

    /** Shows the dialog across the bottom of the screen. */
    public void showFrorBottom() {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}

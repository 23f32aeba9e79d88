/*
 * Wraps a two-button AlertDialog. The constructor fixes the left label and the listener, and
 * setMessage and setRightText may change the message and the right label before show builds the
 * dialog. Each button calls the one listener with this CommonPop, so the caller can dismiss it
 * from there.
 */
package com.rd;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.dordavia.R;

/**
 * 通用确认弹窗: a question with a left (keep) and a right (confirm) button.
 */
public class CommonPop {
    public interface OnSelectListener {
        void onSelectLeft(CommonPop commonPop);

        void onSelectRight(CommonPop commonPop);
    }

    private final Context context;
    private final String leftText;
    private String rightText;
    private int messageRes = R.string.common_pop_message;
    private final OnSelectListener listener;
    private Dialog dialog;

    public CommonPop(Context context, OnSelectListener listener) {
        // Default labels come from string resources: cancel on the left and abandon on the right.
        this(context, context.getString(R.string.cancel), context.getString(R.string.common_pop_abandon), listener);
    }

    public CommonPop(Context context, String leftText, String rightText, OnSelectListener listener) {
        this.context = context;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listener = listener;
    }

    public void setMessage(int resId) {
        messageRes = resId;
    }

    public void setRightText(int resId) {
        rightText = context.getString(resId);
    }

    public CommonPop show() {
        // Builds a new dialog on each call from the current fields, so settings changed after show
        // take effect only on the next show.
        dialog = new AlertDialog.Builder(context)
                .setMessage(messageRes)
                .setNegativeButton(leftText, (d, which) -> listener.onSelectLeft(this))
                .setPositiveButton(rightText, (d, which) -> listener.onSelectRight(this))
                .show();
        return this;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

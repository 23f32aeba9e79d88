/*
 * Shows a tips dialog asking whether to discard all changes. Cancel has a null listener and only
 * closes the dialog, while sure runs onExit, which finishes the activity by default.
 */
package com.rd;

import android.app.Activity;

import com.dordavia.R;

import e.y.editor.DialogUtils;

/**
 * "Leave the edit?" confirmation. Confirming runs the given action, or closes the screen.
 */
public class ExitEditPop {
    private final Activity activity;
    private final Runnable onExit;

    public ExitEditPop(Activity activity) {
        // The method reference is bound to this activity, so confirming closes this screen.
        this(activity, activity::finish);
    }

    public ExitEditPop(Activity activity, Runnable onExit) {
        this.activity = activity;
        this.onExit = onExit;
    }

    public void show() {
        DialogUtils.createAlertDialog(activity, activity.getString(R.string.dialog_tips),
                activity.getString(R.string.cancel_all_changed), activity.getString(R.string.cancel), null,
                activity.getString(R.string.sure), (dialog, which) -> onExit.run());
    }
}

/*
 * Caps how often a dialog appears using a persisted show counter, and hands off to a follow-up
 * dialog once the cap is passed. Subclasses pass the cap and supply getNextDialog.
 */
package app.export.popup;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.kit.CacheStore;
import app.ui.popup.AnimatedDialog;

/**
 * 频率限制的弹窗
 */
public abstract class FrequencyLimitedDialog<T extends ViewDataBinding> extends AnimatedDialog<T> implements ToggleFlags {

    public Context context4;
    public int maxShowCount = 0;

    public FrequencyLimitedDialog(Context context, View rootView, boolean touchCancel,int maxCount) {
        super(context, rootView, touchCancel);
        context4 = context;
        maxShowCount = maxCount;
    }

    /**
     * The check is inclusive: a cap of 2 allows showing at stored counts 0, 1 and 2, so the dialog
     * appears three times.
     */
    private boolean canShow(int count) {
        return count <= maxShowCount;
    }

    public abstract FrequencyLimitedDialog getNextDialog();

    @Override
    public void show() {
        // Every subclass reads and writes the same SHOW_COUNT_KEY, so they all share one counter.
        int count = CacheStore.getInt(context4, CacheStore.SHOW_COUNT_KEY, 0);
        if (canShow(count)) {
            super.show();
            // The counter rises only when the dialog is actually shown.
            CacheStore.putInt(context4, CacheStore.SHOW_COUNT_KEY, ++count);
        }
        else {
            // Past the cap, the next dialog's own show() runs and applies its own logic; a null
            // next dialog means nothing appears.
            if (getNextDialog() != null) {
                getNextDialog().show();
            }
        }
    }
}

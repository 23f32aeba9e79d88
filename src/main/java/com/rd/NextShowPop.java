package com.rd;

import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Guide popup around a bound layout; showPopUp places it against an anchor.
 */
public abstract class NextShowPop<B extends ViewDataBinding> extends PopupWindow {
    public final B mDataBinding;

    public NextShowPop(View contentView) {
        super(contentView);
        mDataBinding = DataBindingUtil.bind(contentView);
    }

    public abstract NextShow showPopUp(View anchor, PopType type);

    public void measureContentView() {
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * The popup a showGuide call opened, null when its guide was already seen.
     */
    public static class NextShow {
        public final NextShowPop<?> pop;

        public NextShow(NextShowPop<?> pop) {
            this.pop = pop;
        }
    }
}

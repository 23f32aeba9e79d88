/*
 * BasePopup that data-binds its content view and passes the binding to an init hook during
 * construction.
 */
package app.ui.popup;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class BindingPopup<T extends ViewDataBinding> extends BasePopup
{
    public T mDataBinding;

    public BindingPopup(View contentView) {
        super(contentView);
        mDataBinding = DataBindingUtil.bind(contentView);
        // Replaces the base listener but still restores opacity and calls onDissmiss.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                onDissmiss();
            }
        });
        // Runs inside the constructor, before subclass field initializers.
        init(mDataBinding);
    }

    public void init(T binding)
    {}

    @Override
    public void showCenter() {
        backgroundAlpha(0.6f);
        super.showCenter();
    }

    @Override
    public void showFromBottom() {
        backgroundAlpha(0.6f);
        super.showFromBottom();
    }

}

/*
 * Holds the three text views of the pop_delete_work layout and one bindable click listener. It
 * also offers static inflate and bind entry points that return the subclass instance produced by
 * the data binding library. Each shorter overload fills in DataBindingUtil's default component and
 * forwards to the deprecated overload that takes an explicit component. That overload passes the
 * layout resource to inflateInternal or to bind. setClick is left to the subclass, so that it can
 * mark the listener dirty and schedule a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class PopDeleteWorkBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    /**
     * Write it through setClick: assigning the field directly sets no dirty bit, so the views keep
     * their old listener until a later invalidateAll or setClick triggers a rebind.
     */
    @Bindable
    public View.OnClickListener click;

    @NonNull
    public final TextView messageText;

    public PopDeleteWorkBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelText,
            TextView confirmText, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.messageText = messageText;
    }

    public abstract void setClick(@Nullable View.OnClickListener click);

    @Nullable
    public View.OnClickListener getClick() {
        return click;
    }

    @NonNull
    public static PopDeleteWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopDeleteWorkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PopDeleteWorkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopDeleteWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new view is added to root; a non-null root also
        // supplies layout parameters.
        return ViewDataBinding.<PopDeleteWorkBinding>inflateInternal(inflater, R.layout.pop_delete_work, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PopDeleteWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated view is returned unattached and without parent
        // layout parameters.
        return ViewDataBinding.<PopDeleteWorkBinding>inflateInternal(inflater, R.layout.pop_delete_work, null, false, component);
    }

    @Deprecated
    public static PopDeleteWorkBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view that was already inflated from pop_delete_work.
        return (PopDeleteWorkBinding)bind(component, view, R.layout.pop_delete_work);
    }
}

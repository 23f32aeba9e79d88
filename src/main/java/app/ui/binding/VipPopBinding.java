package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

/**
 * Base class for v160_youkevip_pop, with a confirm button, a message view and a bindable "click"
 * listener.
 */
public abstract class VipPopBinding extends ViewDataBinding {
    @Bindable
    public View.OnClickListener clickListener;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView messageView;

    /**
     * The button comes before the message view, and callers must pass them in that order.
     */
    public VipPopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton
        , TextView messageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.messageView = messageView;
    }
    @Nullable
    public View.OnClickListener getClick() {
        return clickListener;
    }
    /**
     * Implementations store the listener and request a rebind.
     */
    public abstract void setClick(@Nullable View.OnClickListener click);
    @Deprecated
    public static VipPopBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from v160_youkevip_pop.
        return (VipPopBinding)bind(bindingComponent, view, R.layout.v160_youkevip_pop);
    }
    /**
     * @param view The root View to bind to.
     * @return A new Binding instance.
     */
    public static VipPopBinding bind(@NonNull View view) {
        // The component is the one set with DataBindingUtil.setDefaultComponent, or null if none
        // was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VipPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot are passed to LayoutInflater as given.
        return (VipPopBinding)inflateInternal(inflater, R.layout.v160_youkevip_pop, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates a View and DataBindingUtil.binds it to a Binding instance.
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root An optional parent for the new View.
     * @param attachToRoot If true, the inflated View is attached to the parent View.
     * @return A new Binding instance.
     */
    @NonNull
    public static VipPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VipPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent, so the root element's layout params are not applied.
        return (VipPopBinding)inflateInternal(inflater, R.layout.v160_youkevip_pop, null, false, bindingComponent);
    }
    /**
     * Inflates a View and DataBindingUtil.binds it to a Binding instance.
     * @param inflater The LayoutInflater used to inflate the View.
     * @return A new Binding instance.
     */
    @NonNull
    public static VipPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

}

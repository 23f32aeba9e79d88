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

/**
 * Base class for vm_bit, with two bindable values: count and enabled. Both are boxed and may be
 * null.
 */
public abstract class BitViewModelBinding extends ViewDataBinding {
    @Bindable
    public Integer count;
    @Bindable
    public Boolean enabled;
    @NonNull
    public final TextView titleView;

    public BitViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
    @Nullable
    public Integer getCount() {
        return count;
    }
    /**
     * Implementations store the value and request a rebind.
     */
    public abstract void setCount(@Nullable Integer count);

    @Nullable
    public Boolean getEnabled() {
        return enabled;
    }
    public abstract void setEnabled(@Nullable Boolean enabled);
    @Deprecated
    public static BitViewModelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from vm_bit.
        return (BitViewModelBinding)bind(bindingComponent, view, R.layout.vm_bit);
    }
    /**
     * @param view The root View to bind to.
     * @return A new Binding instance.
     */
    public static BitViewModelBinding bind(@NonNull View view) {
        // The component is the one set with DataBindingUtil.setDefaultComponent, or null if none
        // was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BitViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (BitViewModelBinding)inflateInternal(inflater, R.layout.vm_bit, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates a View and DataBindingUtil.binds it to a Binding instance.
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root An optional parent for the new View.
     * @param attachToRoot If true, the inflated View is attached to the parent View.
     * @return A new Binding instance.
     */
    @NonNull
    public static BitViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BitViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent, so the root element's layout params are not applied.
        return (BitViewModelBinding)inflateInternal(inflater, R.layout.vm_bit, null, false, bindingComponent);
    }
    /**
     * Inflates a View and DataBindingUtil.binds it to a Binding instance.
     * @param inflater The LayoutInflater used to inflate the View.
     * @return A new Binding instance.
     */
    @NonNull
    public static BitViewModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

}

/*
 * Declares the bindable HomeItem of vm_home_tool_230 and the factories that inflate or bind that
 * layout. It holds no view references, so any display of the item happens in a subclass's setItem
 * and its rebind. The short overloads add DataBindingUtil's default component and hand off to
 * inflateInternal or bind with the layout id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.home.HomeItem;

/**
 * Binding of the vm_home_tool_230 layout: one home tool item.
 */
public abstract class HomeToolBinding extends ViewDataBinding {

    @Bindable
    public HomeItem mItem;

    /**
     * No views are passed in, so a subclass that shows the item must obtain its child views
     * itself.
     */
    public HomeToolBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract, so where the item goes and when a rebind is scheduled is up to the subclass.
     */
    public abstract void setItem(@Nullable HomeItem item);

    @NonNull
    public static HomeToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HomeToolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters.
        return ViewDataBinding.<HomeToolBinding>inflateInternal(inflater, R.layout.vm_home_tool_230, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HomeToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HomeToolBinding>inflateInternal(inflater, R.layout.vm_home_tool_230, null, false, component);
    }

    @Deprecated
    public static HomeToolBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the view maps to a binding of another type.
        return (HomeToolBinding)bind(component, view, R.layout.vm_home_tool_230);
    }
}

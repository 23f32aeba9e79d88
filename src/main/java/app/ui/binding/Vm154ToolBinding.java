/*
 * Binding base for the vm_154_tool layout; it carries one bindable HomeItem and no view fields.
 * The static inflate and bind overloads without a component argument substitute DataBindingUtil's
 * default component and forward to the deprecated overloads. Those hand R.layout.vm_154_tool to
 * inflateInternal or to bind and return the concrete subclass. setItem is abstract, so the
 * subclass can record the change and request a rebind.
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

public abstract class Vm154ToolBinding extends ViewDataBinding {

    /**
     * Read back by getItem; set it through setItem so the views are refreshed.
     */
    @Bindable
    public HomeItem item;

    public Vm154ToolBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable HomeItem item);

    @Nullable
    public HomeItem getItem() {
        return item;
    }

    @NonNull
    public static Vm154ToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Vm154ToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static Vm154ToolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static Vm154ToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new view is added to root; a non-null root also
        // supplies layout parameters.
        return ViewDataBinding.<Vm154ToolBinding>inflateInternal(inflater, R.layout.vm_154_tool, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static Vm154ToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is returned unattached.
        return ViewDataBinding.<Vm154ToolBinding>inflateInternal(inflater, R.layout.vm_154_tool, null, false, component);
    }

    @Deprecated
    public static Vm154ToolBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view that was already inflated from vm_154_tool.
        return (Vm154ToolBinding)bind(component, view, R.layout.vm_154_tool);
    }
}

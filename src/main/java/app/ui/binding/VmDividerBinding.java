/*
 * Binding base for the vm_divider layout. It has no view fields and no variables, so it only
 * supplies static entry points. The overloads without a component argument fill in
 * DataBindingUtil's default component and forward to the deprecated overloads. Those pass
 * R.layout.vm_divider to inflateInternal or to bind and return the concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class VmDividerBinding extends ViewDataBinding {

    /**
     * The local field count is passed straight to the base class, which sizes its tracking of
     * observed fields from it.
     */
    public VmDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static VmDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VmDividerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VmDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root.
        return ViewDataBinding.<VmDividerBinding>inflateInternal(inflater, R.layout.vm_divider, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static VmDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is returned unattached.
        return ViewDataBinding.<VmDividerBinding>inflateInternal(inflater, R.layout.vm_divider, null, false, component);
    }

    @Deprecated
    public static VmDividerBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view that was already inflated from vm_divider.
        return (VmDividerBinding)bind(component, view, R.layout.vm_divider);
    }
}

/*
 * Gives typed access to the single RecyclerView in the vm_head2 layout and has no bindable
 * variables. Its constructor stores that view. The static factories inflate vm_head2 or bind an
 * existing view of it, falling back to DataBindingUtil's default component when none is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.videoedit.R;

public abstract class HeadBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * _localFieldCount is passed on to ViewDataBinding, which sizes its array of observed-field
     * listeners from it.
     */
    public HeadBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @Deprecated
    public static HeadBinding bind(@NonNull View view, @Nullable Object dataBinding) {
        // This returns a HeadBinding only for a view inflated from vm_head2, and the cast depends
        // on that.
        return (HeadBinding)(ViewDataBinding.bind(dataBinding, view, R.layout.vm_head2));
    }

    @NonNull
    public static HeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBinding) {
        return (HeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vm_head2, root, attachToRoot, dataBinding);
    }

    @Deprecated
    @NonNull
    public static HeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBinding) {
        return (HeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vm_head2, null, false, dataBinding);
    }

    public static HeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}

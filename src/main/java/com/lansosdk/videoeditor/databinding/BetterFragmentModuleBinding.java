/*
 * Gives typed access to the better_fragment_module layout through the AndroidX data binding
 * library. Each static factory either inflates the layout or attaches to an existing view, and the
 * one RecyclerView field exposes the layout's list. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those overloads
 * do the work through inflateInternal or the base bind, while a subclass supplies the dirty-flag
 * and rebind logic.
 */
package com.lansosdk.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lansosdk.videoeditor.R;

public abstract class BetterFragmentModuleBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Receives the RecyclerView already resolved by the subclass, so the final field is set once
     * and never changes afterwards.
     */
    public BetterFragmentModuleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    @NonNull
    public static BetterFragmentModuleBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BetterFragmentModuleBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BetterFragmentModuleBinding>inflateInternal(inflater, R.layout.better_fragment_module, root, attachToRoot, component);
    }

    @NonNull
    public static BetterFragmentModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BetterFragmentModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the layout's root view is returned detached from
        // any view tree.
        return ViewDataBinding.<BetterFragmentModuleBinding>inflateInternal(inflater, R.layout.better_fragment_module, null, false, component);
    }
    public static BetterFragmentModuleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BetterFragmentModuleBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base bind which binding to build for this view, and the result
        // is cast to this type, so the view must come from better_fragment_module.
        return (BetterFragmentModuleBinding)bind(component, view, R.layout.better_fragment_module);
    }
}

/*
 * Provides factories for the binding of the simple_adapter_vh_empty layout, which exposes no child
 * views and declares no fields of its own. Three factories take the default route: inflate with a
 * parent and attach flag, inflate with an inflater alone, and bind on an existing view. Each fills
 * in DataBindingUtil's default component and forwards to the deprecated overloads, which pass
 * R.layout.simple_adapter_vh_empty to inflateInternal or to ViewDataBinding.bind.
 */
package com.lansosdk.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lansosdk.videoeditor.R;

/**
 * Binding of the empty-state row layout.
 */
public abstract class SimpleAdapterVhEmptyBinding extends ViewDataBinding {

    /**
     * Only forwards to ViewDataBinding; there are no view fields to assign.
     */
    public SimpleAdapterVhEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SimpleAdapterVhEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SimpleAdapterVhEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SimpleAdapterVhEmptyBinding bind(@NonNull View view) {
        // The view should be the root of a simple_adapter_vh_empty layout, which bind looks up by
        // layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SimpleAdapterVhEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SimpleAdapterVhEmptyBinding>inflateInternal(inflater, R.layout.simple_adapter_vh_empty, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SimpleAdapterVhEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns a detached root with no parent.
        return ViewDataBinding.<SimpleAdapterVhEmptyBinding>inflateInternal(inflater, R.layout.simple_adapter_vh_empty, null, false, component);
    }

    @Deprecated
    public static SimpleAdapterVhEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        return (SimpleAdapterVhEmptyBinding)bind(component, view, R.layout.simple_adapter_vh_empty);
    }
}

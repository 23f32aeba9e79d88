/*
 * Declares the binding type for simple_adapter_vh_loading, which exposes no child views. Static
 * factories inflate that layout or bind one that is already inflated. Factories without a
 * component argument fetch DataBindingUtil's default component and forward to the deprecated
 * overloads. Those pass R.layout.simple_adapter_vh_loading to inflateInternal or
 * ViewDataBinding.bind, which produce the concrete binding.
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
 * Binding of the loading-state row layout.
 */
public abstract class SimpleAdapterVhLoadingBinding extends ViewDataBinding {

    /**
     * Forwards the component, root and _localFieldCount to ViewDataBinding without keeping any
     * view of its own.
     */
    public SimpleAdapterVhLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SimpleAdapterVhLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SimpleAdapterVhLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SimpleAdapterVhLoadingBinding bind(@NonNull View view) {
        // view is expected to be the root of an inflated simple_adapter_vh_loading layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SimpleAdapterVhLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SimpleAdapterVhLoadingBinding>inflateInternal(inflater, R.layout.simple_adapter_vh_loading, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SimpleAdapterVhLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SimpleAdapterVhLoadingBinding>inflateInternal(inflater, R.layout.simple_adapter_vh_loading, null, false, component);
    }

    @Deprecated
    public static SimpleAdapterVhLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        return (SimpleAdapterVhLoadingBinding)bind(component, view, R.layout.simple_adapter_vh_loading);
    }
}

/*
 * Declares the binding for the space_vm layout, which has no named child views, and provides
 * static factories for it. The overloads without a component use DataBindingUtil's default
 * component and forward to the deprecated overloads, which call inflateInternal or bind with
 * R.layout.space_vm.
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
 * Binding of the space_vm spacer layout.
 */
public abstract class SpaceVmBinding extends ViewDataBinding {

    /**
     * No view fields, so the constructor only passes its arguments to ViewDataBinding.
     */
    public SpaceVmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SpaceVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SpaceVmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SpaceVmBinding bind(@NonNull View view) {
        // The view should be the root of a space_vm layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpaceVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates R.layout.space_vm through the data binding library, so the
        // result comes back as a binding rather than a bare View.
        return ViewDataBinding.<SpaceVmBinding>inflateInternal(inflater, R.layout.space_vm, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SpaceVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SpaceVmBinding>inflateInternal(inflater, R.layout.space_vm, null, false, component);
    }

    @Deprecated
    public static SpaceVmBinding bind(@NonNull View view, @Nullable Object component) {
        return (SpaceVmBinding)bind(component, view, R.layout.space_vm);
    }
}

/*
 * Data-binding base class for sdk_fragment_video, a layout that exposes no views, so the class
 * holds only the base binding state. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads. Those inflate the layout id
 * or bind an existing view and return the generated subclass registered for this layout.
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
 * Binding of the sdk_fragment_video layout, which exposes no views.
 */
public abstract class SdkFragmentVideoBinding extends ViewDataBinding {

    public SdkFragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // _localFieldCount is passed through unchanged; the generated subclass passes 0 because
        // nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SdkFragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SdkFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToRoot false, so the caller must attach
        // the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SdkFragmentVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SdkFragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates this layout id through DataBindingUtil, which creates the
        // binding for the new root.
        return ViewDataBinding.<SdkFragmentVideoBinding>inflateInternal(inflater, R.layout.sdk_fragment_video, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SdkFragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SdkFragmentVideoBinding>inflateInternal(inflater, R.layout.sdk_fragment_video, null, false, component);
    }

    @Deprecated
    public static SdkFragmentVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the mapper returns the class registered for sdk_fragment_video.
        return (SdkFragmentVideoBinding)bind(component, view, R.layout.sdk_fragment_video);
    }
}

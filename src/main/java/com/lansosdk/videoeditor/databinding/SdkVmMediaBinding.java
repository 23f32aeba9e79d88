/*
 * Exposes the image and text views of the sdk_vm_media layout as final fields. Static methods
 * obtain the binding either by inflating that layout or by attaching to an existing view.
 * Overloads without a component argument supply DataBindingUtil's default component and delegate
 * to the deprecated overloads, which call inflateInternal or bind with R.layout.sdk_vm_media.
 */
package com.lansosdk.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lansosdk.videoeditor.R;

/**
 * Views of one media thumbnail: the image and its text.
 */
public abstract class SdkVmMediaBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView tvText;

    /**
     * Receives the two views from the subclass that mapped them and passes _localFieldCount up to
     * ViewDataBinding unchanged.
     */
    public SdkVmMediaBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.tvText = tvText;
    }

    @NonNull
    public static SdkVmMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SdkVmMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view passed in must be the root of an inflated sdk_vm_media layout, since bind matches
     * it against that layout id.
     */
    public static SdkVmMediaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SdkVmMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root at once; with false, root only
        // supplies layout params.
        return ViewDataBinding.<SdkVmMediaBinding>inflateInternal(inflater, R.layout.sdk_vm_media, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SdkVmMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SdkVmMediaBinding>inflateInternal(inflater, R.layout.sdk_vm_media, null, false, component);
    }

    @Deprecated
    public static SdkVmMediaBinding bind(@NonNull View view, @Nullable Object component) {
        return (SdkVmMediaBinding)bind(component, view, R.layout.sdk_vm_media);
    }
}

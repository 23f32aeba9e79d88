/*
 * Exposes the cover, title, count and check views of the sdk_vm_album layout as final fields.
 * Static factories build the binding either by inflating that layout or by wrapping a view that is
 * already inflated. The overloads without a component fill in DataBindingUtil's default component
 * and forward to the deprecated ones, which pass R.layout.sdk_vm_album to ViewDataBinding's
 * inflateInternal or bind. The library maps that layout id to a concrete subclass whose
 * constructor supplies the four views.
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
 * Views of one album row: cover, name, count and the check mark.
 */
public abstract class SdkVmAlbumBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final ImageView ivCheck;

    /**
     * The views arrive already located by the subclass; _localFieldCount is forwarded to
     * ViewDataBinding, which sizes its observed-field slots from it.
     */
    public SdkVmAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, TextView tvTitle, TextView tvNum, ImageView ivCheck) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvNum = tvNum;
        this.ivCheck = ivCheck;
    }

    @NonNull
    public static SdkVmAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SdkVmAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SdkVmAlbumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SdkVmAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SdkVmAlbumBinding>inflateInternal(inflater, R.layout.sdk_vm_album, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SdkVmAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached row whose root layout params
        // are not resolved against any container.
        return ViewDataBinding.<SdkVmAlbumBinding>inflateInternal(inflater, R.layout.sdk_vm_album, null, false, component);
    }

    @Deprecated
    public static SdkVmAlbumBinding bind(@NonNull View view, @Nullable Object component) {
        return (SdkVmAlbumBinding)bind(component, view, R.layout.sdk_vm_album);
    }
}

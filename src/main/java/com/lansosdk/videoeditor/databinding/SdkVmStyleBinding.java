/*
 * Exposes the card, text and cover views of the sdk_vm_style layout as final fields, the card
 * being an androidx CardView, and supplies static factories for the binding. The overloads without
 * a component pass DataBindingUtil's default component to the deprecated overloads. Those hand
 * R.layout.sdk_vm_style to inflateInternal when inflating, or to bind when wrapping a view that is
 * already inflated. The data binding library, not this class, decides which concrete class is
 * built for that id.
 */
package com.lansosdk.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lansosdk.videoeditor.R;

/**
 * Views of one canvas style item: the card with a text or a cover image.
 */
public abstract class SdkVmStyleBinding extends ViewDataBinding {

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final ImageView ivCover;

    /**
     * Fields are final and set once here from views the subclass has already looked up, so callers
     * can read them as soon as construction ends.
     */
    public SdkVmStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card, TextView tvText, ImageView ivCover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.tvText = tvText;
        this.ivCover = ivCover;
    }

    @NonNull
    public static SdkVmStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SdkVmStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SdkVmStyleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SdkVmStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SdkVmStyleBinding>inflateInternal(inflater, R.layout.sdk_vm_style, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SdkVmStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, leaving placement to the caller.
        return ViewDataBinding.<SdkVmStyleBinding>inflateInternal(inflater, R.layout.sdk_vm_style, null, false, component);
    }

    @Deprecated
    public static SdkVmStyleBinding bind(@NonNull View view, @Nullable Object component) {
        return (SdkVmStyleBinding)bind(component, view, R.layout.sdk_vm_style);
    }
}

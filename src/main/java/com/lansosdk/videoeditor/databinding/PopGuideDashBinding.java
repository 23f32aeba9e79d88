/*
 * Gives typed access to the pop_guide_dash layout through the AndroidX data binding library,
 * exposing its close button, arrow image and title text as final fields. The static inflate and
 * bind factories without a component fetch DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated overloads. Those overloads build the binding from the layout id through
 * inflateInternal or the base bind. The subclass resolves the three views and keeps the rebind
 * bookkeeping.
 */
package com.lansosdk.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lansosdk.videoeditor.R;

public abstract class PopGuideDashBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton btnClose;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final TextView tvTitle;
    /**
     * The three views arrive already resolved from the subclass's bindings array, and their order
     * here differs from their slot order there, so arguments must be matched by type and name.
     */
    public PopGuideDashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnClose, ImageView ivArrow, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static PopGuideDashBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopGuideDashBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PopGuideDashBinding>inflateInternal(inflater, R.layout.pop_guide_dash, root, attachToRoot, component);
    }

    @NonNull
    public static PopGuideDashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopGuideDashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the inflated root comes back detached
        // from any view tree.
        return ViewDataBinding.<PopGuideDashBinding>inflateInternal(inflater, R.layout.pop_guide_dash, null, false, component);
    }
    public static PopGuideDashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopGuideDashBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from pop_guide_dash, since that layout id is what
        // the base bind is asked to build for.
        return (PopGuideDashBinding)bind(component, view, R.layout.pop_guide_dash);
    }
}

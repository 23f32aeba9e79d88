/*
 * Abstract binding for the fragment_log_detail layout, exposing a single TextView that holds the
 * log text. Its static inflate and bind overloads all reduce to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * This class holds all of the variable values for the associated layout
 * file.
 */
public abstract class FragmentLogDetailBinding extends ViewDataBinding {

    /**
     * Only stores the already located TextView. _localFieldCount goes straight to ViewDataBinding
     * for its observed-field bookkeeping.
     */
    public FragmentLogDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView logText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logText = logText;
    }

    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView logText;

    @androidx.annotation.NonNull
    public static FragmentLogDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Uses the component from androidx.databinding.DataBindingUtil.getDefaultComponent(), with no parent and no attach.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static FragmentLogDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters for the inflated view,
        // following LayoutInflater.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentLogDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Returns the binding that inflateInternal creates for fragment_log_detail. The cast
        // relies on that layout mapping to this class.
        return (FragmentLogDetailBinding)ViewDataBinding.inflateInternal(inflater, com.solnero.videoedit.R.layout.fragment_log_detail, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentLogDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // The view is returned without a parent, so no parent layout parameters apply.
        return (FragmentLogDetailBinding)ViewDataBinding.inflateInternal(inflater, com.solnero.videoedit.R.layout.fragment_log_detail, null, false, component);
    }

    public static FragmentLogDetailBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLogDetailBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The view passed in must be the root of a fragment_log_detail layout, or the cast fails.
        return (FragmentLogDetailBinding)bind(component, view, com.solnero.videoedit.R.layout.fragment_log_detail);
    }

}

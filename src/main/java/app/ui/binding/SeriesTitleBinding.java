/*
 * Gives the vm_series_title layout a typed entry point without declaring any view fields. The
 * inflate and bind overloads that take no component fetch DataBindingUtil's default component and
 * forward to the deprecated overloads. Those overloads inflate or bind vm_series_title through
 * ViewDataBinding and return the result as a SeriesTitleBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

/**
 * Binding of the vm_series_title layout, which has no views of its own to expose.
 */
public abstract class SeriesTitleBinding extends ViewDataBinding {

    /**
     * Forwards straight to ViewDataBinding; the count is the number of observable local fields a
     * subclass tracks.
     */
    public SeriesTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SeriesTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SeriesTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component overload, which inflates with no parent and no attaching, so
        // the caller must add the root view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SeriesTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SeriesTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // As with LayoutInflater, a non-null root supplies layout parameters even when
        // attachToRoot is false.
        return ViewDataBinding.<SeriesTitleBinding>inflateInternal(inflater, R.layout.vm_series_title, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SeriesTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SeriesTitleBinding>inflateInternal(inflater, R.layout.vm_series_title, null, false, component);
    }

    @Deprecated
    public static SeriesTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks the binding up by the vm_series_title layout id and casts the result to this type.
        return (SeriesTitleBinding)bind(component, view, R.layout.vm_series_title);
    }
}

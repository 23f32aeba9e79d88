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
     * Holds one text view and no variables. Subclasses do any binding.
     */
    public FragmentLogDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView logText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logText = logText;
    }

    // views
    @c.b.g0
    public final android.widget.TextView logText;

    @c.b.g0
    public static FragmentLogDetailBinding inflate(@c.b.g0 LayoutInflater inflater) {
        // Uses the component from c.m.m.a(), with no parent and no attach.
        return inflate(inflater, c.m.m.a());
    }

    @c.b.g0
    public static FragmentLogDetailBinding inflate(@c.b.g0 LayoutInflater inflater, @c.b.h0 ViewGroup root, boolean attachToRoot) {
        // With a null root, attachToRoot is ignored.
        return inflate(inflater, root, attachToRoot, c.m.m.a());
    }

    @Deprecated
    @c.b.g0
    public static FragmentLogDetailBinding inflate(@c.b.g0 LayoutInflater inflater, @c.b.h0 ViewGroup root, boolean attachToRoot, @c.b.h0 Object component) {
        // The cast holds only if fragment_log_detail maps to this class or a subclass.
        return (FragmentLogDetailBinding)ViewDataBinding.inflateInternal(inflater, com.solnero.videoedit.R.layout.fragment_log_detail, root, attachToRoot, component);
    }

    @Deprecated
    @c.b.g0
    public static FragmentLogDetailBinding inflate(@c.b.g0 LayoutInflater inflater, @c.b.h0 Object component) {
        return (FragmentLogDetailBinding)ViewDataBinding.inflateInternal(inflater, com.solnero.videoedit.R.layout.fragment_log_detail, null, false, component);
    }

    public static FragmentLogDetailBinding bind(@c.b.g0 View view) {
        // Expects a view already inflated from fragment_log_detail.
        return bind(view, c.m.m.a());
    }

    @Deprecated
    public static FragmentLogDetailBinding bind(@c.b.g0 View view, @c.b.h0 Object component) {
        return (FragmentLogDetailBinding)bind(component, view, com.solnero.videoedit.R.layout.fragment_log_detail);
    }

}

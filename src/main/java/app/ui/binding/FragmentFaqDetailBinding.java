/*
 * Provides typed access to two TextViews of fragment_faq_detial through inflate and bind
 * factories. It has no bindable variables, so callers set the texts directly. The short overloads
 * add DataBindingUtil's default component and hand off to the deprecated ones. Those either
 * inflate the layout or bind an existing view, and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

/**
 * Views of the fragment_faq_detial layout: the two texts of one question.
 */
public abstract class FragmentFaqDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView contentView;

    /**
     * The local field count goes to ViewDataBinding unchanged. The subclass supplies both views,
     * and they are kept as final references.
     */
    public FragmentFaqDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView contentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.contentView = contentView;
    }

    @NonNull
    public static FragmentFaqDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFaqDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFaqDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFaqDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates by layout id, so only this layout yields a binding of this
        // type.
        return ViewDataBinding.<FragmentFaqDetailBinding>inflateInternal(inflater, R.layout.fragment_faq_detial, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentFaqDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned binding's root view is not attached
        // anywhere.
        return ViewDataBinding.<FragmentFaqDetailBinding>inflateInternal(inflater, R.layout.fragment_faq_detial, null, false, component);
    }

    @Deprecated
    public static FragmentFaqDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the view maps to a binding of another type.
        return (FragmentFaqDetailBinding)bind(component, view, R.layout.fragment_faq_detial);
    }
}

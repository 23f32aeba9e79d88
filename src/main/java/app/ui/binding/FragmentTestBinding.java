package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

/**
 * Base for the fragment_test_aa layout. The class name differs from the layout name, so the layout
 * id used in the factory methods is the one that counts.
 */
public abstract class FragmentTestBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    public FragmentTestBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once by the concrete class and never reassigned.
        this.container = container;
    }

    public static FragmentTestBinding bind(@NonNull View rootView) {
        // Uses the application-wide default component.
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view and obtains the bound version of it.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The bound view
     */
    @NonNull
    public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached through the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }



    /**
     * Inflates the view and obtains the bound version of it, only inflating it with a parent
     * if attachToParent is true.
     *
     * @param inflater       The LayoutInflater used to inflate the View.
     * @param parent         The local View's parent if attachToParent is true, otherwise
     *                       a detached parent.
     * @param attachToParent Whether the View's parent is the parent param. If false, then
     *                       the View is in a detached state and parent is a detached parent.
     * @return The bound view
     */
    @NonNull
    public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Same as the deprecated overload below, with the default component filled in.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTestBinding bind(@NonNull View view,
                                           @Nullable Object component) {
        // The cast assumes the view is the root of fragment_test_aa.
        return (FragmentTestBinding)bind(component, view, R.layout.fragment_test_aa);
    }

    /**
     * Inflates the view and obtains the bound version of it.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The bound view
     */
    @Deprecated
    @NonNull
    public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object component) {
        // With a null parent and attachToParent false, the view is inflated detached, and the
        // root's XML layout params are not applied.
        return (FragmentTestBinding)inflateInternal(inflater, R.layout.fragment_test_aa, null, false, component);
    }

    /**
     * Inflates the view and obtains the bound version of it, only inflating it with a parent
     * if attachToParent is true.
     *
     * @param inflater       The LayoutInflater used to inflate the View.
     * @param parent         The local View's parent if attachToParent is true, otherwise
     *                       a detached parent.
     * @param attachToParent Whether the View's parent is the parent param. If false, then
     *                       the View is in a detached state and parent is a detached parent.
     * @return The bound view
     */
    @Deprecated
    @NonNull
    public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Even when attachToParent is false, parent still supplies the layout params for the root
        // view.
        return (FragmentTestBinding)inflateInternal(inflater, R.layout.fragment_test_aa, parent, attachToParent, component);
    }
}

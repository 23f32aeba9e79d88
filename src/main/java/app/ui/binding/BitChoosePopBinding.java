package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.videoedit.R;

/**
 * Base class for pop_bit_choose, whose one referenced view is the list.
 */
public abstract class BitChoosePopBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView listView;

    public BitChoosePopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView listView
        ) {
        // The parent constructor runs first, then the list is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }
    @Deprecated
    public static BitChoosePopBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from pop_bit_choose.
        return (BitChoosePopBinding)bind(bindingComponent, view, R.layout.pop_bit_choose);
    }
    /**
     * @param view The root View to bind to.
     * @return A new Binding instance.
     */
    public static BitChoosePopBinding bind(@NonNull View view) {
        // The component is the one set with DataBindingUtil.setDefaultComponent, or null if none
        // was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BitChoosePopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot are passed to LayoutInflater without change.
        return (BitChoosePopBinding)inflateInternal(inflater, R.layout.pop_bit_choose, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates a View and DataBindingUtil.binds it to a Binding instance.
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root An optional parent for the new View.
     * @param attachToRoot If true, the inflated View is attached to the parent View.
     * @return A new Binding instance.
     */
    @NonNull
    public static BitChoosePopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BitChoosePopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent, so the root element's layout params are not applied.
        return (BitChoosePopBinding)inflateInternal(inflater, R.layout.pop_bit_choose, null, false, bindingComponent);
    }
    /**
     * Inflates a View and DataBindingUtil.binds it to a Binding instance.
     * @param inflater The LayoutInflater used to inflate the View.
     * @return A new Binding instance.
     */
    @NonNull
    public static BitChoosePopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

}

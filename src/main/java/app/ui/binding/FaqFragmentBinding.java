/*
 * Binds the fragment_faq layout, which has a content container, a bottom container and a
 * RecyclerView, plus one bindable click listener. Subclasses implement setClick to store mClick,
 * and getClick returns the stored listener. The static factories inflate the layout or bind an
 * existing view. The shorter overloads fill in DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.videoedit.R;

public abstract class FaqFragmentBinding extends ViewDataBinding {

    /**
     * Only a subclass's setClick changes this field, and getClick returns null until it does.
     */
    @Bindable
    public View.OnClickListener mClick;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The three views are stored as final fields, so one binding instance always refers to the
     * view tree it was created with.
     */
    public FaqFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, LinearLayout bottomLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setClick(@Nullable View.OnClickListener click);

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Deprecated
    public static FaqFragmentBinding bind(@NonNull View view, @Nullable Object dataBinding) {
        return (FaqFragmentBinding)(ViewDataBinding.bind(dataBinding, view, R.layout.fragment_faq));
    }

    @NonNull
    public static FaqFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FaqFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FaqFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBinding) {
        // The cast relies on the binding that inflateInternal makes for fragment_faq being a
        // subclass of this class.
        return (FaqFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_faq, root, attachToRoot, dataBinding);
    }

    @Deprecated
    @NonNull
    public static FaqFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBinding) {
        return (FaqFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_faq, null, false, dataBinding);
    }

    public static FaqFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Binds the fragment_about_us layout to one nullable String text variable through the androidx
 * ViewDataBinding base class. Subclasses must implement setText; getText only reads back the mText
 * field. The static factories either inflate the layout or bind an existing view. The shorter
 * overloads pass DataBindingUtil's default component to the longer ones, which do the work.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class AboutUsFragmentBinding extends ViewDataBinding {

    public AboutUsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }


    @Bindable
    public String mText;

    public abstract void setText(@Nullable String text);

    @Nullable
    public String getText() {
        return mText;
    }

    @Deprecated
    public static AboutUsFragmentBinding bind(@NonNull View view, @Nullable Object dataBinding) {
        // The cast holds only when the binding found for the view is of this class, so the view
        // must come from fragment_about_us.
        return (AboutUsFragmentBinding)(ViewDataBinding.bind(dataBinding, view, R.layout.fragment_about_us));
    }

    @NonNull
    public static AboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBinding) {
        return (AboutUsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_about_us, root, attachToRoot, dataBinding);
    }

    @Deprecated
    @NonNull
    public static AboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBinding) {
        // A null parent with attachToRoot false returns a detached root, and no parent supplies
        // layout params for it. The caller adds it to a container itself.
        return (AboutUsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_about_us, null, false, dataBinding);
    }

    public static AboutUsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}

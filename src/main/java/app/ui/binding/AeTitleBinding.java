/*
 * Holds direct references to the title TextView and divider View of the vm_ae_title layout. It
 * declares no bindable variables, so it serves only as typed view lookup. The constructor stores
 * both views once. The static inflate and bind factories go through ViewDataBinding and use the
 * default binding component unless one is passed in.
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

public abstract class AeTitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    /**
     * Both views arrive already located in the inflated tree. They are final, so a binding always
     * refers to the tree it was created with.
     */
    public AeTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.divider = divider;
    }

    @Deprecated
    public static AeTitleBinding bind(@NonNull View view, @Nullable Object dataBinding) {
        return (AeTitleBinding)(ViewDataBinding.bind(dataBinding, view, R.layout.vm_ae_title));
    }

    @NonNull
    public static AeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AeTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBinding) {
        return (AeTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vm_ae_title, root, attachToRoot, dataBinding);
    }

    @Deprecated
    @NonNull
    public static AeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBinding) {
        // With no parent and attachToRoot false, the returned root is detached. The caller must
        // add it to a container before it can be shown.
        return (AeTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vm_ae_title, null, false, dataBinding);
    }

    public static AeTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Binds the pop_vip160 layout, exposing its close ImageButton and icon ImageView, with one
 * bindable click listener. Subclasses implement setClick to store mClick, and getClick returns the
 * stored value, which may be null. The static factories inflate that layout or bind an existing
 * view. They fill in DataBindingUtil's default component when none is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class VipPopupBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageView iconImage;

    /**
     * Both views are final and non-null, fixed for the life of the binding.
     */
    public VipPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton closeButton, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.iconImage = iconImage;
    }


    /**
     * Null until setClick is called on the implementing subclass.
     */
    @Bindable
    public View.OnClickListener mClick;
    public abstract void setClick(@Nullable View.OnClickListener click);

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Deprecated
    public static VipPopupBinding bind(@NonNull View view, @Nullable Object dataBinding) {
        return (VipPopupBinding)(ViewDataBinding.bind(dataBinding, view, R.layout.pop_vip160));
    }

    @NonNull
    public static VipPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VipPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VipPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBinding) {
        return (VipPopupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_vip160, root, attachToRoot, dataBinding);
    }

    @Deprecated
    @NonNull
    public static VipPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBinding) {
        // Returns a detached root with no parent layout params. The caller must place it, for
        // example in a dialog or popup window.
        return (VipPopupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_vip160, null, false, dataBinding);
    }

    public static VipPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}

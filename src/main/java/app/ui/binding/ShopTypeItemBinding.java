/*
 * Binds the vm_shop_type_item layout to one nullable HomeItem variable and exposes no view fields.
 * Subclasses implement setItem, which fills mItem, and getItem only returns the stored value. The
 * static factories inflate or bind that layout, and the shorter overloads pass DataBindingUtil's
 * default component.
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
import com.solnero.videoedit.home.HomeItem;

public abstract class ShopTypeItemBinding extends ViewDataBinding {

    /**
     * Keeps no view references. _localFieldCount tells the base class how many observable fields
     * to track.
     */
    public ShopTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }


    /**
     * Null until setItem is called on the implementing subclass. getItem returns it as is.
     */
    @Bindable
    public HomeItem mItem;

    public abstract void setItem(@Nullable HomeItem item);

    @Nullable
    public HomeItem getItem() {
        return mItem;
    }

    @Deprecated
    public static ShopTypeItemBinding bind(@NonNull View view, @Nullable Object dataBinding) {
        // The cast holds only for a view inflated from vm_shop_type_item.
        return (ShopTypeItemBinding)(ViewDataBinding.bind(dataBinding, view, R.layout.vm_shop_type_item));
    }

    @NonNull
    public static ShopTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShopTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBinding) {
        return (ShopTypeItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vm_shop_type_item, root, attachToRoot, dataBinding);
    }

    @Deprecated
    @NonNull
    public static ShopTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBinding) {
        return (ShopTypeItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vm_shop_type_item, null, false, dataBinding);
    }

    public static ShopTypeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Abstract binding for a shop banner item that exposes a single RoundImageView and no variables.
 * The static factories inflate the vm_shop_banner layout through ViewDataBinding.inflateInternal,
 * or wrap an existing view of it through bind. Overloads without a component argument supply the
 * default DataBindingComponent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.dordavia.hundun.view.RoundImageView;

public abstract class VmShopBannerBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final RoundImageView ivBanner;

  public VmShopBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    // The banner image reference is stored as given. The observed-field count goes to the base
    // class.
    this.ivBanner = ivBanner;
  }

  @androidx.annotation.NonNull
  public static VmShopBannerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static VmShopBannerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent, @androidx.annotation.Nullable Object component) {
    // Passing attachToParent true adds the banner root to parent at once. Passing false keeps it
    // detached but still sized by parent's params.
    return ViewDataBinding.<VmShopBannerBinding>inflateInternal(inflater, R.layout.vm_shop_banner, parent, attachToParent, component);
  }

  @androidx.annotation.NonNull
  public static VmShopBannerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static VmShopBannerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Without a parent, the root's layout_ attributes from the XML are not applied.
    return ViewDataBinding.<VmShopBannerBinding>inflateInternal(inflater, R.layout.vm_shop_banner, null, false, component);
  }

  public static VmShopBannerBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VmShopBannerBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
    // For an existing vm_shop_banner view. The cast expects that layout's binding type.
    return (VmShopBannerBinding) bind(component, view, R.layout.vm_shop_banner);
  }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.dordavia.hundun.view.RoundImageView;

/**
 * Binding for vm_shop_banner with a single RoundImageView field and no variables, so nothing here
 * ever needs rebinding.
 */
public abstract class VmShopBannerBinding extends ViewDataBinding {
  @c.b.g0
  public final RoundImageView ivBanner;

  public VmShopBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
  }

  @c.b.g0
  public static VmShopBannerBinding inflate(@c.b.g0 LayoutInflater inflater,
      @c.b.h0 ViewGroup parent, boolean attachToParent) {
    // This funnels into the deprecated overload so the layout id is used in one place per inflate
    // path.
    return inflate(inflater, parent, attachToParent, c.m.m.a());
  }

  @c.b.g0
  @Deprecated
  public static VmShopBannerBinding inflate(@c.b.g0 LayoutInflater inflater,
      @c.b.h0 ViewGroup parent, boolean attachToParent, @c.b.h0 Object component) {
    return ViewDataBinding.<VmShopBannerBinding>inflateInternal(inflater, R.layout.vm_shop_banner, parent, attachToParent, component);
  }

  @c.b.g0
  public static VmShopBannerBinding inflate(@c.b.g0 LayoutInflater inflater) {
    return inflate(inflater, c.m.m.a());
  }

  @c.b.g0
  @Deprecated
  public static VmShopBannerBinding inflate(@c.b.g0 LayoutInflater inflater,
      @c.b.h0 Object component) {
    // A null parent means the root gets no parent LayoutParams until it is added.
    return ViewDataBinding.<VmShopBannerBinding>inflateInternal(inflater, R.layout.vm_shop_banner, null, false, component);
  }

  public static VmShopBannerBinding bind(@c.b.g0 View view) {
    return bind(view, c.m.m.a());
  }

  @Deprecated
  public static VmShopBannerBinding bind(@c.b.g0 View view, @c.b.h0 Object component) {
    // The view has to be the root of a vm_shop_banner layout.
    return (VmShopBannerBinding) bind(component, view, R.layout.vm_shop_banner);
  }
}

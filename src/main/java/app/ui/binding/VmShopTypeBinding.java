/*
 * Binds the vm_shop_type layout and exposes its single RecyclerView, with no variables to set. A
 * caller inflates the layout or wraps an inflated view. It then configures the list through the
 * recyclerView field, for example by giving it an adapter and a layout manager. Each public
 * shortcut passes DataBindingUtil's default component on to a deprecated overload.
 */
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

public abstract class VmShopTypeBinding extends ViewDataBinding {
  /**
   * Final and assigned once by the constructor, so it refers to the same RecyclerView for the
   * binding's lifetime.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public VmShopTypeBinding(Object bindingComponent, View root, int localFieldId,
      RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldId);
    this.recyclerView = recyclerView;
  }

  public static VmShopTypeBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VmShopTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VmShopTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VmShopTypeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Narrows ViewDataBinding.bind's general result to this class for the vm_shop_type layout.
    return (VmShopTypeBinding)bind(bindingComponent, view, R.layout.vm_shop_type);
  }

  @Deprecated
  @NonNull
  public static VmShopTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (VmShopTypeBinding)inflateInternal(inflater, R.layout.vm_shop_type, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static VmShopTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The inflated view is not attached to any parent, so the caller must add it to a hierarchy.
    return (VmShopTypeBinding)inflateInternal(inflater, R.layout.vm_shop_type, null, false, bindingComponent);
  }
}

/*
 * Binds the vm_fuc layout, which exposes no view fields and takes a single HomeItem variable. The
 * item lives in a bindable field. Its setter is abstract, so a concrete subclass decides how the
 * item reaches the views, while getHomeItem only reads the field. Instances come from the inflate
 * overloads or from bind on an existing view, all ending in deprecated overloads that take an
 * explicit component.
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

public abstract class VmFucBinding extends ViewDataBinding {
  /**
   * Null until setHomeItem is called, so getHomeItem can return null.
   */
  @Bindable
  public HomeItem mHomeItem;

  /**
   * With no view fields, only the component, root and field id are passed up to ViewDataBinding.
   */
  public VmFucBinding(Object bindingComponent, View root, int localFieldId) {
    super(bindingComponent, root, localFieldId);
  }

  public static VmFucBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VmFucBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VmFucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract, so the concrete subclass decides how the item is stored and applied to the layout.
   */
  public abstract void setHomeItem(@Nullable HomeItem homeItem);

  @Nullable
  public HomeItem getHomeItem() {
    return mHomeItem;
  }

  @Deprecated
  public static VmFucBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Narrows ViewDataBinding.bind's general result to this class for the vm_fuc layout.
    return (VmFucBinding)bind(bindingComponent, view, R.layout.vm_fuc);
  }

  @Deprecated
  @NonNull
  public static VmFucBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return (VmFucBinding)inflateInternal(inflater, R.layout.vm_fuc, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static VmFucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Returns a detached view, so the caller must add it to a parent.
    return (VmFucBinding)inflateInternal(inflater, R.layout.vm_fuc, null, false, bindingComponent);
  }
}

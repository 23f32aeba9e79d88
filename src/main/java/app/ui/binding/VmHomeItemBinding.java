/*
 * Base binding for the vm_home_item layout. It keeps no view fields, only a bindable HomeItem
 * whose getter returns the stored field and whose setter is left to a subclass. The static bind
 * and inflate overloads pass the vm_home_item layout id to the data binding library, use the
 * default component where none is given, and cast the result to this type.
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

public abstract class VmHomeItemBinding extends ViewDataBinding {
  /**
   * Writing this field directly skips whatever the subclass setter does to mark it dirty and
   * rebind.
   */
  @Bindable
  public HomeItem mItem;

  /**
   * Takes no view references, so only the root and the local field count reach the base class.
   */
  public VmHomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public HomeItem getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable HomeItem item);

  public static VmHomeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VmHomeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be inflated from vm_home_item, and the layout id picks the binding
    // class that is cast here.
    return (VmHomeItemBinding) ViewDataBinding.bind(component, view, R.layout.vm_home_item);
  }

  @NonNull
  public static VmHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VmHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If a parent is given and attachToRoot is false, the parent only supplies layout params. If
    // attachToRoot is true, the root is added to it.
    return (VmHomeItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.vm_home_item,
        root, attachToRoot, component);
  }

  @NonNull
  public static VmHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VmHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent and does not attach, so the caller places the returned root.
    return (VmHomeItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.vm_home_item,
        null, false, component);
  }
}

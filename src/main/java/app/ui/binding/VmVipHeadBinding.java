/*
 * Declares the binding type for the vm_vip_head layout, with static inflate and bind entry points.
 * The plain overloads supply the default binding component and call the component versions, which
 * pass the layout id to the data binding library. It keeps no view fields and declares no
 * variables.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class VmVipHeadBinding extends ViewDataBinding {
  /**
   * No view fields are kept, so callers reach the layout only through the root that
   * ViewDataBinding holds.
   */
  public VmVipHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VmVipHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VmVipHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VmVipHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root is added to root or only takes layout parameters
    // from it.
    return ViewDataBinding.<VmVipHeadBinding>inflateInternal(inflater, R.layout.vm_vip_head, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VmVipHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the detached root itself.
    return ViewDataBinding.<VmVipHeadBinding>inflateInternal(inflater, R.layout.vm_vip_head, null, false, component);
  }

  public static VmVipHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VmVipHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from vm_vip_head.
    return (VmVipHeadBinding)bind(component, view, R.layout.vm_vip_head);
  }
}

/*
 * Declares the binding type for the vm_logout layout, which exposes its RelativeLayout and offers
 * static inflate and bind entry points. The plain overloads add the default binding component and
 * call the versions that take one. Those versions hand the vm_logout layout id to the data binding
 * library. No variables are declared.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class VmLogoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Stores the one view a subclass maps from the tree, and it stays fixed for the binding's life.
   */
  public VmLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout relativeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeLayout = relativeLayout;
  }

  @NonNull
  public static VmLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VmLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VmLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root is added to root or only takes layout parameters
    // from it.
    return ViewDataBinding.<VmLogoutBinding>inflateInternal(inflater, R.layout.vm_logout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VmLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached and the caller must add
    // it.
    return ViewDataBinding.<VmLogoutBinding>inflateInternal(inflater, R.layout.vm_logout, null, false, component);
  }

  public static VmLogoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VmLogoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from vm_logout.
    return (VmLogoutBinding)bind(component, view, R.layout.vm_logout);
  }
}

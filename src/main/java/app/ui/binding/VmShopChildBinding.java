/*
 * Declares the binding type for the vm_shop_child layout, which exposes a single SquareImageView
 * and offers static inflate and bind entry points. The plain overloads supply the default binding
 * component and fall through to the component versions. Those versions pass the vm_shop_child
 * layout id to the data binding library. No variables are declared.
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
import com.telrolin.frame.widget.image.SquareImageView;

public abstract class VmShopChildBinding extends ViewDataBinding {
  @NonNull
  public final SquareImageView squareImageView;

  /**
   * Stores the image view a subclass maps from the tree, and it stays fixed for the binding's
   * life.
   */
  public VmShopChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView squareImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.squareImageView = squareImageView;
  }

  @NonNull
  public static VmShopChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VmShopChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VmShopChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root is added to root or only takes layout parameters
    // from it.
    return ViewDataBinding.<VmShopChildBinding>inflateInternal(inflater, R.layout.vm_shop_child, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VmShopChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached and the caller must add
    // it to a container.
    return ViewDataBinding.<VmShopChildBinding>inflateInternal(inflater, R.layout.vm_shop_child, null, false, component);
  }

  public static VmShopChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VmShopChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from vm_shop_child.
    return (VmShopChildBinding)bind(component, view, R.layout.vm_shop_child);
  }
}

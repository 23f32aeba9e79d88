/*
 * Binds the vm_shop_parent_type layout and exposes a SquareImageView and a TextView with no
 * bindable variables. Every factory leads to ViewDataBinding.inflateInternal or bind with
 * R.layout.vm_shop_parent_type. The component-less overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.telrolin.frame.widget.image.SquareImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class VmShopParentTypeBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor; callers use it directly instead of looking the image up
   * by id.
   */
  @NonNull
  public final SquareImageView squareImageView;

  /**
   * Like squareImageView, it is fixed for the lifetime of the binding.
   */
  @NonNull
  public final TextView textView;

  public VmShopParentTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView squareImageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.squareImageView = squareImageView;
    this.textView = textView;
  }

  @NonNull
  public static VmShopParentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the DataBindingUtil.getDefaultComponent() component, no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VmShopParentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root that the caller must attach
    // itself.
    return ViewDataBinding.<VmShopParentTypeBinding>inflateInternal(inflater, R.layout.vm_shop_parent_type, null, false, component);
  }

  @NonNull
  public static VmShopParentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VmShopParentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root gets the inflated views and must be non-null; when it is
    // false, root only shapes the layout params.
    return ViewDataBinding.<VmShopParentTypeBinding>inflateInternal(inflater, R.layout.vm_shop_parent_type, root, attachToRoot, component);
  }

  public static VmShopParentTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VmShopParentTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from R.layout.vm_shop_parent_type, because the layout id
    // selects the binding class.
    return (VmShopParentTypeBinding)bind(component, view, R.layout.vm_shop_parent_type);
  }
}

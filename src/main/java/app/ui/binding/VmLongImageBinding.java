/*
 * Binds the vm_long_image layout and exposes its single ImageView. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.vm_long_image. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to their deprecated versions.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class VmLongImageBinding extends ViewDataBinding {
  /**
   * Final and set by the constructor, so it always refers to the ImageView of this inflated
   * layout.
   */
  @NonNull
  public final ImageView imageView;

  public VmLongImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  @NonNull
  public static VmLongImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the DataBindingUtil.getDefaultComponent() component, no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VmLongImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, which suits rows
    // that a list attaches later.
    return ViewDataBinding.<VmLongImageBinding>inflateInternal(inflater, R.layout.vm_long_image, null, false, component);
  }

  @NonNull
  public static VmLongImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VmLongImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated views are added to root, which must then be non-null;
    // otherwise root only supplies layout params.
    return ViewDataBinding.<VmLongImageBinding>inflateInternal(inflater, R.layout.vm_long_image, root, attachToRoot, component);
  }

  public static VmLongImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VmLongImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an R.layout.vm_long_image inflation; the layout
    // id decides the binding class.
    return (VmLongImageBinding)bind(component, view, R.layout.vm_long_image);
  }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

import c.b.g0;
import c.b.h0;
import c.m.m;

/**
 * Binding for vm_long_image, exposing its single ImageView.
 */
public abstract class VmLongImageBinding extends ViewDataBinding {
  @g0
  public final ImageView imageView;

  public VmLongImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final, so the image view reference never changes after construction.
    this.imageView = imageView;
  }

  @g0
  public static VmLongImageBinding inflate(@g0 LayoutInflater inflater) {
    // Uses the m.a() component, no parent and no attachment.
    return inflate(inflater, m.a());
  }

  @Deprecated
  @g0
  public static VmLongImageBinding inflate(@g0 LayoutInflater inflater,
      @h0 Object component) {
    return ViewDataBinding.<VmLongImageBinding>inflateInternal(inflater, R.layout.vm_long_image, null, false, component);
  }

  @g0
  public static VmLongImageBinding inflate(@g0 LayoutInflater inflater,
      @h0 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, m.a());
  }

  @Deprecated
  @g0
  public static VmLongImageBinding inflate(@g0 LayoutInflater inflater,
      @h0 ViewGroup root, boolean attachToRoot, @h0 Object component) {
    // Root may be null. LayoutInflater then ignores attachToRoot.
    return ViewDataBinding.<VmLongImageBinding>inflateInternal(inflater, R.layout.vm_long_image, root, attachToRoot, component);
  }

  public static VmLongImageBinding bind(@g0 View view) {
    return bind(view, m.a());
  }

  @Deprecated
  public static VmLongImageBinding bind(@g0 View view, @h0 Object component) {
    // The cast assumes the view was inflated from vm_long_image.
    return (VmLongImageBinding)bind(component, view, R.layout.vm_long_image);
  }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.telrolin.frame.widget.image.SquareImageView;

import c.b.g0;
import c.b.h0;
import c.m.m;

/**
 * Binding for vm_shop_parent_type: a SquareImageView and a TextView.
 */
public abstract class VmShopParentTypeBinding extends ViewDataBinding {
  @g0
  public final SquareImageView squareImageView;

  @g0
  public final TextView textView;

  /**
   * The image view comes before the text view. The types differ, so a swap fails to compile.
   */
  public VmShopParentTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView squareImageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.squareImageView = squareImageView;
    this.textView = textView;
  }

  @g0
  public static VmShopParentTypeBinding inflate(@g0 LayoutInflater inflater) {
    // Uses the m.a() component, no parent and no attachment.
    return inflate(inflater, m.a());
  }

  @Deprecated
  @g0
  public static VmShopParentTypeBinding inflate(@g0 LayoutInflater inflater,
      @h0 Object component) {
    return ViewDataBinding.<VmShopParentTypeBinding>inflateInternal(inflater, R.layout.vm_shop_parent_type, null, false, component);
  }

  @g0
  public static VmShopParentTypeBinding inflate(@g0 LayoutInflater inflater,
      @h0 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, m.a());
  }

  @Deprecated
  @g0
  public static VmShopParentTypeBinding inflate(@g0 LayoutInflater inflater,
      @h0 ViewGroup root, boolean attachToRoot, @h0 Object component) {
    // Root may be null. LayoutInflater then ignores attachToRoot and returns the unattached root
    // view.
    return ViewDataBinding.<VmShopParentTypeBinding>inflateInternal(inflater, R.layout.vm_shop_parent_type, root, attachToRoot, component);
  }

  public static VmShopParentTypeBinding bind(@g0 View view) {
    return bind(view, m.a());
  }

  @Deprecated
  public static VmShopParentTypeBinding bind(@g0 View view, @h0 Object component) {
    // The cast assumes the view was inflated from vm_shop_parent_type.
    return (VmShopParentTypeBinding)bind(component, view, R.layout.vm_shop_parent_type);
  }
}

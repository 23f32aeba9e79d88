package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.telrolin.frame.widget.layout.ClickLinearLayout;

import c.b.g0;
import c.b.h0;
import c.m.c_2;
import c.m.m;

/**
 * Binding for vm_edit_camara: four ClickLinearLayouts, two plain views and one click listener
 * variable.
 */
public abstract class VmEditCamaraBinding extends ViewDataBinding {
  @g0
  public final ClickLinearLayout firstLayout;

  @g0
  public final ClickLinearLayout secondLayout;

  @g0
  public final ClickLinearLayout thirdLayout;

  @g0
  public final ClickLinearLayout fourthLayout;

  @g0
  public final View firstView;

  @g0
  public final View secondView;

  @c_2
  public View.OnClickListener click;

  /**
   * The order is the four layouts first, then the two views. Swapping layouts compiles but binds
   * them to the wrong fields.
   */
  public VmEditCamaraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClickLinearLayout firstLayout, ClickLinearLayout secondLayout, ClickLinearLayout thirdLayout,
      ClickLinearLayout fourthLayout, View firstView, View secondView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  /**
   * Subclasses supply the setter. getClick only reads the field, which is null until set.
   */
  public abstract void setClick(@h0 View.OnClickListener click);

  @h0
  public View.OnClickListener getClick() {
    return click;
  }

  @g0
  public static VmEditCamaraBinding inflate(@g0 LayoutInflater inflater) {
    // Uses the m.a() component, no parent and no attachment.
    return inflate(inflater, m.a());
  }

  @Deprecated
  @g0
  public static VmEditCamaraBinding inflate(@g0 LayoutInflater inflater,
      @h0 Object component) {
    return ViewDataBinding.<VmEditCamaraBinding>inflateInternal(inflater, R.layout.vm_edit_camara, null, false, component);
  }

  @g0
  public static VmEditCamaraBinding inflate(@g0 LayoutInflater inflater,
      @h0 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, m.a());
  }

  @Deprecated
  @g0
  public static VmEditCamaraBinding inflate(@g0 LayoutInflater inflater,
      @h0 ViewGroup root, boolean attachToRoot, @h0 Object component) {
    // Root may be null. LayoutInflater then ignores attachToRoot.
    return ViewDataBinding.<VmEditCamaraBinding>inflateInternal(inflater, R.layout.vm_edit_camara, root, attachToRoot, component);
  }

  public static VmEditCamaraBinding bind(@g0 View view) {
    return bind(view, m.a());
  }

  @Deprecated
  public static VmEditCamaraBinding bind(@g0 View view, @h0 Object component) {
    // The cast assumes the view was inflated from vm_edit_camara.
    return (VmEditCamaraBinding)bind(component, view, R.layout.vm_edit_camara);
  }
}

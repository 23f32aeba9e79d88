/*
 * Binds the vm_edit_camara layout. It keeps four ClickLinearLayout entries, two plain Views and
 * one bindable click listener. After creating the binding through inflate or bind, callers install
 * the listener with setClick and read it back with getClick. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call ViewDataBinding with
 * R.layout.vm_edit_camara.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.telrolin.frame.widget.layout.ClickLinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

public abstract class VmEditCamaraBinding extends ViewDataBinding {
  /**
   * The four layout fields are final and set once in the constructor, in the order first to
   * fourth.
   */
  @NonNull
  public final ClickLinearLayout firstLayout;

  @NonNull
  public final ClickLinearLayout secondLayout;

  @NonNull
  public final ClickLinearLayout thirdLayout;

  @NonNull
  public final ClickLinearLayout fourthLayout;

  /**
   * firstView and secondView are typed only as View, so callers can rely on the base View API
   * alone for them.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  /**
   * Shared by the layout; it is null until setClick stores a listener, and getClick returns it
   * unchanged.
   */
  @Bindable
  public View.OnClickListener click;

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
   * Abstract, so a concrete subclass provides the storage logic; passing null is allowed.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return click;
  }

  @NonNull
  public static VmEditCamaraBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the DataBindingUtil.getDefaultComponent() component, no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VmEditCamaraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root for the caller to add to a
    // container.
    return ViewDataBinding.<VmEditCamaraBinding>inflateInternal(inflater, R.layout.vm_edit_camara, null, false, component);
  }

  @NonNull
  public static VmEditCamaraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VmEditCamaraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the views are added to root, which must then be non-null; with
    // false, root only provides layout params.
    return ViewDataBinding.<VmEditCamaraBinding>inflateInternal(inflater, R.layout.vm_edit_camara, root, attachToRoot, component);
  }

  public static VmEditCamaraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VmEditCamaraBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from R.layout.vm_edit_camara, since the layout id
    // picks the binding class.
    return (VmEditCamaraBinding)bind(component, view, R.layout.vm_edit_camara);
  }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

/**
 * Abstract binding for pop_contact_server: four text views fixed at construction, plus a click
 * listener that a concrete subclass sets.
 */
public abstract class PopContactServerBinding extends ViewDataBinding {
  @c.b.g0
  public final TextView tvServiceWechat;

  @c.b.g0
  public final TextView tvServicePhone;

  @c.b.g0
  public final TextView tvServiceEmail;

  @c.b.g0
  public final TextView tvServiceOnline;

  /**
   * getClick reads this field, so a setClick implementation that does not store the listener here
   * leaves getClick out of step.
   */
  @c.m.c_2
  public View.OnClickListener click;

  public PopContactServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvServiceWechat, TextView tvServicePhone, TextView tvServiceEmail,
      TextView tvServiceOnline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvServiceWechat = tvServiceWechat;
    this.tvServicePhone = tvServicePhone;
    this.tvServiceEmail = tvServiceEmail;
    this.tvServiceOnline = tvServiceOnline;
  }

  public abstract void setClick(@c.b.h0 View.OnClickListener click);

  @c.b.h0
  public View.OnClickListener getClick() {
    return click;
  }

  @c.b.g0
  public static PopContactServerBinding inflate(@c.b.g0 LayoutInflater inflater,
      @c.b.h0 ViewGroup parent, boolean attachToParent) {
    // This delegates to the deprecated overload, so inflation takes one path.
    return inflate(inflater, parent, attachToParent, c.m.m.a());
  }

  @c.b.g0
  @Deprecated
  public static PopContactServerBinding inflate(@c.b.g0 LayoutInflater inflater,
      @c.b.h0 ViewGroup parent, boolean attachToParent, @c.b.h0 Object component) {
    return ViewDataBinding.<PopContactServerBinding>inflateInternal(inflater, R.layout.pop_contact_server, parent, attachToParent, component);
  }

  @c.b.g0
  public static PopContactServerBinding inflate(@c.b.g0 LayoutInflater inflater) {
    return inflate(inflater, c.m.m.a());
  }

  @c.b.g0
  @Deprecated
  public static PopContactServerBinding inflate(@c.b.g0 LayoutInflater inflater,
      @c.b.h0 Object component) {
    // With no parent, nothing is attached and the root has no parent LayoutParams until it is
    // added elsewhere.
    return ViewDataBinding.<PopContactServerBinding>inflateInternal(inflater, R.layout.pop_contact_server, null, false, component);
  }

  public static PopContactServerBinding bind(@c.b.g0 View view) {
    return bind(view, c.m.m.a());
  }

  @Deprecated
  public static PopContactServerBinding bind(@c.b.g0 View view, @c.b.h0 Object component) {
    // This only works on a view inflated from pop_contact_server, because the layout id decides
    // the binding type.
    return (PopContactServerBinding) bind(component, view, R.layout.pop_contact_server);
  }
}

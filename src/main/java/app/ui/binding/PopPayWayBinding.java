package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

/**
 * Abstract binding for pop_pay_way. It holds nine views that are set once, plus a click listener
 * supplied through a subclass's setClick.
 */
public abstract class PopPayWayBinding extends ViewDataBinding {
  @c.b.g0
  public final Button btnConfirm;

  @c.b.g0
  public final ConstraintLayout clPayWechat;

  @c.b.g0
  public final ConstraintLayout clPayAlipay;

  @c.b.g0
  public final ImageButton btnClose;

  @c.b.g0
  public final ImageView ivWechatCheck;

  @c.b.g0
  public final ImageView ivAlipayCheck;

  @c.b.g0
  public final TextView tvAmount;

  @c.b.g0
  public final TextView tvPayTitle;

  @c.b.g0
  public final TextView tvPayTip;

  /**
   * getClick returns this field, so setClick in a subclass has to write the listener here.
   */
  @c.m.c_2
  public View.OnClickListener click;

  public PopPayWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, ConstraintLayout clPayWechat, ConstraintLayout clPayAlipay,
      ImageButton btnClose, ImageView ivWechatCheck, ImageView ivAlipayCheck, TextView tvAmount,
      TextView tvPayTitle, TextView tvPayTip) {
    // Arguments are matched by position. clPayWechat and clPayAlipay are both ConstraintLayout,
    // and ivWechatCheck and ivAlipayCheck are both ImageView, so a swapped pair compiles but binds
    // the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.clPayWechat = clPayWechat;
    this.clPayAlipay = clPayAlipay;
    this.btnClose = btnClose;
    this.ivWechatCheck = ivWechatCheck;
    this.ivAlipayCheck = ivAlipayCheck;
    this.tvAmount = tvAmount;
    this.tvPayTitle = tvPayTitle;
    this.tvPayTip = tvPayTip;
  }

  public abstract void setClick(@c.b.h0 View.OnClickListener click);

  @c.b.h0
  public View.OnClickListener getClick() {
    return click;
  }

  @c.b.g0
  public static PopPayWayBinding inflate(@c.b.g0 LayoutInflater inflater,
      @c.b.h0 ViewGroup parent, boolean attachToParent) {
    // The overloads funnel into one deprecated method, so the layout id appears in only two
    // inflate calls.
    return inflate(inflater, parent, attachToParent, c.m.m.a());
  }

  @c.b.g0
  @Deprecated
  public static PopPayWayBinding inflate(@c.b.g0 LayoutInflater inflater,
      @c.b.h0 ViewGroup parent, boolean attachToParent, @c.b.h0 Object component) {
    return ViewDataBinding.<PopPayWayBinding>inflateInternal(inflater, R.layout.pop_pay_way, parent, attachToParent, component);
  }

  @c.b.g0
  public static PopPayWayBinding inflate(@c.b.g0 LayoutInflater inflater) {
    return inflate(inflater, c.m.m.a());
  }

  @c.b.g0
  @Deprecated
  public static PopPayWayBinding inflate(@c.b.g0 LayoutInflater inflater,
      @c.b.h0 Object component) {
    // A null parent means no attachment and no parent LayoutParams for the root.
    return ViewDataBinding.<PopPayWayBinding>inflateInternal(inflater, R.layout.pop_pay_way, null, false, component);
  }

  public static PopPayWayBinding bind(@c.b.g0 View view) {
    return bind(view, c.m.m.a());
  }

  @Deprecated
  public static PopPayWayBinding bind(@c.b.g0 View view, @c.b.h0 Object component) {
    // The view must come from pop_pay_way, or the layout id picks a binding that does not match.
    return (PopPayWayBinding) bind(component, view, R.layout.pop_pay_way);
  }
}

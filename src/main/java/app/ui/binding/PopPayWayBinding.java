/*
 * Abstract binding for a payment-method popup. It holds confirm and close buttons, two selectable
 * method rows with their check icons, and the amount, title and tip texts, plus a bindable click
 * listener. Inflation and binding follow the same factory pattern as the sibling bindings, always
 * with the pop_pay_way layout id. Which check icon is shown is not handled in this class; callers
 * drive it through the public view fields.
 */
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

public abstract class PopPayWayBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final Button btnConfirm;

  @androidx.annotation.NonNull
  public final ConstraintLayout clPayWechat;

  @androidx.annotation.NonNull
  public final ConstraintLayout clPayAlipay;

  @androidx.annotation.NonNull
  public final ImageButton btnClose;

  @androidx.annotation.NonNull
  public final ImageView ivWechatCheck;

  @androidx.annotation.NonNull
  public final ImageView ivAlipayCheck;

  @androidx.annotation.NonNull
  public final TextView tvAmount;

  @androidx.annotation.NonNull
  public final TextView tvPayTitle;

  @androidx.annotation.NonNull
  public final TextView tvPayTip;

  /**
   * Returned directly by getClick. Setting it here does not pass through the subclass's setClick.
   */
  @androidx.databinding.Bindable
  public View.OnClickListener click;

  /**
   * Argument order must match what the subclass passes. Swapping two arguments of the same type,
   * such as the two ConstraintLayout rows or two of the TextViews, still compiles but attaches
   * each field to the wrong view.
   */
  public PopPayWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, ConstraintLayout clPayWechat, ConstraintLayout clPayAlipay,
      ImageButton btnClose, ImageView ivWechatCheck, ImageView ivAlipayCheck, TextView tvAmount,
      TextView tvPayTitle, TextView tvPayTip) {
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

  public abstract void setClick(@androidx.annotation.Nullable View.OnClickListener click);

  @androidx.annotation.Nullable
  public View.OnClickListener getClick() {
    // Null until a listener has been assigned.
    return click;
  }

  @androidx.annotation.NonNull
  public static PopPayWayBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static PopPayWayBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent, @androidx.annotation.Nullable Object component) {
    // Passing attachToParent true adds the popup root to parent immediately. Passing false only
    // borrows parent's layout params.
    return ViewDataBinding.<PopPayWayBinding>inflateInternal(inflater, R.layout.pop_pay_way, parent, attachToParent, component);
  }

  @androidx.annotation.NonNull
  public static PopPayWayBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static PopPayWayBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates with no parent, so the root's own layout_ attributes are dropped and the caller
    // sizes the popup.
    return ViewDataBinding.<PopPayWayBinding>inflateInternal(inflater, R.layout.pop_pay_way, null, false, component);
  }

  public static PopPayWayBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopPayWayBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
    // For an existing pop_pay_way view. The cast relies on that layout yielding this binding type.
    return (PopPayWayBinding) bind(component, view, R.layout.pop_pay_way);
  }
}

/*
 * Abstract binding for a contact-service popup. It holds four text views, one per contact channel,
 * and a bindable click listener that a subclass sets. Every inflate overload ends in
 * inflateInternal with the pop_contact_server layout. Both bind overloads wrap a view already
 * inflated from that layout. Overloads without a component use the default DataBindingComponent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class PopContactServerBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final TextView tvServiceWechat;

  @androidx.annotation.NonNull
  public final TextView tvServicePhone;

  @androidx.annotation.NonNull
  public final TextView tvServiceEmail;

  @androidx.annotation.NonNull
  public final TextView tvServiceOnline;

  /**
   * getClick returns this field as is, so a direct write skips the subclass's setClick.
   */
  @androidx.databinding.Bindable
  public View.OnClickListener click;

  public PopContactServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvServiceWechat, TextView tvServicePhone, TextView tvServiceEmail,
      TextView tvServiceOnline) {
    // _localFieldCount goes to the base class to size its observed-field tracking. The four text
    // views are kept as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvServiceWechat = tvServiceWechat;
    this.tvServicePhone = tvServicePhone;
    this.tvServiceEmail = tvServiceEmail;
    this.tvServiceOnline = tvServiceOnline;
  }

  public abstract void setClick(@androidx.annotation.Nullable View.OnClickListener click);

  @androidx.annotation.Nullable
  public View.OnClickListener getClick() {
    // Null until a listener is assigned through the subclass or the public field.
    return click;
  }

  @androidx.annotation.NonNull
  public static PopContactServerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Three-argument form: it uses the default component and keeps the caller's attach choice.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static PopContactServerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent, @androidx.annotation.Nullable Object component) {
    // All the inflating overloads land here or in the two-argument variant, so the layout id is
    // the same for every instance.
    return ViewDataBinding.<PopContactServerBinding>inflateInternal(inflater, R.layout.pop_contact_server, parent, attachToParent, component);
  }

  @androidx.annotation.NonNull
  public static PopContactServerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static PopContactServerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates with no parent and no attach, for a popup whose root is placed by the caller.
    return ViewDataBinding.<PopContactServerBinding>inflateInternal(inflater, R.layout.pop_contact_server, null, false, component);
  }

  public static PopContactServerBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopContactServerBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
    // The view must come from pop_contact_server, because the cast expects that layout's binding
    // type.
    return (PopContactServerBinding) bind(component, view, R.layout.pop_contact_server);
  }
}

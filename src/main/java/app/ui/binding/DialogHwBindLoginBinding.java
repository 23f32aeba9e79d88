/*
 * Abstract base binding for the dialog_hw_bind_login layout that exposes its login button. The
 * bind and inflate overloads without a component pass DataBindingUtil's default component to the
 * overloads that take one. Those overloads hand R.layout.dialog_hw_bind_login to
 * ViewDataBinding.bind or inflateInternal and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class DialogHwBindLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button loginButton;

  public DialogHwBindLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginButton) {
    // _localFieldCount is forwarded to ViewDataBinding, and the button reference is kept exactly
    // as the subclass constructor passes it.
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
  }

  public static DialogHwBindLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogHwBindLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHwBindLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This relies on the framework resolving this layout id to a binding that is a subtype of this
    // class for the cast to succeed.
    return (DialogHwBindLoginBinding)ViewDataBinding.bind(component, view, R.layout.dialog_hw_bind_login);
  }

  @Deprecated
  @NonNull
  public static DialogHwBindLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return (DialogHwBindLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_hw_bind_login, root, attachToParent, component);
  }

  @NonNull
  public static DialogHwBindLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHwBindLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the layout unattached, so no layout parameters from a
    // parent are applied.
    return (DialogHwBindLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_hw_bind_login, null, false, component);
  }
}

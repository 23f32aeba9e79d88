/*
 * Gives typed access to the sixteen views of the fragment_login layout and to one bindable click
 * listener, mClick. The constructor only stores the views it is handed. How the listener reaches
 * those views depends on the subclass's setClick, while getClick reads the field back. The static
 * inflate and bind overloads fill in DataBindingUtil's default component when none is given and
 * create the binding for fragment_login.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.telrolin.frame.widget.ClearEditTextView;
import com.telrolin.frame.widget.title.ImageTextView;

public abstract class LoginBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final ImageButton agreementButton;

  @androidx.annotation.NonNull
  public final LinearLayout agreementLayout;

  @androidx.annotation.NonNull
  public final ImageButton backButton;

  @androidx.annotation.NonNull
  public final ImageButton clearPhoneButton;

  @androidx.annotation.NonNull
  public final ClearEditTextView codeEdit;

  @androidx.annotation.NonNull
  public final View divider;

  @androidx.annotation.NonNull
  public final TextView forgotPasswordText;

  @androidx.annotation.NonNull
  public final ImageView logoImage;

  @androidx.annotation.NonNull
  public final Button loginButton;

  @androidx.annotation.NonNull
  public final EditText passwordEdit;

  @androidx.annotation.NonNull
  public final LinearLayout passwordLayout;

  @androidx.annotation.NonNull
  public final ImageButton passwordToggleButton;

  @androidx.annotation.NonNull
  public final EditText phoneEdit;

  @androidx.annotation.NonNull
  public final LinearLayout phoneLayout;

  @androidx.annotation.NonNull
  public final ImageTextView titleView;

  @androidx.annotation.NonNull
  public final LinearLayout thirdPartyLayout;

  @androidx.databinding.Bindable
  public View.OnClickListener mClick;

  /**
   * The parameter order differs from the order the fields are declared in. For example, logoImage
   * is the third parameter but is declared after forgotPasswordText, so callers must follow this
   * list and not the field list.
   */
  public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton agreementButton, ImageButton backButton, ImageView logoImage,
      Button loginButton, ImageButton clearPhoneButton, ImageTextView titleView,
      ImageButton passwordToggleButton, View divider, LinearLayout agreementLayout,
      LinearLayout passwordLayout, LinearLayout phoneLayout, LinearLayout thirdPartyLayout,
      EditText passwordEdit, ClearEditTextView codeEdit, EditText phoneEdit,
      TextView forgotPasswordText) {
    // The local field count is passed on unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementButton = agreementButton;
    this.agreementLayout = agreementLayout;
    this.backButton = backButton;
    this.clearPhoneButton = clearPhoneButton;
    this.codeEdit = codeEdit;
    this.divider = divider;
    this.forgotPasswordText = forgotPasswordText;
    this.logoImage = logoImage;
    this.loginButton = loginButton;
    this.passwordEdit = passwordEdit;
    this.passwordLayout = passwordLayout;
    this.passwordToggleButton = passwordToggleButton;
    this.phoneEdit = phoneEdit;
    this.phoneLayout = phoneLayout;
    this.titleView = titleView;
    this.thirdPartyLayout = thirdPartyLayout;
  }

  /**
   * Abstract: the subclass decides which login views receive the listener and when.
   */
  public abstract void setClick(@androidx.annotation.Nullable View.OnClickListener click);

  @androidx.annotation.Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @androidx.annotation.NonNull
  public static LoginBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static LoginBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object bindingComponent) {
    // No parent and attach false: the caller must place the returned root view itself.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, bindingComponent);
  }

  @androidx.annotation.NonNull
  public static LoginBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component so fragment code only supplies an inflater, a parent
    // and the attach choice.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static LoginBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object bindingComponent) {
    // When attachToParent is true, the root is added to parent during inflation.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.fragment_login, parent, attachToParent, bindingComponent);
  }

  public static LoginBinding bind(@androidx.annotation.NonNull View view) {
    // Uses the default component for a view that was already inflated.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object bindingComponent) {
    // The cast relies on the view coming from fragment_login; the layout id tells bind which
    // binding to create.
    return (LoginBinding)bind(bindingComponent, view, R.layout.fragment_login);
  }
}

/*
 * Abstract binding for a user item that holds an avatar image, a name text and a bindable User,
 * whose setter a subclass implements. The inflate overloads load the vm_user layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from it. Where no
 * component is passed, the default DataBindingComponent is used. The view fields are final and set
 * once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.setting.User;

public abstract class VmUserBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final ImageView ivAvatar;

  @androidx.annotation.NonNull
  public final TextView tvUserName;

  /**
   * getUser returns this field unchanged, so it is null until a user is assigned.
   */
  @androidx.databinding.Bindable
  public User mUser;

  public VmUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, TextView tvUserName) {
    // Avatar and name views are stored once, and the observed-field count is handed to the base
    // class.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvUserName = tvUserName;
  }

  public abstract void setUser(@androidx.annotation.Nullable User user);

  @androidx.annotation.Nullable
  public User getUser() {
    return mUser;
  }

  @androidx.annotation.NonNull
  public static VmUserBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static VmUserBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent, @androidx.annotation.Nullable Object component) {
    // With attachToParent false, parent only contributes layout params, and the returned root is
    // not added to it.
    return ViewDataBinding.<VmUserBinding>inflateInternal(inflater, R.layout.vm_user, parent, attachToParent, component);
  }

  @androidx.annotation.NonNull
  public static VmUserBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static VmUserBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes are dropped.
    return ViewDataBinding.<VmUserBinding>inflateInternal(inflater, R.layout.vm_user, null, false, component);
  }

  public static VmUserBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VmUserBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
    // The view must come from vm_user, or the cast to this binding type fails.
    return (VmUserBinding)bind(component, view, R.layout.vm_user);
  }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.setting.User;

/**
 * Binding for vm_user: an avatar image, a name text and a User variable that a concrete subclass
 * sets.
 */
public abstract class VmUserBinding extends ViewDataBinding {
  @c.b.g0
  public final ImageView ivAvatar;

  @c.b.g0
  public final TextView tvUserName;

  /**
   * getUser reads this field, so a setUser implementation that skips storing here leaves getUser
   * returning the previous value.
   */
  @c.m.c_2
  public User mUser;

  public VmUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    // ivAvatar and tvUserName are set once and never reassigned.
    this.ivAvatar = ivAvatar;
    this.tvUserName = tvUserName;
  }

  public abstract void setUser(@c.b.h0 User user);

  @c.b.h0
  public User getUser() {
    return mUser;
  }

  @c.b.g0
  public static VmUserBinding inflate(@c.b.g0 LayoutInflater inflater, @c.b.h0 ViewGroup parent,
      boolean attachToParent) {
    // Every inflate overload ends in the deprecated one, which holds the layout id.
    return inflate(inflater, parent, attachToParent, c.m.m.a());
  }

  @c.b.g0
  @Deprecated
  public static VmUserBinding inflate(@c.b.g0 LayoutInflater inflater, @c.b.h0 ViewGroup parent,
      boolean attachToParent, @c.b.h0 Object component) {
    return ViewDataBinding.<VmUserBinding>inflateInternal(inflater, R.layout.vm_user, parent, attachToParent, component);
  }

  @c.b.g0
  public static VmUserBinding inflate(@c.b.g0 LayoutInflater inflater) {
    return inflate(inflater, c.m.m.a());
  }

  @c.b.g0
  @Deprecated
  public static VmUserBinding inflate(@c.b.g0 LayoutInflater inflater, @c.b.h0 Object component) {
    // No parent is supplied, so the root is not attached and has no parent LayoutParams.
    return ViewDataBinding.<VmUserBinding>inflateInternal(inflater, R.layout.vm_user, null, false, component);
  }

  public static VmUserBinding bind(@c.b.g0 View view) {
    return bind(view, c.m.m.a());
  }

  @Deprecated
  public static VmUserBinding bind(@c.b.g0 View view, @c.b.h0 Object component) {
    // The view must have been inflated from vm_user.
    return (VmUserBinding)bind(component, view, R.layout.vm_user);
  }
}

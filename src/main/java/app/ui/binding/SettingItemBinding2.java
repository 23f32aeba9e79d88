/*
 * Declares the typed holder for the vm_setting_item layout, with an arrow view, top and bottom
 * line views, an icon and a bindable SettingMenu in mMenu. A concrete subclass must implement
 * setMenu, and getMenu returns the field as stored. Callers inflate the layout through the static
 * overloads or attach to an inflated view with bind. The short overloads pass DataBindingUtil's
 * default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.setting.SettingMenu;

public abstract class SettingItemBinding2 extends ViewDataBinding {
  @NonNull
  public final View arrow;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View topLine;

  @Bindable
  public SettingMenu mMenu;

  /**
   * Parameter order is icon, topLine, bottomLine, arrow, which differs from the field order, so
   * views must be passed in exactly this order.
   */
  public SettingItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, View topLine, View bottomLine, View arrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.bottomLine = bottomLine;
    this.icon = icon;
    this.topLine = topLine;
  }

  public abstract void setMenu(@Nullable SettingMenu menu);

  @Nullable
  public SettingMenu getMenu() {
    return mMenu;
  }

  @NonNull
  public static SettingItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path uses vm_setting_item. With attachToRoot false, root only lends its layout
    // parameters.
    return ViewDataBinding.<SettingItemBinding2>inflateInternal(inflater, R.layout.vm_setting_item, root, attachToRoot, component);
  }

  @NonNull
  public static SettingItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingItemBinding2>inflateInternal(inflater, R.layout.vm_setting_item, null, false, component);
  }

  public static SettingItemBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingItemBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from vm_setting_item.
    return (SettingItemBinding2)bind(component, view, R.layout.vm_setting_item);
  }
}

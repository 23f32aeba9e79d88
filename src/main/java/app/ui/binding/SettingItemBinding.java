/*
 * Abstract binding for the vm_setting_item450 layout that exposes three child views and a bindable
 * SettingMenu. The static inflate and bind methods create the concrete binding or attach it to a
 * view. The constructor takes the three views the subclass has located. setMenu is left to that
 * subclass to store the menu and update the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.setting.SettingMenu;

public abstract class SettingItemBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so callers need a cast before any widget-specific call.
   */
  @NonNull
  public final View leftBox;

  @NonNull
  public final View centerBox;

  @NonNull
  public final View rightBox;

  /**
   * Returned by getMenu; it changes only through the subclass's setMenu.
   */
  @Bindable
  public SettingMenu mMenu;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * watches.
   */
  public SettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View leftBox, View centerBox, View rightBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftBox = leftBox;
    this.centerBox = centerBox;
    this.rightBox = rightBox;
  }

  public abstract void setMenu(@Nullable SettingMenu menu);

  @Nullable
  public SettingMenu getMenu() {
    return mMenu;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingItemBinding>inflateInternal(inflater, R.layout.vm_setting_item450, root, attachToRoot, component);
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingItemBinding>inflateInternal(inflater, R.layout.vm_setting_item450, null, false, component);
  }

  public static SettingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from vm_setting_item450.
    return (SettingItemBinding)bind(component, view, R.layout.vm_setting_item450);
  }
}

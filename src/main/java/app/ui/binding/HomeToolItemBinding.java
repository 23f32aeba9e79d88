/*
 * Abstract binding for the vm_home_tool_item layout that holds a bindable HomeItem. The static
 * inflate and bind methods create the concrete binding or attach it to a view. getItem reads the
 * stored item, and setItem is left to the subclass that applies the item to views.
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
import com.solnero.videoedit.home.HomeItem;

public abstract class HomeToolItemBinding extends ViewDataBinding {
  /**
   * Observable property returned by getItem; it changes only through the subclass's setItem.
   */
  @Bindable
  public HomeItem mItem;

  public HomeToolItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable HomeItem item);

  @Nullable
  public HomeItem getItem() {
    return mItem;
  }

  @NonNull
  public static HomeToolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent. With attachToRoot true the inflated view is
    // added to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeToolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeToolItemBinding>inflateInternal(inflater, R.layout.vm_home_tool_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeToolItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeToolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeToolItemBinding>inflateInternal(inflater, R.layout.vm_home_tool_item, null, false, component);
  }

  public static HomeToolItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeToolItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from vm_home_tool_item; the cast
    // holds only for that layout.
    return (HomeToolItemBinding)bind(component, view, R.layout.vm_home_tool_item);
  }
}

/*
 * Wraps the layout R.layout.vm_list_bottom as a data-binding object with no bindable variables and
 * no exposed child views, so its only use is to inflate that layout or attach to an existing root.
 * The four inflate overloads and two bind overloads reduce to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id, defaulting the component from
 * DataBindingUtil.getDefaultComponent().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class ListBottomBinding extends ViewDataBinding {
  /**
   * Passes the component, root and local field count unchanged to ViewDataBinding; there are no
   * child views to keep.
   */
  public ListBottomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<ListBottomBinding>inflateInternal(inflater, R.layout.vm_list_bottom, container, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ListBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListBottomBinding>inflateInternal(inflater, R.layout.vm_list_bottom, null, false, component);
  }

  public static ListBottomBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListBottomBinding bind(@NonNull View root, @Nullable Object component) {
    // The cast assumes root was inflated from vm_list_bottom, since the binding comes from the
    // lookup for that layout id.
    return (ListBottomBinding)bind(component, root, R.layout.vm_list_bottom);
  }
}

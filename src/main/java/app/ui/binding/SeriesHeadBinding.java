/*
 * Binds or inflates the vm_series_head2 layout through ViewDataBinding and casts the result to
 * this type; it holds no view fields and no variables.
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

public abstract class SeriesHeadBinding extends ViewDataBinding {

  /**
   * Nothing is captured beyond what ViewDataBinding keeps, so callers reach views through its
   * root.
   */
  public SeriesHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static SeriesHeadBinding bind(@NonNull View view) {
    // This delegates with DataBindingUtil's default component to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeriesHeadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was built from vm_series_head2.
    return (SeriesHeadBinding)bind(bindingComponent, view, R.layout.vm_series_head2);
  }

  @NonNull
  public static SeriesHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SeriesHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only lends layout parameters.
    return (SeriesHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vm_series_head2, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SeriesHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SeriesHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root and false leave the inflated view detached and without parent layout parameters.
    return (SeriesHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vm_series_head2, null, false, bindingComponent);
  }
}

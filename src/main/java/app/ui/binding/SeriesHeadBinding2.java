/*
 * Inflates or wraps the vm_series_head layout and offers no view fields and no variables, so
 * callers reach its content only through the root view the library keeps. The inflate overloads
 * without a component fetch DataBindingUtil's default one and forward to the overloads that take
 * one; bind does the same for a view that already exists.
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

public abstract class SeriesHeadBinding2 extends ViewDataBinding {
  /**
   * Only forwards to the library constructor, since this binding keeps no references of its own.
   */
  public SeriesHeadBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SeriesHeadBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SeriesHeadBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, a non-null root still gives the header its layout parameters
    // without adding it.
    return ViewDataBinding.<SeriesHeadBinding2>inflateInternal(inflater, R.layout.vm_series_head, root, attachToRoot, component);
  }

  @NonNull
  public static SeriesHeadBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SeriesHeadBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the header comes back detached.
    return ViewDataBinding.<SeriesHeadBinding2>inflateInternal(inflater, R.layout.vm_series_head, null, false, component);
  }

  public static SeriesHeadBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeriesHeadBinding2 bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from vm_series_head.
    return (SeriesHeadBinding2)bind(component, view, R.layout.vm_series_head);
  }
}

/*
 * Carries one bindable String, set by a concrete subclass, for a layout with no view fields of its
 * own. The static helpers inflate or bind item_log_text through ViewDataBinding and cast the
 * result to this type, using DataBindingUtil's default component when none is passed.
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

public abstract class ItemLogTextBinding extends ViewDataBinding {

  /**
   * Holds the text last stored by setLogText; getLogText returns it, and it is null before any
   * call.
   */
  @Bindable public String mLogText;

  /**
   * No views are captured, so callers reach the layout only through the root view that
   * ViewDataBinding keeps.
   */
  public ItemLogTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLogText(@Nullable String logText);

  @Nullable
  public String getLogText() {
    return mLogText;
  }

  public static ItemLogTextBinding bind(@NonNull View view) {
    // This uses the default component; the cast in the next overload assumes the view came from
    // item_log_text.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLogTextBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemLogTextBinding)bind(bindingComponent, view, R.layout.item_log_text);
  }

  @NonNull
  public static ItemLogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root only lends layout parameters.
    return (ItemLogTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_log_text, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemLogTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root and false leave the inflated view detached, with no parent layout parameters.
    return (ItemLogTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_log_text, null, false, bindingComponent);
  }
}

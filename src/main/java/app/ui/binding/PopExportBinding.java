/*
 * Exposes the container and label of the pop_export_ae_360 layout, plus two bindable values, an
 * enabled Boolean and a click listener, whose setters a concrete subclass implements. The static
 * bind and inflate helpers load or attach that layout through ViewDataBinding and cast the result
 * to this type, using DataBindingUtil's default component when none is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class PopExportBinding extends ViewDataBinding {

  /**
   * This is a Boolean wrapper, so null is a third state besides true and false; getEnabled returns
   * whatever setEnabled stored.
   */
  @Bindable public Boolean mEnabled;

  /**
   * Holds the listener last stored by setClick, and getClick returns it unchanged.
   */
  @Bindable public View.OnClickListener mClick;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  /**
   * container comes before label; their types differ, so a swapped call would not compile.
   */
  public PopExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.label = label;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  public static PopExportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopExportBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was built from pop_export_ae_360.
    return (PopExportBinding)bind(bindingComponent, view, R.layout.pop_export_ae_360);
  }

  @NonNull
  public static PopExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only lends layout parameters.
    return (PopExportBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_export_ae_360, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PopExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root and false leave the view detached, without parent layout parameters.
    return (PopExportBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_export_ae_360, null, false, bindingComponent);
  }
}

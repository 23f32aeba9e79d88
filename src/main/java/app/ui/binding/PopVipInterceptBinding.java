/*
 * Holds the confirm and cancel text views of the pop_vip_intercept_pop layout, plus one bindable
 * click listener that a concrete subclass sets. The static bind and inflate helpers load or attach
 * that layout through ViewDataBinding and cast the result to this type, passing DataBindingUtil's
 * default component when none is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class PopVipInterceptBinding extends ViewDataBinding {

  /**
   * Holds the listener last stored by setClick; getClick returns it, and it is null before any
   * call.
   */
  @Bindable public View.OnClickListener mClick;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  /**
   * confirmText comes before cancelText, and both are TextViews, so swapping the arguments
   * compiles yet attaches each field to the other view.
   */
  public PopVipInterceptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmText, TextView cancelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  /**
   * This is abstract, so whether both texts use this listener depends on the implementation.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  public static PopVipInterceptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopVipInterceptBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast presumes the view came from pop_vip_intercept_pop.
    return (PopVipInterceptBinding)bind(bindingComponent, view, R.layout.pop_vip_intercept_pop);
  }

  @NonNull
  public static PopVipInterceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopVipInterceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root only supplies layout parameters, and the view is not added
    // to it.
    return (PopVipInterceptBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_vip_intercept_pop, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PopVipInterceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopVipInterceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root and false give a detached view with no parent layout parameters.
    return (PopVipInterceptBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_vip_intercept_pop, null, false, bindingComponent);
  }
}

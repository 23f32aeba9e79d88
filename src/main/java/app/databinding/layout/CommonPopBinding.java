/*
 * Abstract view binding for the rd_pop_common layout, exposing its message, cancel and confirm
 * TextViews plus one bindable click listener. The static bind and inflate overloads all resolve to
 * the base ViewDataBinding helpers with that layout id. The concrete subclass applies the listener
 * to the buttons through setClick.
 */
package app.databinding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.rdapp.R;

public abstract class CommonPopBinding extends ViewDataBinding {
  /**
   * Shared by both buttons, so a listener tells them apart by the clicked view.
   */
  @Bindable
  public View.OnClickListener click;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  /**
   * The parameter order is confirm, cancel, message, which differs from the field order;
   * subclasses must pass views in this order.
   */
  public CommonPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmView, TextView cancelView, TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmView = confirmView;
    this.cancelView = cancelView;
    this.messageView = messageView;
  }

  public static CommonPopBinding bind(@NonNull View view) {
    // Uses the app-wide default DataBindingComponent set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonPopBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonPopBinding)bind(component, view, R.layout.rd_pop_common);
  }

  @NonNull
  public static CommonPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CommonPopBinding)inflateInternal(inflater, R.layout.rd_pop_common, root, attachToRoot, component);
  }

  @NonNull
  public static CommonPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is not attached and gets no layout params from a parent.
    return (CommonPopBinding)inflateInternal(inflater, R.layout.rd_pop_common, null, false, component);
  }

  @Nullable
  public View.OnClickListener getClick() {
    return click;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);
}

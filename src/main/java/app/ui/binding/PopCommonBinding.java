/*
 * Wraps the pop_common layout, exposing its three text views and a bindable click listener, and
 * offers inflate and bind factories for that layout. Public overloads add DataBindingUtil's
 * default component and forward to deprecated ones that call inflateInternal or bind with the
 * layout id. setClick is abstract, so the concrete subclass stores mClick and wires it to the
 * views.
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

public abstract class PopCommonBinding extends ViewDataBinding {

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @Bindable
  public View.OnClickListener mClick;

  public PopCommonBinding(Object bindingComponent, View root, int localFieldCount,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(bindingComponent, root, localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  /**
   * Implementations store into mClick, which getClick returns as is; nothing in this class
   * notifies observers.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static PopCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopCommonBinding>inflateInternal(inflater, R.layout.pop_common, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root view detached, for the caller to
    // place.
    return ViewDataBinding.<PopCommonBinding>inflateInternal(inflater, R.layout.pop_common, null, false, component);
  }

  public static PopCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for bindings of pop_common; any other binding class throws
    // ClassCastException.
    return (PopCommonBinding)bind(component, view, R.layout.pop_common);
  }
}

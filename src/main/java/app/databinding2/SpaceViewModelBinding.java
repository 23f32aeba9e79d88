/*
 * Typed holder for the spcae_viewmodel layout that carries one bindable String, value, instead of
 * view fields. Factories wrap an existing view with ViewDataBinding.bind or inflate the layout
 * with inflateInternal, and cast the result to this type. Subclasses decide what setValue does.
 * getValue reads the field directly, so it returns null until a value is set.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrolin.frame.R;

public abstract class SpaceViewModelBinding extends ViewDataBinding {
  /**
   * Public and read by getValue; the concrete subclass writes it in setValue.
   */
  @androidx.databinding.Bindable
  public String value;

  public SpaceViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Overloads without a component fall back to androidx.databinding.DataBindingUtil.getDefaultComponent().
   */
  public static SpaceViewModelBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpaceViewModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The subclass also reaches this through setVariable when the variable id matches app.BR.value.
   */
  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return value;
  }

  @Deprecated
  public static SpaceViewModelBinding bind(@NonNull View view, @Nullable Object component) {
    return (SpaceViewModelBinding)bind(component, view, R.layout.spcae_viewmodel);
  }

  @Deprecated
  @NonNull
  public static SpaceViewModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SpaceViewModelBinding)inflateInternal(inflater, R.layout.spcae_viewmodel, root, attachToRoot, component);
  }

  @NonNull
  public static SpaceViewModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpaceViewModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view.
    return (SpaceViewModelBinding)inflateInternal(inflater, R.layout.spcae_viewmodel, null, false, component);
  }
}

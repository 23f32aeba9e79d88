/*
 * Gives typed access to the button and image view of the fragment_fuc_more_item layout, and builds
 * that binding by inflating the layout or by wrapping a view that is already inflated. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_fuc_more_item.
 * The overloads without a component use DataBindingUtil.getDefaultComponent(). The single-argument
 * forms inflate with a null parent and attachToRoot false.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class FragmentFucMoreItemBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView icon;

  /**
   * A concrete subclass locates the button and icon and passes them in; this class just keeps the
   * references.
   */
  public FragmentFucMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.icon = icon;
  }

  @Deprecated
  @NonNull
  public static FragmentFucMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFucMoreItemBinding>inflateInternal(inflater, R.layout.fragment_fuc_more_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFucMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFucMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller is responsible for placing the
    // returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFucMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFucMoreItemBinding>inflateInternal(inflater, R.layout.fragment_fuc_more_item, null, false, component);
  }

  public static FragmentFucMoreItemBinding bind(@NonNull View v) {
    return bind(v, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFucMoreItemBinding bind(@NonNull View v, @Nullable Object component) {
    // Relies on the binding returned for R.layout.fragment_fuc_more_item being of this type;
    // otherwise the cast fails.
    return (FragmentFucMoreItemBinding)bind(component, v, R.layout.fragment_fuc_more_item);
  }
}

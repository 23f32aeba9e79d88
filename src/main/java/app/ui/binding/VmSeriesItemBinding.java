/*
 * Base binding for the vm_series_item layout, which exposes a title text, an icon and a subtitle
 * text as final fields and has no bindable variables. The static bind and inflate overloads pass
 * the vm_series_item layout id to the data binding library, use the default component where none
 * is given, and cast the result to this type. The views have to be filled in by the caller's own
 * code, since nothing here binds them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class VmSeriesItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  /**
   * The three views arrive in the order title, icon, subtitle, so a subclass has to cast its
   * mapped slots to match.
   */
  public VmSeriesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ImageView icon, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
  }

  public static VmSeriesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VmSeriesItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be inflated from vm_series_item. The layout id picks the binding
    // class, and the result is cast to this type.
    return (VmSeriesItemBinding) ViewDataBinding.bind(component, view, R.layout.vm_series_item);
  }

  @NonNull
  public static VmSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VmSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If a parent is given and attachToRoot is false, the parent only supplies layout params. If
    // attachToRoot is true, the root is added to it.
    return (VmSeriesItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.vm_series_item, root, attachToRoot, component);
  }

  @NonNull
  public static VmSeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VmSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent and does not attach, so the returned root has no layout params until it is
    // added somewhere.
    return (VmSeriesItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.vm_series_item, null, false, component);
  }
}

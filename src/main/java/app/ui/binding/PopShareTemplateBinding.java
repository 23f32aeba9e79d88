/*
 * Binds the pop_share_template layout, exposing an image view and two text views plus one click
 * listener variable. The listener is kept in a bindable field. Its setter is abstract, so a
 * concrete subclass decides how a change reaches the views, while getClick only reads the field
 * back. Instances come from inflating the layout or wrapping an inflated view, and the shortcut
 * overloads forward the default component to deprecated overloads.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class PopShareTemplateBinding extends ViewDataBinding {
  /**
   * Stays null until setClick is called, and getClick returns null before then.
   */
  @Bindable
  public View.OnClickListener mClick;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Only the view arguments are stored here; the listener field is not touched and keeps its
   * default of null.
   */
  public PopShareTemplateBinding(Object bindingComponent, View root, int localFieldId,
      ImageView imageView, TextView titleText, TextView descriptionText) {
    super(bindingComponent, root, localFieldId);
    this.imageView = imageView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  public static PopShareTemplateBinding bind(@NonNull View view) {
    // Passes the default component, which is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopShareTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopShareTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract, so the concrete subclass decides how the listener is stored and applied to the
   * layout.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @Deprecated
  public static PopShareTemplateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast narrows ViewDataBinding.bind's general result to this class for this layout.
    return (PopShareTemplateBinding)bind(bindingComponent, view, R.layout.pop_share_template);
  }

  @Deprecated
  @NonNull
  public static PopShareTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (PopShareTemplateBinding)inflateInternal(inflater, R.layout.pop_share_template, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PopShareTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The inflated view is returned without a parent, so the caller must attach it.
    return (PopShareTemplateBinding)inflateInternal(inflater, R.layout.pop_share_template, null, false, bindingComponent);
  }
}

/*
 * Wraps the layout R.layout.pop_discount as a data-binding object that exposes an image, an image
 * button, a container and title, content and price text views, and carries one bindable click
 * listener. Inflation and binding go through static overloads that all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given. setClick is abstract, so the
 * concrete subclass decides which of these views receive the listener; getClick returns whatever
 * was last stored, possibly null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class PopDiscountBinding extends ViewDataBinding {
  @Bindable
  public View.OnClickListener click;

  public abstract void setClick(@Nullable View.OnClickListener click);

  public @Nullable View.OnClickListener getClick() {
    return click;
  }

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView priceView;

  /**
   * Each view argument is stored as-is in a final field, so callers reach the views through this
   * object instead of searching the hierarchy.
   */
  public PopDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView,
      ImageButton imageButton,
      LinearLayout container,
      TextView titleView,
      TextView contentView,
      TextView priceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.imageButton = imageButton;
    this.container = container;
    this.titleView = titleView;
    this.contentView = contentView;
    this.priceView = priceView;
  }

  @NonNull
  public static PopDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<PopDiscountBinding>inflateInternal(inflater, R.layout.pop_discount, container, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static PopDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attaching, so the caller must place
    // the returned root.
    return ViewDataBinding.<PopDiscountBinding>inflateInternal(inflater, R.layout.pop_discount, null, false, component);
  }

  public static PopDiscountBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopDiscountBinding bind(@NonNull View root, @Nullable Object component) {
    return (PopDiscountBinding)bind(component, root, R.layout.pop_discount);
  }
}

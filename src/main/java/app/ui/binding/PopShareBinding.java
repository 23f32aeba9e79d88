/*
 * Binds the pop_share layout, keeping five ImageTextView entries and a single bindable click
 * listener. Code obtains the binding through inflate or bind, assigns the listener with setClick,
 * and can read it back with getClick. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts. Those counterparts call
 * ViewDataBinding.inflateInternal or bind with R.layout.pop_share.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.telrolin.frame.widget.title.ImageTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

public abstract class PopShareBinding extends ViewDataBinding {
  /**
   * Each of the five ImageTextView fields is final and set by the constructor in parameter order,
   * first through fifth.
   */
  @NonNull
  public final ImageTextView firstImageText;

  @NonNull
  public final ImageTextView secondImageText;

  @NonNull
  public final ImageTextView thirdImageText;

  @NonNull
  public final ImageTextView fourthImageText;

  @NonNull
  public final ImageTextView fifthImageText;

  /**
   * One listener field serves the whole layout; it is null until setClick stores a value, and
   * getClick returns it as is.
   */
  @Bindable
  public View.OnClickListener click;

  public PopShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageTextView firstImageText, ImageTextView secondImageText, ImageTextView thirdImageText,
      ImageTextView fourthImageText, ImageTextView fifthImageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImageText = firstImageText;
    this.secondImageText = secondImageText;
    this.thirdImageText = thirdImageText;
    this.fourthImageText = fourthImageText;
    this.fifthImageText = fifthImageText;
  }

  /**
   * Left abstract so a concrete subclass decides how the listener is kept; null is permitted.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return click;
  }

  @NonNull
  public static PopShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and must be added
    // to a container by the caller.
    return ViewDataBinding.<PopShareBinding>inflateInternal(inflater, R.layout.pop_share, null, false, component);
  }

  @NonNull
  public static PopShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the DataBindingUtil.getDefaultComponent() component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, LayoutInflater adds the views to root, which must then be non-null;
    // otherwise root only contributes layout params.
    return ViewDataBinding.<PopShareBinding>inflateInternal(inflater, R.layout.pop_share, root, attachToRoot, component);
  }

  public static PopShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.pop_share, because the layout id
    // chooses the binding class.
    return (PopShareBinding)bind(component, view, R.layout.pop_share);
  }
}

/*
 * Typed holder for the app_empty layout, exposing its image, container LinearLayout and text view
 * as final fields. Static factories either wrap an existing view through ViewDataBinding.bind or
 * inflate app_empty through inflateInternal. Both then cast the binding the library creates to
 * this type. The concrete subclass supplies the three views taken from the mapped layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrolin.frame.R;

public abstract class EmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textView;

  /**
   * In the concrete subclass the container field receives the root view; all three references are
   * fixed once assigned.
   */
  public EmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout container, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.container = container;
    this.textView = textView;
  }

  /**
   * Overloads without a component fall back to androidx.databinding.DataBindingUtil.getDefaultComponent().
   */
  public static EmptyBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding produced for app_empty is an EmptyBinding.
    return (EmptyBinding)bind(component, view, R.layout.app_empty);
  }

  @Deprecated
  @NonNull
  public static EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (EmptyBinding)inflateInternal(inflater, R.layout.app_empty, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated tree stays detached until the caller
    // adds it.
    return (EmptyBinding)inflateInternal(inflater, R.layout.app_empty, null, false, component);
  }
}

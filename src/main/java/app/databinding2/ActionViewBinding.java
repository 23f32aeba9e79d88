/*
 * Typed holder for the app_action_view layout that exposes its button, image, root LinearLayout
 * and text view as final fields. Each static factory ends in one of two library calls, both keyed
 * by R.layout.app_action_view. ViewDataBinding.bind wraps an existing view, and inflateInternal
 * inflates the layout. Either way, the binding the library creates is cast to this type. The
 * concrete subclass takes the four views from the mapped layout and hands them to the constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrolin.frame.R;

public abstract class ActionViewBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textView;

  /**
   * Each view reference is set once here; the subclass passes the views it mapped from the
   * inflated layout.
   */
  public ActionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView imageView, LinearLayout rootLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  /**
   * Overloads without a component pass androidx.databinding.DataBindingUtil.getDefaultComponent() as the component.
   */
  public static ActionViewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for this layout resource is an ActionViewBinding.
    return (ActionViewBinding)bind(component, view, R.layout.app_action_view);
  }

  @Deprecated
  @NonNull
  public static ActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActionViewBinding)inflateInternal(inflater, R.layout.app_action_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree that the caller must add
    // to a hierarchy itself.
    return (ActionViewBinding)inflateInternal(inflater, R.layout.app_action_view, null, false, component);
  }
}

/*
 * Binds the pop_exit_article layout and exposes three text views and a divider from it, with no
 * variables to set. Instances come from inflating the layout or from wrapping a view already
 * inflated from it. Each public shortcut passes DataBindingUtil's default component to a
 * deprecated overload that calls ViewDataBinding's bind or inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class PopExitArticleBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Typed as a plain View, so only generic View methods such as visibility changes are available
   * on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView thirdText;

  public PopExitArticleBinding(Object bindingComponent, View root, int localFieldId,
      TextView firstText, TextView secondText, View divider, TextView thirdText) {
    // The super call must run first; the four view references are then stored once and never
    // reassigned.
    super(bindingComponent, root, localFieldId);
    this.firstText = firstText;
    this.secondText = secondText;
    this.divider = divider;
    this.thirdText = thirdText;
  }

  public static PopExitArticleBinding bind(@NonNull View view) {
    // The default component is null unless DataBindingUtil.setDefaultComponent installed one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopExitArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopExitArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopExitArticleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Narrows ViewDataBinding.bind's general result to this class for the pop_exit_article layout.
    return (PopExitArticleBinding)bind(bindingComponent, view, R.layout.pop_exit_article);
  }

  @Deprecated
  @NonNull
  public static PopExitArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (PopExitArticleBinding)inflateInternal(inflater, R.layout.pop_exit_article, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PopExitArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached view, and no parent layout params
    // are applied to its root.
    return (PopExitArticleBinding)inflateInternal(inflater, R.layout.pop_exit_article, null, false, bindingComponent);
  }
}

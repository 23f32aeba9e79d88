/*
 * Exposes the views of the pop_download_video layout as final fields: a close button, a circular
 * progress view, a percent label and the root frame. It also provides static inflate and bind
 * entry points for that layout. The overloads without a component argument use DataBindingUtil's
 * default component and delegate to the ones that take it. No bindable variable is declared here,
 * so callers update the views directly through the fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.view.CircularProgressView;

public abstract class DownloadVideoPopupBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final ImageButton closeButton;

  @androidx.annotation.NonNull
  public final CircularProgressView progressView;

  @androidx.annotation.NonNull
  public final TextView percentText;

  @androidx.annotation.NonNull
  public final FrameLayout rootContainer;

  /**
   * Stores each view exactly as passed; the concrete subclass supplies them from the mapped view
   * array, in this parameter order.
   */
  public DownloadVideoPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, CircularProgressView progressView, TextView percentText,
      FrameLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.progressView = progressView;
    this.percentText = percentText;
    this.rootContainer = rootContainer;
  }

  @androidx.annotation.NonNull
  public static DownloadVideoPopupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DownloadVideoPopupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object bindingComponent) {
    // No parent and attach false: the caller is responsible for placing the returned root view,
    // for example into a popup.
    return ViewDataBinding.<DownloadVideoPopupBinding>inflateInternal(inflater, R.layout.pop_download_video, null, false, bindingComponent);
  }

  @androidx.annotation.NonNull
  public static DownloadVideoPopupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component so popup code only needs an inflater and a parent.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DownloadVideoPopupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object bindingComponent) {
    // When attachToParent is true, the root is added to parent; when false, parent is only used
    // while inflating.
    return ViewDataBinding.<DownloadVideoPopupBinding>inflateInternal(inflater, R.layout.pop_download_video, parent, attachToParent, bindingComponent);
  }

  public static DownloadVideoPopupBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadVideoPopupBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object bindingComponent) {
    // The cast relies on the view having been inflated from pop_download_video.
    return (DownloadVideoPopupBinding)bind(bindingComponent, view, R.layout.pop_download_video);
  }
}

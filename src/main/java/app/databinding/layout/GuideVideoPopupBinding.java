/*
 * Abstract view binding for the pop_video_guide layout. It holds the layout's content and line
 * containers, title text, GuideVideo player and a button. It declares no binding variables. The
 * bind and inflate overloads only resolve the layout through the base ViewDataBinding helpers, and
 * a subclass supplies the views.
 */
package app.databinding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.player.GuideVideo;
import com.solnero.videoedit.rdapp.R;

public abstract class GuideVideoPopupBinding extends ViewDataBinding {
  @NonNull
  public final Button btnKnown;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout lineView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final GuideVideo videoView;

  /**
   * Views arrive as button, title, video, content, line, which differs from the field declaration
   * order; subclasses must match this order.
   */
  public GuideVideoPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnKnown, TextView titleView, GuideVideo videoView, LinearLayout contentView,
      LinearLayout lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnKnown = btnKnown;
    this.titleView = titleView;
    this.videoView = videoView;
    this.contentView = contentView;
    this.lineView = lineView;
  }

  public static GuideVideoPopupBinding bind(@NonNull View view) {
    // Uses the default DataBindingComponent set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuideVideoPopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (GuideVideoPopupBinding)bind(component, view, R.layout.pop_video_guide);
  }

  @NonNull
  public static GuideVideoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuideVideoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; when false, root only
    // supplies layout params.
    return (GuideVideoPopupBinding)inflateInternal(inflater, R.layout.pop_video_guide, root, attachToRoot, component);
  }

  @NonNull
  public static GuideVideoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuideVideoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is neither attached nor given parent layout params.
    return (GuideVideoPopupBinding)inflateInternal(inflater, R.layout.pop_video_guide, null, false, component);
  }
}

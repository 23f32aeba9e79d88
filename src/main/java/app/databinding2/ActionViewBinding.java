package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import c.b.g0;
import c.b.h0;

import com.telrolin.frame.R;

/**
 * Typed holder for the app_action_view layout. Each final field is one view from that layout, set
 * once in the constructor.
 */
public abstract class ActionViewBinding extends ViewDataBinding {
  @g0
  public final Button actionButton;

  @g0
  public final ImageView imageView;

  @g0
  public final LinearLayout rootLayout;

  @g0
  public final TextView textView;

  public ActionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView imageView, LinearLayout rootLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  /**
   * Overloads without a component pass c.m.m.a() as the component.
   */
  public static ActionViewBinding bind(@g0 View view) {
    return bind(view, c.m.m.a());
  }

  @g0
  public static ActionViewBinding inflate(@g0 LayoutInflater inflater, @h0 ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, c.m.m.a());
  }

  @Deprecated
  public static ActionViewBinding bind(@g0 View view, @h0 Object component) {
    // The cast holds only if the view was inflated from app_action_view.
    return (ActionViewBinding)bind(component, view, R.layout.app_action_view);
  }

  @Deprecated
  @g0
  public static ActionViewBinding inflate(@g0 LayoutInflater inflater,
      @h0 ViewGroup root, boolean attachToRoot, @h0 Object component) {
    return (ActionViewBinding)inflateInternal(inflater, R.layout.app_action_view, root, attachToRoot, component);
  }

  @g0
  public static ActionViewBinding inflate(@g0 LayoutInflater inflater) {
    return inflate(inflater, c.m.m.a());
  }

  @Deprecated
  @g0
  public static ActionViewBinding inflate(@g0 LayoutInflater inflater,
      @h0 Object component) {
    // No parent is given and the view is never attached, so the caller must add the returned root
    // itself.
    return (ActionViewBinding)inflateInternal(inflater, R.layout.app_action_view, null, false, component);
  }
}

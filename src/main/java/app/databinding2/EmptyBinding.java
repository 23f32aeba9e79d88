package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import c.b.g0;
import c.b.h0;

import com.telrolin.frame.R;

/**
 * Typed holder for the app_empty layout: an image and a text inside a LinearLayout container.
 */
public abstract class EmptyBinding extends ViewDataBinding {
  @g0
  public final ImageView imageView;

  @g0
  public final LinearLayout container;

  @g0
  public final TextView textView;

  public EmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout container, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.container = container;
    this.textView = textView;
  }

  /**
   * Overloads without a component fall back to c.m.m.a().
   */
  public static EmptyBinding bind(@g0 View view) {
    return bind(view, c.m.m.a());
  }

  @g0
  public static EmptyBinding inflate(@g0 LayoutInflater inflater, @h0 ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, c.m.m.a());
  }

  @Deprecated
  public static EmptyBinding bind(@g0 View view, @h0 Object component) {
    // The cast holds only for a view inflated from app_empty.
    return (EmptyBinding)bind(component, view, R.layout.app_empty);
  }

  @Deprecated
  @g0
  public static EmptyBinding inflate(@g0 LayoutInflater inflater, @h0 ViewGroup root,
      boolean attachToRoot, @h0 Object component) {
    return (EmptyBinding)inflateInternal(inflater, R.layout.app_empty, root, attachToRoot, component);
  }

  @g0
  public static EmptyBinding inflate(@g0 LayoutInflater inflater) {
    return inflate(inflater, c.m.m.a());
  }

  @Deprecated
  @g0
  public static EmptyBinding inflate(@g0 LayoutInflater inflater, @h0 Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root.
    return (EmptyBinding)inflateInternal(inflater, R.layout.app_empty, null, false, component);
  }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

/**
 * Binding for v240_vm_article_tail with no view fields and no variables. It only inflates or binds
 * the layout and adds no state of its own.
 */
public abstract class V240VmArticleTailBinding extends ViewDataBinding {
  public V240VmArticleTailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @c.b.g0
  public static V240VmArticleTailBinding inflate(@c.b.g0 LayoutInflater inflater,
      @c.b.h0 ViewGroup parent, boolean attachToParent) {
    // This routes through the deprecated overload, so only one method holds the inflation call for
    // this layout.
    return inflate(inflater, parent, attachToParent, c.m.m.a());
  }

  @c.b.g0
  @Deprecated
  public static V240VmArticleTailBinding inflate(@c.b.g0 LayoutInflater inflater,
      @c.b.h0 ViewGroup parent, boolean attachToParent, @c.b.h0 Object component) {
    return ViewDataBinding.<V240VmArticleTailBinding>inflateInternal(inflater, R.layout.v240_vm_article_tail, parent, attachToParent, component);
  }

  @c.b.g0
  public static V240VmArticleTailBinding inflate(@c.b.g0 LayoutInflater inflater) {
    return inflate(inflater, c.m.m.a());
  }

  @c.b.g0
  @Deprecated
  public static V240VmArticleTailBinding inflate(@c.b.g0 LayoutInflater inflater,
      @c.b.h0 Object component) {
    // The root is neither attached nor given parent LayoutParams.
    return ViewDataBinding.<V240VmArticleTailBinding>inflateInternal(inflater, R.layout.v240_vm_article_tail, null, false, component);
  }

  public static V240VmArticleTailBinding bind(@c.b.g0 View view) {
    return bind(view, c.m.m.a());
  }

  @Deprecated
  public static V240VmArticleTailBinding bind(@c.b.g0 View view, @c.b.h0 Object component) {
    // The view has to be the root of v240_vm_article_tail.
    return (V240VmArticleTailBinding) bind(component, view, R.layout.v240_vm_article_tail);
  }
}

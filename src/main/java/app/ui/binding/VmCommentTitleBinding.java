package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

/**
 * Binding for vm_comment_title with no view fields and no variables. It adds nothing beyond
 * inflating or binding the layout.
 */
public abstract class VmCommentTitleBinding extends ViewDataBinding {
  public VmCommentTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @c.b.g0
  public static VmCommentTitleBinding inflate(@c.b.g0 LayoutInflater inflater,
      @c.b.h0 ViewGroup parent, boolean attachToParent) {
    // This delegates to the deprecated overload, so both inflate paths use the same layout id.
    return inflate(inflater, parent, attachToParent, c.m.m.a());
  }

  @c.b.g0
  @Deprecated
  public static VmCommentTitleBinding inflate(@c.b.g0 LayoutInflater inflater,
      @c.b.h0 ViewGroup parent, boolean attachToParent, @c.b.h0 Object component) {
    return ViewDataBinding.<VmCommentTitleBinding>inflateInternal(inflater, R.layout.vm_comment_title, parent, attachToParent, component);
  }

  @c.b.g0
  public static VmCommentTitleBinding inflate(@c.b.g0 LayoutInflater inflater) {
    return inflate(inflater, c.m.m.a());
  }

  @c.b.g0
  @Deprecated
  public static VmCommentTitleBinding inflate(@c.b.g0 LayoutInflater inflater,
      @c.b.h0 Object component) {
    // A null parent gives the root no LayoutParams until the caller adds it somewhere.
    return ViewDataBinding.<VmCommentTitleBinding>inflateInternal(inflater, R.layout.vm_comment_title, null, false, component);
  }

  public static VmCommentTitleBinding bind(@c.b.g0 View view) {
    return bind(view, c.m.m.a());
  }

  @Deprecated
  public static VmCommentTitleBinding bind(@c.b.g0 View view, @c.b.h0 Object component) {
    // The view must have been inflated from vm_comment_title.
    return (VmCommentTitleBinding) bind(component, view, R.layout.vm_comment_title);
  }
}

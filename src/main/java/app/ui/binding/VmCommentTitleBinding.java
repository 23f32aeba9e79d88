/*
 * Abstract binding for the vm_comment_title layout that declares no views or variables of its own
 * and only offers factories. Every inflate overload ends in inflateInternal with that layout id,
 * and bind wraps an existing view of it. Where no component is passed, the default
 * DataBindingComponent fills in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class VmCommentTitleBinding extends ViewDataBinding {
  public VmCommentTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Only the observed-field count is forwarded, because this layout adds no fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @androidx.annotation.NonNull
  public static VmCommentTitleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component and keeps the caller's attach choice.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static VmCommentTitleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent, @androidx.annotation.Nullable Object component) {
    // With attachToParent false, parent supplies layout params, but the root is not added to it.
    return ViewDataBinding.<VmCommentTitleBinding>inflateInternal(inflater, R.layout.vm_comment_title, parent, attachToParent, component);
  }

  @androidx.annotation.NonNull
  public static VmCommentTitleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static VmCommentTitleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates without a parent, so the root's layout_ attributes from the XML are ignored.
    return ViewDataBinding.<VmCommentTitleBinding>inflateInternal(inflater, R.layout.vm_comment_title, null, false, component);
  }

  public static VmCommentTitleBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VmCommentTitleBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
    // Expects a view inflated from vm_comment_title, or the cast to this type fails.
    return (VmCommentTitleBinding) bind(component, view, R.layout.vm_comment_title);
  }
}

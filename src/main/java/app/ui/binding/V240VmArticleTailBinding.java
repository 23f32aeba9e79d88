/*
 * Abstract binding for the v240_vm_article_tail layout that exposes no views and no variables,
 * only inflate and bind factories. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id. Overloads without a component argument pass the default
 * DataBindingComponent, so callers normally need only the inflater.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class V240VmArticleTailBinding extends ViewDataBinding {
  public V240VmArticleTailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // With no fields or variables of its own, construction only forwards the observed-field count
    // to the base class.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @androidx.annotation.NonNull
  public static V240VmArticleTailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the caller's parent and attach choice and fills in the default component.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static V240VmArticleTailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent, @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<V240VmArticleTailBinding>inflateInternal(inflater, R.layout.v240_vm_article_tail, parent, attachToParent, component);
  }

  @androidx.annotation.NonNull
  public static V240VmArticleTailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static V240VmArticleTailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // A null parent and no attach give a detached root whose layout_ attributes are not applied.
    return ViewDataBinding.<V240VmArticleTailBinding>inflateInternal(inflater, R.layout.v240_vm_article_tail, null, false, component);
  }

  public static V240VmArticleTailBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V240VmArticleTailBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
    // Wraps a view already inflated from v240_vm_article_tail. The cast fails if the binding found
    // for it is another type.
    return (V240VmArticleTailBinding) bind(component, view, R.layout.v240_vm_article_tail);
  }
}

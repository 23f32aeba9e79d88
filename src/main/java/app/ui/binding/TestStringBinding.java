/*
 * Carries one bindable String, set by a concrete subclass, for the vm_test_string layout, which
 * exposes no view fields. The static helpers inflate or bind that layout through ViewDataBinding
 * and cast the result to this type, using DataBindingUtil's default component when none is passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class TestStringBinding extends ViewDataBinding {

  /**
   * Holds the text last stored by setText; getText returns it, and it is null before any call.
   */
  @Bindable public String mText;

  /**
   * No views are captured, so callers reach the layout only through ViewDataBinding's root view.
   */
  public TestStringBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  public static TestStringBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestStringBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was built from vm_test_string.
    return (TestStringBinding)bind(bindingComponent, view, R.layout.vm_test_string);
  }

  @NonNull
  public static TestStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TestStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root supplies only layout parameters.
    return (TestStringBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vm_test_string, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TestStringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TestStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root and false leave the view detached, with no parent layout parameters.
    return (TestStringBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vm_test_string, null, false, bindingComponent);
  }
}

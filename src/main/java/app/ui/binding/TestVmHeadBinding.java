/*
 * Base binding for the test_vm_head layout, holding one TextView and a bindable text string.
 * getText returns the stored field, and setting the string is left to the subclass. The static
 * bind and inflate overloads pass the test_vm_head layout id to the data binding library, use the
 * default component where none is given, and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class TestVmHeadBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * Writing this field directly skips the subclass's dirty mark and rebind, so the TextView keeps
   * its old text.
   */
  @Bindable
  public String mText;

  /**
   * The TextView is supplied by the subclass from its mapped views, and _localFieldCount is passed
   * straight to the base class.
   */
  public TestVmHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setText(@Nullable String text);

  public static TestVmHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestVmHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be inflated from test_vm_head, and the layout id picks the binding
    // class that is cast here.
    return (TestVmHeadBinding) ViewDataBinding.bind(component, view, R.layout.test_vm_head);
  }

  @NonNull
  public static TestVmHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TestVmHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If a parent is given and attachToRoot is false, the parent only supplies layout params. If
    // attachToRoot is true, the root is added to it.
    return (TestVmHeadBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.test_vm_head, root, attachToRoot, component);
  }

  @NonNull
  public static TestVmHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TestVmHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent and does not attach, so the caller places the returned view itself.
    return (TestVmHeadBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.test_vm_head, null, false, component);
  }
}

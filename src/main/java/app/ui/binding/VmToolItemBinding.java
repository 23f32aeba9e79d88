/*
 * Base binding for the vm_tool_item layout. It holds a ClickLinearLayout in a field named root and
 * a bindable HomeItem, whose getter returns the stored field and whose setter is left to a
 * subclass. The static bind and inflate overloads pass the vm_tool_item layout id to the data
 * binding library, use the default component where none is given, and cast the result to this
 * type.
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
import com.solnero.videoedit.home.HomeItem;
import com.telrolin.frame.widget.layout.ClickLinearLayout;

public abstract class VmToolItemBinding extends ViewDataBinding {
  /**
   * This is the view that the subclass passes in as a constructor argument. It is kept separate
   * from the _root that goes to the base class.
   */
  @NonNull
  public final ClickLinearLayout root;

  /**
   * Writing this field directly skips whatever the subclass setter does to mark it dirty and
   * rebind.
   */
  @Bindable
  public HomeItem mItem;

  public VmToolItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClickLinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  @Nullable
  public HomeItem getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable HomeItem item);

  public static VmToolItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VmToolItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be inflated from vm_tool_item, and the layout id picks the binding
    // class that is cast here.
    return (VmToolItemBinding) ViewDataBinding.bind(component, view, R.layout.vm_tool_item);
  }

  @NonNull
  public static VmToolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VmToolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If a parent is given and attachToRoot is false, the parent only supplies layout params. If
    // attachToRoot is true, the root is added to it.
    return (VmToolItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.vm_tool_item,
        root, attachToRoot, component);
  }

  @NonNull
  public static VmToolItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VmToolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent and does not attach, so the caller adds the returned view to a container.
    return (VmToolItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.vm_tool_item,
        null, false, component);
  }
}

/*
 * Binds the fragment_login_transparent layout, which exposes no view fields and no variables. The
 * binding therefore only carries the root view and state kept by ViewDataBinding. It can be
 * inflated fresh or attached to an already inflated view, and each public shortcut forwards the
 * default component to a deprecated overload that does the work.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class FragmentLoginTransparentBinding extends ViewDataBinding {
  /**
   * With nothing else to assign, the constructor only hands the component, root view and field id
   * to ViewDataBinding.
   */
  public FragmentLoginTransparentBinding(Object bindingComponent, View root, int localFieldId) {
    super(bindingComponent, root, localFieldId);
  }

  public static FragmentLoginTransparentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginTransparentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast narrows ViewDataBinding.bind's general result to this class for this layout.
    return (FragmentLoginTransparentBinding)bind(bindingComponent, view, R.layout.fragment_login_transparent);
  }

  @Deprecated
  @NonNull
  public static FragmentLoginTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentLoginTransparentBinding)inflateInternal(inflater, R.layout.fragment_login_transparent, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentLoginTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and attachToRoot false mean the view is returned unattached, and no parent
    // layout params are applied to its root.
    return (FragmentLoginTransparentBinding)inflateInternal(inflater, R.layout.fragment_login_transparent, null, false, bindingComponent);
  }
}

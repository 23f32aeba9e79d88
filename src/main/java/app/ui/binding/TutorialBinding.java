/*
 * Declares the holder for the vm_tutorial layout, which exposes no view fields and carries only a
 * bindable Tutorial in mTutorial. A concrete subclass must implement setTutorial, and getTutorial
 * returns the stored field. Instances come from the inflate overloads or from bind on an existing
 * view, and all of them use the vm_tutorial layout id.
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
import com.solnero.videoedit.common.data.Tutorial;

public abstract class TutorialBinding extends ViewDataBinding {
  @Bindable
  public Tutorial mTutorial;

  /**
   * Only the root view reaches ViewDataBinding, since there are no child view fields to store.
   */
  public TutorialBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTutorial(@Nullable Tutorial tutorial);

  @Nullable
  public Tutorial getTutorial() {
    return mTutorial;
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or root only lends its
    // layout parameters.
    return ViewDataBinding.<TutorialBinding>inflateInternal(inflater, R.layout.vm_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TutorialBinding>inflateInternal(inflater, R.layout.vm_tutorial, null, false, component);
  }

  public static TutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from vm_tutorial.
    return (TutorialBinding)bind(component, view, R.layout.vm_tutorial);
  }
}

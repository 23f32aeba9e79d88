/*
 * Binds the vm_title layout to one String title and exposes no view fields. Callers create the
 * binding with inflate or wrap a view with bind, and the default binding component is used when
 * none is passed. The title goes in through the abstract setTitle, whose implementation decides
 * how it reaches the layout. getTitle returns the stored field, which is null until something sets
 * it.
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

public abstract class TitleBinding extends ViewDataBinding {
  /**
   * Public and bindable; assigning it directly bypasses setTitle, so no view update follows.
   */
  @Bindable
  public String mTitle;

  public TitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is allowed, so an implementation must decide what the layout shows with no title.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters.
    return ViewDataBinding.<TitleBinding>inflateInternal(inflater, R.layout.vm_title, root, attachToRoot, component);
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached title view without parent layout parameters.
    return ViewDataBinding.<TitleBinding>inflateInternal(inflater, R.layout.vm_title, null, false, component);
  }

  public static TitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from vm_title for the binding to refer to the right layout.
    return (TitleBinding)bind(component, view, R.layout.vm_title);
  }
}

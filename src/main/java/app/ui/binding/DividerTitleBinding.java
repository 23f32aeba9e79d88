/*
 * Wraps the layout R.layout.vm_divider_title as a data-binding object that exposes its divider
 * view and carries one bindable String. The static inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the shorter
 * forms supply DataBindingUtil.getDefaultComponent(). Writing text through the abstract setText is
 * left to the concrete subclass, while getText just reads the field, which may be null.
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

public abstract class DividerTitleBinding extends ViewDataBinding {
  @Bindable
  public String text;

  public abstract void setText(@Nullable String text);

  public @Nullable String getText() {
    return text;
  }

  @NonNull
  public final View divider;

  public DividerTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }

  @NonNull
  public static DividerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DividerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DividerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent,
      @Nullable Object component) {
    // When attachToParent is true the inflated root is added to container; with false, container
    // only supplies layout parameters for the root.
    return ViewDataBinding.<DividerTitleBinding>inflateInternal(inflater, R.layout.vm_divider_title, container, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static DividerTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DividerTitleBinding>inflateInternal(inflater, R.layout.vm_divider_title, null, false, component);
  }

  public static DividerTitleBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DividerTitleBinding bind(@NonNull View root, @Nullable Object component) {
    return (DividerTitleBinding)bind(component, root, R.layout.vm_divider_title);
  }
}

/*
 * Wraps the layout R.layout.vm_vip_des as a data-binding object exposing a LinearLayout, an
 * ImageView and a TextView, with no bindable variables. Its static inflate and bind overloads
 * reduce to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, taking
 * DataBindingUtil.getDefaultComponent() when no component is passed. The class declares no setter,
 * so callers fill the image and text directly through the final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class VipDescBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Stores the three views located in the inflated layout; the first three arguments go unchanged
   * to ViewDataBinding.
   */
  public VipDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout,
      ImageView imageView,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.imageView = imageView;
    this.textView = textView;
  }

  @NonNull
  public static VipDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VipDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<VipDescBinding>inflateInternal(inflater, R.layout.vm_vip_des, container, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static VipDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with a null parent and attachToParent false, so the caller adds the
    // returned root to a parent.
    return ViewDataBinding.<VipDescBinding>inflateInternal(inflater, R.layout.vm_vip_des, null, false, component);
  }

  public static VipDescBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipDescBinding bind(@NonNull View root, @Nullable Object component) {
    return (VipDescBinding)bind(component, root, R.layout.vm_vip_des);
  }
}

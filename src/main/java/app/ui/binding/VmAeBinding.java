/*
 * Declares the binding type for the vm_ae layout, which holds four of the layout's views and an
 * AETemplateInfo variable. Static inflate and bind methods create the binding or attach it to an
 * existing view, and the plain overloads supply the default component. The template setter is
 * abstract, so how a template reaches the views depends on the concrete subclass. getTemplateInfo
 * just reads the stored field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.dordavia.ae.model.AETemplateInfo;

public abstract class VmAeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Public field that the getter reads directly. Assigning it without the setter skips whatever
   * the setter does, including any rebinding.
   */
  @Bindable
  public AETemplateInfo mTemplateInfo;

  /**
   * The views are stored once and never replaced, so they stay tied to the tree this binding was
   * built from.
   */
  public VmAeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, CardView cardView, ImageView imageView,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.cardView = cardView;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
  }

  @NonNull
  public static VmAeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VmAeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VmAeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root is added to root or only takes layout parameters
    // from it.
    return ViewDataBinding.<VmAeBinding>inflateInternal(inflater, R.layout.vm_ae, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VmAeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached and the caller must add
    // it.
    return ViewDataBinding.<VmAeBinding>inflateInternal(inflater, R.layout.vm_ae, null, false, component);
  }

  public static VmAeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VmAeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from the vm_ae layout.
    return (VmAeBinding)bind(component, view, R.layout.vm_ae);
  }

  /**
   * Accepts null. getTemplateInfo returns only what mTemplateInfo holds, so an implementation must
   * write that field for the getter to see the value.
   */
  public abstract void setTemplateInfo(@Nullable AETemplateInfo templateInfo);

  @Nullable
  public AETemplateInfo getTemplateInfo() {
    return mTemplateInfo;
  }
}

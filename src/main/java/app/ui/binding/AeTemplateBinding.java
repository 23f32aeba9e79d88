/*
 * Wraps the layout R.layout.vm_ae150 as a data-binding object whose final fields give direct
 * access to its card, cover image, name text, container and description views, plus one bindable
 * AETemplateInfo value. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that same layout id, and the
 * shorter ones fill in DataBindingUtil.getDefaultComponent(). setTemplateInfo is abstract, so the
 * concrete subclass decides how a new value reaches the views, while getTemplateInfo only returns
 * the field, which may be null.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.dordavia.ae.model.AETemplateInfo;

public abstract class AeTemplateBinding extends ViewDataBinding {
  @Bindable
  public AETemplateInfo templateInfo;

  public abstract void setTemplateInfo(@Nullable AETemplateInfo templateInfo);

  public @Nullable AETemplateInfo getTemplateInfo() {
    return templateInfo;
  }

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView descView;

  /**
   * Receives views already located in the inflated hierarchy and keeps them in final fields; the
   * first three arguments pass straight to ViewDataBinding.
   */
  public AeTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView,
      ImageView coverView,
      TextView nameView,
      LinearLayout container,
      TextView descView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.coverView = coverView;
    this.nameView = nameView;
    this.container = container;
    this.descView = descView;
  }

  @NonNull
  public static AeTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AeTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AeTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<AeTemplateBinding>inflateInternal(inflater, R.layout.vm_ae150, container, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static AeTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the root comes back detached and the
    // caller must add it to a view group itself.
    return ViewDataBinding.<AeTemplateBinding>inflateInternal(inflater, R.layout.vm_ae150, null, false, component);
  }

  public static AeTemplateBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AeTemplateBinding bind(@NonNull View root, @Nullable Object component) {
    return (AeTemplateBinding)bind(component, root, R.layout.vm_ae150);
  }
}

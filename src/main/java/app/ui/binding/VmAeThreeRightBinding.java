/*
 * Binds the vm_ae_three_right layout, which has three cards, three image views and three text
 * views, and takes three AETemplateInfo values as variables. Each template is stored in a bindable
 * field with an abstract setter, so a concrete subclass decides how a template is shown in the
 * views, while each getter only returns its field. A caller obtains the binding by inflating the
 * layout or by wrapping an inflated view. It then sets one template per slot, and any slot not set
 * stays null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.dordavia.ae.model.AETemplateInfo;

public abstract class VmAeThreeRightBinding extends ViewDataBinding {
  /**
   * The card, image and text fields are final and set once by the constructor in parameter order.
   */
  @NonNull
  public final CardView cardOne;

  @NonNull
  public final CardView cardTwo;

  @NonNull
  public final CardView cardThree;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  /**
   * Stays null until setFirstTemplate is called; the second and third template fields below follow
   * the same rule.
   */
  @Bindable
  public AETemplateInfo mFirstTemplate;

  @Bindable
  public AETemplateInfo mSecondTemplate;

  @Bindable
  public AETemplateInfo mThirdTemplate;

  /**
   * The constructor stores only the views, so all three template fields start as null.
   */
  public VmAeThreeRightBinding(Object bindingComponent, View root, int localFieldId,
      CardView cardOne, CardView cardTwo, CardView cardThree, ImageView imageOne, ImageView imageTwo,
      ImageView imageThree, TextView textOne, TextView textTwo, TextView textThree) {
    super(bindingComponent, root, localFieldId);
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  public static VmAeThreeRightBinding bind(@NonNull View view) {
    // Uses the default component, null unless DataBindingUtil.setDefaultComponent installed one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VmAeThreeRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VmAeThreeRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract; the concrete subclass decides how the first template is stored and reflected in the
   * views.
   */
  public abstract void setFirstTemplate(@Nullable AETemplateInfo firstTemplate);

  @Nullable
  public AETemplateInfo getFirstTemplate() {
    // Returns whatever was last set, or null if setFirstTemplate has not been called.
    return mFirstTemplate;
  }

  public abstract void setSecondTemplate(@Nullable AETemplateInfo secondTemplate);

  @Nullable
  public AETemplateInfo getSecondTemplate() {
    return mSecondTemplate;
  }

  public abstract void setThirdTemplate(@Nullable AETemplateInfo thirdTemplate);

  @Nullable
  public AETemplateInfo getThirdTemplate() {
    return mThirdTemplate;
  }

  @Deprecated
  public static VmAeThreeRightBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Narrows ViewDataBinding.bind's general result to this class for the vm_ae_three_right
    // layout.
    return (VmAeThreeRightBinding)bind(bindingComponent, view, R.layout.vm_ae_three_right);
  }

  @Deprecated
  @NonNull
  public static VmAeThreeRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (VmAeThreeRightBinding)inflateInternal(inflater, R.layout.vm_ae_three_right, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static VmAeThreeRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and attachToRoot false, the new view is detached and no parent layout params
    // are applied to its root.
    return (VmAeThreeRightBinding)inflateInternal(inflater, R.layout.vm_ae_three_right, null, false, bindingComponent);
  }
}

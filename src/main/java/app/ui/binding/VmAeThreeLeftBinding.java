/*
 * Binds the vm_ae_three_left layout, which shows three parallel slots. Each slot has a CardView,
 * an ImageView and a TextView, and is fed by its own bindable AETemplateInfo. Callers inflate or
 * bind the view, then pass up to three templates through setFirstTemplate, setSecondTemplate and
 * setThirdTemplate; the matching getters return whatever was stored. The component-less overloads
 * forward DataBindingUtil.getDefaultComponent() to the deprecated ones, which call ViewDataBinding
 * with R.layout.vm_ae_three_left.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.dordavia.ae.model.AETemplateInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

public abstract class VmAeThreeLeftBinding extends ViewDataBinding {
  /**
   * The cards, images and texts are grouped by slot in the order first, second, third, matching
   * the constructor parameters.
   */
  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final CardView thirdCard;

  /**
   * Final like the card fields; each image belongs to the slot of the same ordinal.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  /**
   * The text views complete each slot, so slot two is secondCard, secondImage and secondText.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * The three template fields are independent; each stays null until its setter is called, so one
   * slot can be filled while the others are empty.
   */
  @Bindable
  public AETemplateInfo firstTemplate;

  @Bindable
  public AETemplateInfo secondTemplate;

  @Bindable
  public AETemplateInfo thirdTemplate;

  public VmAeThreeLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView firstCard, CardView secondCard, CardView thirdCard, ImageView firstImage,
      ImageView secondImage, ImageView thirdImage, TextView firstText, TextView secondText,
      TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  /**
   * Abstract; a concrete subclass supplies how the first slot's template is stored and shown, and
   * null is an accepted value.
   */
  public abstract void setFirstTemplate(@Nullable AETemplateInfo firstTemplate);

  @Nullable
  public AETemplateInfo getFirstTemplate() {
    return firstTemplate;
  }

  public abstract void setSecondTemplate(@Nullable AETemplateInfo secondTemplate);

  @Nullable
  public AETemplateInfo getSecondTemplate() {
    return secondTemplate;
  }

  public abstract void setThirdTemplate(@Nullable AETemplateInfo thirdTemplate);

  @Nullable
  public AETemplateInfo getThirdTemplate() {
    return thirdTemplate;
  }

  @NonNull
  public static VmAeThreeLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the DataBindingUtil.getDefaultComponent() component, no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VmAeThreeLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, which suits list rows that a
    // container attaches later.
    return ViewDataBinding.<VmAeThreeLeftBinding>inflateInternal(inflater, R.layout.vm_ae_three_left, null, false, component);
  }

  @NonNull
  public static VmAeThreeLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VmAeThreeLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, root receives the inflated views and must be non-null; if false,
    // root only shapes the layout params.
    return ViewDataBinding.<VmAeThreeLeftBinding>inflateInternal(inflater, R.layout.vm_ae_three_left, root, attachToRoot, component);
  }

  public static VmAeThreeLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VmAeThreeLeftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from R.layout.vm_ae_three_left, because the layout id
    // selects the binding class.
    return (VmAeThreeLeftBinding)bind(component, view, R.layout.vm_ae_three_left);
  }
}

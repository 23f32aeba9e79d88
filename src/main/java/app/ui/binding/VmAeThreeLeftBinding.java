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

import c.b.g0;
import c.b.h0;
import c.m.c_2;
import c.m.m;

/**
 * Binding for vm_ae_three_left: three slots, each with a card, an image, a text and a template
 * variable.
 */
public abstract class VmAeThreeLeftBinding extends ViewDataBinding {
  @g0
  public final CardView firstCard;

  @g0
  public final CardView secondCard;

  @g0
  public final CardView thirdCard;

  @g0
  public final ImageView firstImage;

  @g0
  public final ImageView secondImage;

  @g0
  public final ImageView thirdImage;

  @g0
  public final TextView firstText;

  @g0
  public final TextView secondText;

  @g0
  public final TextView thirdText;

  /**
   * Template variables are null until their setters run, so getters can return null.
   */
  @c_2
  public AETemplateInfo firstTemplate;

  @c_2
  public AETemplateInfo secondTemplate;

  @c_2
  public AETemplateInfo thirdTemplate;

  /**
   * The parameter order is all cards, then all images, then all texts. Passing them grouped by
   * slot instead would mix types and fail to compile only where the types differ.
   */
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
   * Each template has its own abstract setter. The matching getter only reads its field.
   */
  public abstract void setFirstTemplate(@h0 AETemplateInfo firstTemplate);

  @h0
  public AETemplateInfo getFirstTemplate() {
    return firstTemplate;
  }

  public abstract void setSecondTemplate(@h0 AETemplateInfo secondTemplate);

  @h0
  public AETemplateInfo getSecondTemplate() {
    return secondTemplate;
  }

  public abstract void setThirdTemplate(@h0 AETemplateInfo thirdTemplate);

  @h0
  public AETemplateInfo getThirdTemplate() {
    return thirdTemplate;
  }

  @g0
  public static VmAeThreeLeftBinding inflate(@g0 LayoutInflater inflater) {
    // Uses the m.a() component, no parent and no attachment.
    return inflate(inflater, m.a());
  }

  @Deprecated
  @g0
  public static VmAeThreeLeftBinding inflate(@g0 LayoutInflater inflater,
      @h0 Object component) {
    // With a null root the caller must attach the returned root view.
    return ViewDataBinding.<VmAeThreeLeftBinding>inflateInternal(inflater, R.layout.vm_ae_three_left, null, false, component);
  }

  @g0
  public static VmAeThreeLeftBinding inflate(@g0 LayoutInflater inflater,
      @h0 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, m.a());
  }

  @Deprecated
  @g0
  public static VmAeThreeLeftBinding inflate(@g0 LayoutInflater inflater,
      @h0 ViewGroup root, boolean attachToRoot, @h0 Object component) {
    return ViewDataBinding.<VmAeThreeLeftBinding>inflateInternal(inflater, R.layout.vm_ae_three_left, root, attachToRoot, component);
  }

  public static VmAeThreeLeftBinding bind(@g0 View view) {
    return bind(view, m.a());
  }

  @Deprecated
  public static VmAeThreeLeftBinding bind(@g0 View view, @h0 Object component) {
    // The cast assumes the view was inflated from vm_ae_three_left.
    return (VmAeThreeLeftBinding)bind(component, view, R.layout.vm_ae_three_left);
  }
}

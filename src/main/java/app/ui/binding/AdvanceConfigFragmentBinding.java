/*
 * Exposes the views of the fragment_advance_config layout as final fields, plus one bindable
 * Integer, mCheckedId, whose setter a concrete subclass supplies. Every static bind and inflate
 * overload ends in ViewDataBinding's bind or inflateInternal with that one layout, then casts the
 * result to this type. The overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class AdvanceConfigFragmentBinding extends ViewDataBinding {

  /**
   * Holds the last value stored by the subclass's setCheckedId. It is null until then, and
   * getCheckedId returns it with no other logic.
   */
  @Bindable public Integer mCheckedId;

  @NonNull
  public final RadioGroup groupFormat;

  @NonNull
  public final RadioGroup groupResolution;

  @NonNull
  public final RadioButton radioAuto;

  @NonNull
  public final RadioButton radioHigh;

  @NonNull
  public final RadioButton radioLow;

  @NonNull
  public final RadioButton radioManual;

  @NonNull
  public final RadioButton radioMedium;

  @NonNull
  public final RadioButton radioOff;

  @NonNull
  public final Switch switchSound;

  @NonNull
  public final Switch switchWatermark;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from field order, and six parameters share the RadioButton type. A
   * caller that swaps two of them still compiles but attaches each field to the wrong button.
   */
  public AdvanceConfigFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, RadioButton radioAuto, RadioButton radioManual,
      RadioButton radioHigh, RadioButton radioLow, RadioButton radioMedium, RadioButton radioOff,
      RadioGroup groupResolution, RadioGroup groupFormat, Switch switchSound, Switch switchWatermark) {
    // super runs first, and then each final view field is assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.radioAuto = radioAuto;
    this.radioManual = radioManual;
    this.radioHigh = radioHigh;
    this.radioLow = radioLow;
    this.radioMedium = radioMedium;
    this.radioOff = radioOff;
    this.groupResolution = groupResolution;
    this.groupFormat = groupFormat;
    this.switchSound = switchSound;
    this.switchWatermark = switchWatermark;
  }

  /**
   * This is abstract, so getCheckedId only sees what the implementing subclass writes to
   * mCheckedId.
   */
  public abstract void setCheckedId(@Nullable Integer checkedId);

  @Nullable
  public Integer getCheckedId() {
    return mCheckedId;
  }

  /**
   * This delegates with the default component; the cast in the next overload assumes the view was
   * built from fragment_advance_config.
   */
  public static AdvanceConfigFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdvanceConfigFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (AdvanceConfigFragmentBinding)bind(bindingComponent, view, R.layout.fragment_advance_config);
  }

  @NonNull
  public static AdvanceConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdvanceConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root only supplies layout parameters, and the inflated view is
    // not added to it.
    return (AdvanceConfigFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_advance_config, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AdvanceConfigFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is detached and gets no parent layout parameters until it
    // is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdvanceConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (AdvanceConfigFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_advance_config, null, false, bindingComponent);
  }
}

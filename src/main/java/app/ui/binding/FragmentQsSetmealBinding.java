/*
 * Exposes seventeen views of the fragment_qs_setmeal layout (five rows, two icons, six titles and
 * four prices) and three click listeners as bindable properties. Inflate and bind work as in the
 * other bindings here: every path ends in inflateInternal or bind with
 * R.layout.fragment_qs_setmeal, and the short overloads add the default component, a null parent
 * or attachToRoot false. The listener fields are written only through the abstract setters, which
 * a concrete subclass implements. The getters simply read the fields back.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class FragmentQsSetmealBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final LinearLayout rowFive;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleTwo;

  @NonNull
  public final TextView titleThree;

  @NonNull
  public final TextView titleFour;

  @NonNull
  public final TextView titleFive;

  @NonNull
  public final TextView titleSix;

  @NonNull
  public final TextView priceOne;

  @NonNull
  public final TextView priceTwo;

  @NonNull
  public final TextView priceThree;

  @NonNull
  public final TextView priceFour;

  @Bindable
  public View.OnClickListener planClick;

  @Bindable
  public View.OnClickListener payClick;

  @Bindable
  public View.OnClickListener refreshClick;

  /**
   * The parameter order must match the caller exactly: eleven of the seventeen views are TextView,
   * so swapping two titles or two prices still compiles and silently binds the wrong view.
   */
  public FragmentQsSetmealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour,
      LinearLayout rowFive, ImageView iconOne, ImageView iconTwo, TextView titleOne,
      TextView titleTwo, TextView titleThree, TextView titleFour, TextView titleFive,
      TextView titleSix, TextView priceOne, TextView priceTwo, TextView priceThree,
      TextView priceFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.titleThree = titleThree;
    this.titleFour = titleFour;
    this.titleFive = titleFive;
    this.titleSix = titleSix;
    this.priceOne = priceOne;
    this.priceTwo = priceTwo;
    this.priceThree = priceThree;
    this.priceFour = priceFour;
  }

  @Deprecated
  @NonNull
  public static FragmentQsSetmealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses this layout id in every inflate path, so all overloads produce the same view hierarchy.
    return ViewDataBinding.<FragmentQsSetmealBinding>inflateInternal(inflater, R.layout.fragment_qs_setmeal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQsSetmealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQsSetmealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQsSetmealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQsSetmealBinding>inflateInternal(inflater, R.layout.fragment_qs_setmeal, null, false, component);
  }

  public static FragmentQsSetmealBinding bind(@NonNull View v) {
    return bind(v, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQsSetmealBinding bind(@NonNull View v, @Nullable Object component) {
    // The cast succeeds only when the binding for R.layout.fragment_qs_setmeal is an instance of
    // this class.
    return (FragmentQsSetmealBinding)bind(component, v, R.layout.fragment_qs_setmeal);
  }

  /**
   * The subclass must store the value and mark it dirty; getPlanClick only returns the field.
   */
  public abstract void setPlanClick(@Nullable View.OnClickListener planClick);

  /**
   * Returns null until a setter has stored a value, because the field starts out null.
   */
  @Nullable
  public View.OnClickListener getPlanClick() {
    return planClick;
  }

  /**
   * Same contract as setPlanClick, for the second listener.
   */
  public abstract void setPayClick(@Nullable View.OnClickListener payClick);

  /**
   * Reads the field directly, so it reflects the last value stored by setPayClick.
   */
  @Nullable
  public View.OnClickListener getPayClick() {
    return payClick;
  }

  /**
   * Same contract as setPlanClick, for the third listener.
   */
  public abstract void setRefreshClick(@Nullable View.OnClickListener refreshClick);

  /**
   * Reads the field directly, so it reflects the last value stored by setRefreshClick.
   */
  @Nullable
  public View.OnClickListener getRefreshClick() {
    return refreshClick;
  }
}

/*
 * Holds typed references to the views of the fragment_3802_setmeal layout, plus two click
 * listeners that the layout can read as variables. An instance comes from inflating that layout
 * with one of the inflate methods, or from wrapping an already inflated view with bind. The short
 * overloads pass DataBindingUtil's default component on to the deprecated overloads, which do the
 * work through ViewDataBinding's bind and inflateInternal helpers. Because the listener setters
 * are abstract, a concrete subclass decides how a new listener reaches the views, while the
 * getters only read the stored fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class Fragment3802SetmealBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once by the constructor, so they point at the same views for
   * the binding's whole life.
   */
  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final LinearLayout layoutFour;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textTen;

  /**
   * Stays null until setFirstClick is called, and getFirstClick returns null until then.
   */
  @Bindable
  public View.OnClickListener mFirstClick;

  @Bindable
  public View.OnClickListener mSecondClick;

  /**
   * Java requires the super call to come first; only after it are the view arguments copied into
   * their fields.
   */
  public Fragment3802SetmealBinding(Object bindingComponent, View root, int localFieldId,
      LinearLayout layoutOne, RelativeLayout relativeLayout, LinearLayout layoutTwo,
      LinearLayout layoutThree, LinearLayout layoutFour, TextView textOne, TextView textTwo,
      ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour,
      TextView textThree, TextView textFour, TextView textFive, TextView textSix, TextView textSeven,
      TextView textEight, TextView textNine, TextView textTen) {
    super(bindingComponent, root, localFieldId);
    this.layoutOne = layoutOne;
    this.relativeLayout = relativeLayout;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
  }

  /**
   * Uses the default component, which is null unless one was installed through
   * DataBindingUtil.setDefaultComponent.
   */
  public static Fragment3802SetmealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Fragment3802SetmealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Fragment3802SetmealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract, so the concrete subclass decides how the listener is stored and pushed into the
   * bound views.
   */
  public abstract void setFirstClick(@Nullable View.OnClickListener firstClick);

  @Nullable
  public View.OnClickListener getFirstClick() {
    return mFirstClick;
  }

  public abstract void setSecondClick(@Nullable View.OnClickListener secondClick);

  @Nullable
  public View.OnClickListener getSecondClick() {
    return mSecondClick;
  }

  @Deprecated
  public static Fragment3802SetmealBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // ViewDataBinding.bind returns the general binding type, so the cast narrows it to this class
    // for this layout.
    return (Fragment3802SetmealBinding)bind(bindingComponent, view, R.layout.fragment_3802_setmeal);
  }

  @Deprecated
  @NonNull
  public static Fragment3802SetmealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (Fragment3802SetmealBinding)inflateInternal(inflater, R.layout.fragment_3802_setmeal, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static Fragment3802SetmealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false leaves the new view detached, and no parent layout
    // params are applied to its root; the caller must add it to a hierarchy.
    return (Fragment3802SetmealBinding)inflateInternal(inflater, R.layout.fragment_3802_setmeal, null, false, bindingComponent);
  }
}

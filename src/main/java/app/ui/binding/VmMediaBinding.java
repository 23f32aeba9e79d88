/*
 * Binds the vm_media layout, exposing six image views, five text views, a card and a linear layout
 * container. It takes three variables: a Media item, a checked flag and a click listener. Each
 * variable is held in a bindable field whose setter is abstract, so a concrete subclass decides
 * how changes reach the views, and each getter only returns its field. Instances come from
 * inflating the layout or from wrapping an inflated view, and the short overloads pass the default
 * component to deprecated overloads that do the work.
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
import com.solnero.videoedit.common.data.works.Media;

public abstract class VmMediaBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned once in the constructor, in the same order as its
   * parameters.
   */
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final ImageView imageSix;

  /**
   * Null until setMedia is called, and getMedia returns null before then.
   */
  @Bindable
  public Media mMedia;

  /**
   * A boxed Boolean, so null is a third state apart from true and false; it stays null until
   * setChecked is called, and code that unboxes getChecked must handle that.
   */
  @Bindable
  public Boolean mChecked;

  @Bindable
  public View.OnClickListener mClick;

  /**
   * Only views are stored here, so the media, checked and click fields all start as null.
   */
  public VmMediaBinding(Object bindingComponent, View root, int localFieldId, ImageView imageOne,
      ImageView imageTwo, ImageView imageThree, CardView card, ImageView imageFour,
      LinearLayout container, ImageView imageFive, TextView textOne, TextView textTwo,
      TextView textThree, TextView textFour, TextView textFive, ImageView imageSix) {
    super(bindingComponent, root, localFieldId);
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.card = card;
    this.imageFour = imageFour;
    this.container = container;
    this.imageFive = imageFive;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.imageSix = imageSix;
  }

  public static VmMediaBinding bind(@NonNull View view) {
    // The default component is null unless DataBindingUtil.setDefaultComponent installed one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VmMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VmMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setMedia(@Nullable Media media);

  @Nullable
  public Media getMedia() {
    return mMedia;
  }

  /**
   * Abstract; the concrete subclass decides how a null, true or false value is shown in the views.
   */
  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return mChecked;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @Deprecated
  public static VmMediaBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast narrows ViewDataBinding.bind's general result to this class for the vm_media
    // layout.
    return (VmMediaBinding)bind(bindingComponent, view, R.layout.vm_media);
  }

  @Deprecated
  @NonNull
  public static VmMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return (VmMediaBinding)inflateInternal(inflater, R.layout.vm_media, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static VmMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached view, and no parent layout params
    // are applied to its root.
    return (VmMediaBinding)inflateInternal(inflater, R.layout.vm_media, null, false, bindingComponent);
  }
}

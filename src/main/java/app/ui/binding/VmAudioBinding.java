/*
 * Base binding for the vm_audio layout, a media row with delete, more and share buttons, a cover
 * image, a card, and title and duration texts, all held as final fields. It has three bindable
 * values, a Media, a selected flag and a click listener, with getters here and setters left to a
 * subclass. The static bind and inflate overloads pass the vm_audio layout id to the data binding
 * library, use the default component where none is given, and cast the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.works.Media;

public abstract class VmAudioBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView durationText;

  /**
   * The getter returns this field as stored. Writing it directly instead of calling setMedia skips
   * the subclass's rebind handling.
   */
  @Bindable
  public Media mMedia;

  /**
   * This is a boxed Boolean, so it may be null as well as true or false, and any code that unboxes
   * it must handle null first.
   */
  @Bindable
  public Boolean mSelected;

  @Bindable
  public View.OnClickListener mClick;

  /**
   * The seven views arrive in parameter order, so a subclass has to cast its mapped slots to match
   * each type here.
   */
  public VmAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton deleteButton, ImageButton moreButton, ImageButton shareButton, ImageView cover,
      CardView card, TextView titleText, TextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.moreButton = moreButton;
    this.shareButton = shareButton;
    this.cover = cover;
    this.card = card;
    this.titleText = titleText;
    this.durationText = durationText;
  }

  @Nullable
  public Media getMedia() {
    return mMedia;
  }

  public abstract void setMedia(@Nullable Media media);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  public static VmAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VmAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be inflated from vm_audio. The layout id picks the binding class,
    // and the result is cast to this type.
    return (VmAudioBinding) ViewDataBinding.bind(component, view, R.layout.vm_audio);
  }

  @NonNull
  public static VmAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VmAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If a parent is given and attachToRoot is false, the parent only supplies layout params,
    // which suits list rows that the list attaches itself.
    return (VmAudioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.vm_audio, root,
        attachToRoot, component);
  }

  @NonNull
  public static VmAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VmAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent and does not attach, so the returned root gets no layout params from a
    // container.
    return (VmAudioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.vm_audio, null,
        false, component);
  }
}

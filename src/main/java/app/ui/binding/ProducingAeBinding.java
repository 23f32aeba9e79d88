/*
 * Binds the producing_ae layout to three values: a UserTaskBean, a Boolean flag and a click
 * listener. It also exposes nine widgets as typed fields: delete, share and play buttons, cover
 * and icon images, a card, title and status texts, and an action button. Instances come from the
 * static inflate or bind methods, which use the default binding component unless one is given and
 * always name the producing_ae layout. Each value has an abstract setter that the implementing
 * class fills in, plus a getter that returns the stored field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.solnero.videoedit.common.data.UserTaskBean;

public abstract class ProducingAeBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView icon;

  /**
   * Null until setTask or a direct assignment fills it; a direct assignment skips the setter and
   * so triggers no view update.
   */
  @Bindable
  public UserTaskBean mTask;

  /**
   * Boxed, so null is a third state beside true and false; any code that unboxes it must handle
   * null first.
   */
  @Bindable
  public Boolean mFlag;

  /**
   * One listener for the whole row; if several buttons receive it, it must tell them apart, for
   * example by view id.
   */
  @Bindable
  public View.OnClickListener mClick;

  /**
   * Nine views arrive positionally and several share a type, such as the three ImageButtons and
   * the two ImageViews; a wrong order compiles but binds the wrong widgets.
   */
  public ProducingAeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton deleteButton, ImageButton shareButton, ImageButton playButton,
      ImageView cover, CardView card, TextView titleText, Button actionButton,
      TextView statusText, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.shareButton = shareButton;
    this.playButton = playButton;
    this.cover = cover;
    this.card = card;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.statusText = statusText;
    this.icon = icon;
  }

  /**
   * Abstract; whether the views update right away or on the next pass is left to the implementing
   * class.
   */
  public abstract void setTask(@Nullable UserTaskBean task);

  @Nullable
  public UserTaskBean getTask() {
    return mTask;
  }

  /**
   * Null is accepted, so the implementing class decides what an unset flag shows.
   */
  public abstract void setFlag(@Nullable Boolean flag);

  @Nullable
  public Boolean getFlag() {
    return mFlag;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ProducingAeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProducingAeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates producing_ae; for list items, pass the parent with attachToRoot false so the row
    // gets its layout parameters without being added twice.
    return ViewDataBinding.<ProducingAeBinding>inflateInternal(inflater, R.layout.producing_ae, root, attachToRoot, component);
  }

  @NonNull
  public static ProducingAeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProducingAeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the row is returned detached and without parent layout parameters.
    return ViewDataBinding.<ProducingAeBinding>inflateInternal(inflater, R.layout.producing_ae, null, false, component);
  }

  public static ProducingAeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProducingAeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing producing_ae view; the task, flag and listener stay null until set.
    return (ProducingAeBinding)bind(component, view, R.layout.producing_ae);
  }
}

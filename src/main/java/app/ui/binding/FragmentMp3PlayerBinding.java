/*
 * Exposes typed references to the button, player view, subtitle, title and back icon of
 * fragment_mp3_player, plus one click listener variable. A caller obtains an instance through
 * inflate or bind. When no binding component is passed, these methods fetch the default one, and
 * all of them hand the fixed layout id to the library. The listener goes in through the abstract
 * setClick. In FragmentMp3PlayerBindingImpl, that setter stores the listener and schedules a
 * rebind that attaches it to both the button and the back icon, so one listener must tell the two
 * views apart, for example by view id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.player.XjMp3Player;

public abstract class FragmentMp3PlayerBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final XjMp3Player mp3Player;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView backIcon;

  /**
   * Null until setClick runs; getClick returns whatever is here. Writing the field directly skips
   * the setter, so no rebind is scheduled and the views keep the old listener.
   */
  @Bindable
  public View.OnClickListener mClick;

  /**
   * Argument order must match the slot order the implementing class reads from its bindings array;
   * title and subTitle share a type, so swapping them would compile and mislabel both.
   */
  public FragmentMp3PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, XjMp3Player mp3Player, TextView subTitle, TextView title, ImageView backIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.mp3Player = mp3Player;
    this.subTitle = subTitle;
    this.title = title;
    this.backIcon = backIcon;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentMp3PlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMp3PlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false and a non-null root, the player screen takes its size from root's
    // layout parameters but is not added to root.
    return ViewDataBinding.<FragmentMp3PlayerBinding>inflateInternal(inflater, R.layout.fragment_mp3_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMp3PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMp3PlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the hierarchy is returned detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentMp3PlayerBinding>inflateInternal(inflater, R.layout.fragment_mp3_player, null, false, component);
  }

  public static FragmentMp3PlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMp3PlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing fragment_mp3_player view; no listener is attached until setClick is called
    // and bindings execute.
    return (FragmentMp3PlayerBinding)bind(component, view, R.layout.fragment_mp3_player);
  }
}

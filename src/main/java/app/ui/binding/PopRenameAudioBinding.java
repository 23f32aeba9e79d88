/*
 * Wraps the layout R.layout.pop_rename_audio as a data-binding object that exposes a name text, a
 * hint text and a ClearEditTextView input, together with one bindable click listener. The static
 * inflate and bind overloads all pass that layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, filling in DataBindingUtil.getDefaultComponent() for the short forms. How
 * the listener given to the abstract setClick is attached to views is decided by the concrete
 * subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.telrolin.frame.widget.ClearEditTextView;

public abstract class PopRenameAudioBinding extends ViewDataBinding {
  /**
   * Last listener stored through setClick; null when none was set.
   */
  @Bindable
  public View.OnClickListener click;

  public abstract void setClick(@Nullable View.OnClickListener click);

  public @Nullable View.OnClickListener getClick() {
    return click;
  }

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView hintView;

  /**
   * Final reference to the layout's input widget, fixed at construction.
   */
  @NonNull
  public final ClearEditTextView inputView;

  public PopRenameAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameView,
      TextView hintView,
      ClearEditTextView inputView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.hintView = hintView;
    this.inputView = inputView;
  }

  @NonNull
  public static PopRenameAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopRenameAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // Delegates to the four-argument form with the default component; a null container with
    // attachToParent false returns a detached root.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopRenameAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<PopRenameAudioBinding>inflateInternal(inflater, R.layout.pop_rename_audio, container, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static PopRenameAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopRenameAudioBinding>inflateInternal(inflater, R.layout.pop_rename_audio, null, false, component);
  }

  public static PopRenameAudioBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopRenameAudioBinding bind(@NonNull View root, @Nullable Object component) {
    // The cast assumes root came from pop_rename_audio, the layout id passed to bind.
    return (PopRenameAudioBinding)bind(component, root, R.layout.pop_rename_audio);
  }
}

/*
 * Binds the pop_draft_hint layout, keeping three TextViews and one bindable click listener that
 * all of its entries can share. Callers create the binding with inflate or bind, then hand over
 * the listener through setClick and read it back with getClick. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which call ViewDataBinding
 * with R.layout.pop_draft_hint.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

public abstract class PopDraftHintBinding extends ViewDataBinding {
  /**
   * The three TextViews are final and set only in the constructor, so they always refer to views
   * of this inflated layout.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Null until setClick is called; getClick returns the stored value unchanged.
   */
  @Bindable
  public View.OnClickListener click;

  public PopDraftHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  /**
   * Implemented by a concrete subclass; null is an accepted argument, per the annotation.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return click;
  }

  @NonNull
  public static PopDraftHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopDraftHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false produce a detached root for the caller to attach.
    return ViewDataBinding.<PopDraftHintBinding>inflateInternal(inflater, R.layout.pop_draft_hint, null, false, component);
  }

  @NonNull
  public static PopDraftHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopDraftHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopDraftHintBinding>inflateInternal(inflater, R.layout.pop_draft_hint, root, attachToRoot, component);
  }

  public static PopDraftHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopDraftHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of an R.layout.pop_draft_hint inflation, since the
    // layout id determines the binding class.
    return (PopDraftHintBinding)bind(component, view, R.layout.pop_draft_hint);
  }
}

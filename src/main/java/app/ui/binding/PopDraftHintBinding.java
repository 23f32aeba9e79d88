package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

import c.b.g0;
import c.b.h0;
import c.m.c_2;
import c.m.m;

/**
 * Binding for pop_draft_hint: three text views and one click listener variable.
 */
public abstract class PopDraftHintBinding extends ViewDataBinding {
  @g0
  public final TextView firstText;

  @g0
  public final TextView secondText;

  @g0
  public final TextView thirdText;

  @c_2
  public View.OnClickListener click;

  /**
   * The text views must be passed in first, second, third order to match their fields.
   */
  public PopDraftHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  /**
   * Subclasses supply the setter. getClick only reads the field, which is null until assigned.
   */
  public abstract void setClick(@h0 View.OnClickListener click);

  @h0
  public View.OnClickListener getClick() {
    return click;
  }

  @g0
  public static PopDraftHintBinding inflate(@g0 LayoutInflater inflater) {
    return inflate(inflater, m.a());
  }

  @Deprecated
  @g0
  public static PopDraftHintBinding inflate(@g0 LayoutInflater inflater,
      @h0 Object component) {
    // Null root with attachToRoot false, so the caller adds the root view to the popup itself.
    return ViewDataBinding.<PopDraftHintBinding>inflateInternal(inflater, R.layout.pop_draft_hint, null, false, component);
  }

  @g0
  public static PopDraftHintBinding inflate(@g0 LayoutInflater inflater,
      @h0 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, m.a());
  }

  @Deprecated
  @g0
  public static PopDraftHintBinding inflate(@g0 LayoutInflater inflater,
      @h0 ViewGroup root, boolean attachToRoot, @h0 Object component) {
    return ViewDataBinding.<PopDraftHintBinding>inflateInternal(inflater, R.layout.pop_draft_hint, root, attachToRoot, component);
  }

  public static PopDraftHintBinding bind(@g0 View view) {
    return bind(view, m.a());
  }

  @Deprecated
  public static PopDraftHintBinding bind(@g0 View view, @h0 Object component) {
    // The cast assumes the view was inflated from pop_draft_hint.
    return (PopDraftHintBinding)bind(component, view, R.layout.pop_draft_hint);
  }
}

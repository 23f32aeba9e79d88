package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.telrolin.frame.widget.title.ImageTextView;

import c.b.g0;
import c.b.h0;
import c.m.c_2;
import c.m.m;

/**
 * Binding for pop_share: five ImageTextView entries sharing one click listener variable.
 */
public abstract class PopShareBinding extends ViewDataBinding {
  @g0
  public final ImageTextView firstImageText;

  @g0
  public final ImageTextView secondImageText;

  @g0
  public final ImageTextView thirdImageText;

  @g0
  public final ImageTextView fourthImageText;

  @g0
  public final ImageTextView fifthImageText;

  @c_2
  public View.OnClickListener click;

  /**
   * The five views must arrive in first-to-fifth order. A swap silently binds the wrong view to a
   * field.
   */
  public PopShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageTextView firstImageText, ImageTextView secondImageText, ImageTextView thirdImageText,
      ImageTextView fourthImageText, ImageTextView fifthImageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImageText = firstImageText;
    this.secondImageText = secondImageText;
    this.thirdImageText = thirdImageText;
    this.fourthImageText = fourthImageText;
    this.fifthImageText = fifthImageText;
  }

  /**
   * Subclasses supply the setter. getClick only returns the field, null until something sets it.
   */
  public abstract void setClick(@h0 View.OnClickListener click);

  @h0
  public View.OnClickListener getClick() {
    return click;
  }

  @g0
  public static PopShareBinding inflate(@g0 LayoutInflater inflater) {
    return inflate(inflater, m.a());
  }

  @Deprecated
  @g0
  public static PopShareBinding inflate(@g0 LayoutInflater inflater,
      @h0 Object component) {
    // Null root and no attachment, so the caller places the returned root view.
    return ViewDataBinding.<PopShareBinding>inflateInternal(inflater, R.layout.pop_share, null, false, component);
  }

  @g0
  public static PopShareBinding inflate(@g0 LayoutInflater inflater, @h0 ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the m.a() component.
    return inflate(inflater, root, attachToRoot, m.a());
  }

  @Deprecated
  @g0
  public static PopShareBinding inflate(@g0 LayoutInflater inflater, @h0 ViewGroup root,
      boolean attachToRoot, @h0 Object component) {
    return ViewDataBinding.<PopShareBinding>inflateInternal(inflater, R.layout.pop_share, root, attachToRoot, component);
  }

  public static PopShareBinding bind(@g0 View view) {
    return bind(view, m.a());
  }

  @Deprecated
  public static PopShareBinding bind(@g0 View view, @h0 Object component) {
    // The cast assumes the view was inflated from pop_share.
    return (PopShareBinding)bind(component, view, R.layout.pop_share);
  }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

import c.b.g0;
import c.b.h0;
import c.m.c_2;
import c.m.m;

/**
 * Binding for fragment_login_guide: an image button, three linear layouts and a click listener
 * variable.
 */
public abstract class FragmentLoginGuideBinding extends ViewDataBinding {
  @g0
  public final ImageButton imageButton;

  @g0
  public final LinearLayout firstLayout;

  @g0
  public final LinearLayout secondLayout;

  @g0
  public final LinearLayout thirdLayout;

  @c_2
  public View.OnClickListener click;

  /**
   * The views must be passed as button, first, second, third, or they land in the wrong fields.
   */
  public FragmentLoginGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageButton, LinearLayout firstLayout, LinearLayout secondLayout,
      LinearLayout thirdLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
  }

  /**
   * Subclasses supply the setter. getClick only reads the field, which is null until something
   * assigns it.
   */
  public abstract void setClick(@h0 View.OnClickListener click);

  @h0
  public View.OnClickListener getClick() {
    return click;
  }

  @g0
  public static FragmentLoginGuideBinding inflate(@g0 LayoutInflater inflater) {
    return inflate(inflater, m.a());
  }

  @Deprecated
  @g0
  public static FragmentLoginGuideBinding inflate(@g0 LayoutInflater inflater,
      @h0 Object component) {
    // Null root with attachToRoot false, so the caller must add the returned root view to a
    // parent.
    return ViewDataBinding.<FragmentLoginGuideBinding>inflateInternal(inflater, R.layout.fragment_login_guide, null, false, component);
  }

  @g0
  public static FragmentLoginGuideBinding inflate(@g0 LayoutInflater inflater,
      @h0 ViewGroup root, boolean attachToRoot) {
    // Passes the m.a() component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, m.a());
  }

  @Deprecated
  @g0
  public static FragmentLoginGuideBinding inflate(@g0 LayoutInflater inflater,
      @h0 ViewGroup root, boolean attachToRoot, @h0 Object component) {
    return ViewDataBinding.<FragmentLoginGuideBinding>inflateInternal(inflater, R.layout.fragment_login_guide, root, attachToRoot, component);
  }

  public static FragmentLoginGuideBinding bind(@g0 View view) {
    return bind(view, m.a());
  }

  @Deprecated
  public static FragmentLoginGuideBinding bind(@g0 View view, @h0 Object component) {
    // The cast assumes the view was inflated from fragment_login_guide.
    return (FragmentLoginGuideBinding)bind(component, view, R.layout.fragment_login_guide);
  }
}

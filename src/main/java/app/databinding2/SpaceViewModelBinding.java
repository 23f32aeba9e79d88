package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import c.b.g0;
import c.b.h0;

import com.telrolin.frame.R;

/**
 * Binding for the spcae_viewmodel layout, carrying one String variable named value.
 */
public abstract class SpaceViewModelBinding extends ViewDataBinding {
  @c.m.c_2
  public String value;

  public SpaceViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Overloads without a component fall back to c.m.m.a().
   */
  public static SpaceViewModelBinding bind(@g0 View view) {
    return bind(view, c.m.m.a());
  }

  @g0
  public static SpaceViewModelBinding inflate(@g0 LayoutInflater inflater,
      @h0 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, c.m.m.a());
  }

  /**
   * The implementation stores the new value, and getValue returns it.
   */
  public abstract void setValue(@h0 String value);

  @h0
  public String getValue() {
    return value;
  }

  @Deprecated
  public static SpaceViewModelBinding bind(@g0 View view, @h0 Object component) {
    return (SpaceViewModelBinding)bind(component, view, R.layout.spcae_viewmodel);
  }

  @Deprecated
  @g0
  public static SpaceViewModelBinding inflate(@g0 LayoutInflater inflater,
      @h0 ViewGroup root, boolean attachToRoot, @h0 Object component) {
    return (SpaceViewModelBinding)inflateInternal(inflater, R.layout.spcae_viewmodel, root, attachToRoot, component);
  }

  @g0
  public static SpaceViewModelBinding inflate(@g0 LayoutInflater inflater) {
    return inflate(inflater, c.m.m.a());
  }

  @Deprecated
  @g0
  public static SpaceViewModelBinding inflate(@g0 LayoutInflater inflater,
      @h0 Object component) {
    // Inflated with no parent and never attached; the caller adds the root.
    return (SpaceViewModelBinding)inflateInternal(inflater, R.layout.spcae_viewmodel, null, false, component);
  }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

import c.b.g0;
import c.b.h0;
import c.m.m;

/**
 * Binding for fragment_vip_container, exposing only its FrameLayout.
 */
public abstract class FragmentVipContainerBinding extends ViewDataBinding {
  @g0
  public final FrameLayout frameLayout;

  public FragmentVipContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final, so the container reference stays fixed for the binding's lifetime.
    this.frameLayout = frameLayout;
  }

  @g0
  public static FragmentVipContainerBinding inflate(@g0 LayoutInflater inflater) {
    // Inflates with the m.a() component, no parent and no attachment.
    return inflate(inflater, m.a());
  }

  @Deprecated
  @g0
  public static FragmentVipContainerBinding inflate(@g0 LayoutInflater inflater,
      @h0 Object component) {
    return ViewDataBinding.<FragmentVipContainerBinding>inflateInternal(inflater, R.layout.fragment_vip_container, null, false, component);
  }

  @g0
  public static FragmentVipContainerBinding inflate(@g0 LayoutInflater inflater,
      @h0 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, m.a());
  }

  @Deprecated
  @g0
  public static FragmentVipContainerBinding inflate(@g0 LayoutInflater inflater,
      @h0 ViewGroup root, boolean attachToRoot, @h0 Object component) {
    // Root may be null. LayoutInflater then ignores attachToRoot and returns the unattached root
    // view.
    return ViewDataBinding.<FragmentVipContainerBinding>inflateInternal(inflater, R.layout.fragment_vip_container, root, attachToRoot, component);
  }

  public static FragmentVipContainerBinding bind(@g0 View view) {
    return bind(view, m.a());
  }

  @Deprecated
  public static FragmentVipContainerBinding bind(@g0 View view, @h0 Object component) {
    // The cast assumes the view was inflated from fragment_vip_container.
    return (FragmentVipContainerBinding)bind(component, view, R.layout.fragment_vip_container);
  }
}

/*
 * Typed binding for the fragment_floating layout that exposes its FloatingWindowLayout child as a
 * field. Every inflate overload ends in inflateInternal with the same layout resource. Both bind
 * overloads route through ViewDataBinding.bind and the app's mapper, so the root's tag check there
 * must pass. Overloads without a component argument fill in DataBindingUtil's default component.
 */
package app.databinding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.solnero.videoedit.rdapp.R;
import com.solnero.videoedit.view.FloatingWindowLayout;

public abstract class FloatingFragmentBinding extends ViewDataBinding {
  /**
   * Supplied by the Impl as bindings[1], the view registered under R.id.floating.
   */
  @NonNull
  public final FloatingWindowLayout floatingWindow;

  public FloatingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingWindowLayout floatingWindow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatingWindow = floatingWindow;
  }

  @NonNull
  public static FloatingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FloatingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FloatingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated hierarchy is added to root; with a null root and false
    // it stays detached.
    return ViewDataBinding.<FloatingFragmentBinding>inflateInternal(inflater, R.layout.fragment_floating, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FloatingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FloatingFragmentBinding>inflateInternal(inflater, R.layout.fragment_floating, null, false, component);
  }

  public static FloatingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the mapper builds FloatingFragmentBindingImpl for this layout; a
    // view with the wrong tag makes the mapper throw first.
    return (FloatingFragmentBinding)bind(component, view, R.layout.fragment_floating);
  }
}

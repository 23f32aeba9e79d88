/*
 * Wraps the fragment_vip_container layout and exposes its FrameLayout, presumably as a host into
 * which other views or fragments are placed. Every factory resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_vip_container. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to their deprecated twins.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentVipContainerBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor; callers reuse this reference rather than looking the
   * container up by id.
   */
  @NonNull
  public final FrameLayout frameLayout;

  public FragmentVipContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  @NonNull
  public static FragmentVipContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the DataBindingUtil.getDefaultComponent() component, no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVipContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as parent with attachToRoot false leaves the returned root detached, so the
    // caller must add getRoot() somewhere itself.
    return ViewDataBinding.<FragmentVipContainerBinding>inflateInternal(inflater, R.layout.fragment_vip_container, null, false, component);
  }

  @NonNull
  public static FragmentVipContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVipContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated views are added to root, which then must not be null;
    // if false, root is used only for layout params.
    return ViewDataBinding.<FragmentVipContainerBinding>inflateInternal(inflater, R.layout.fragment_vip_container, root, attachToRoot, component);
  }

  public static FragmentVipContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVipContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an R.layout.fragment_vip_container inflation; the
    // layout id selects the binding class.
    return (FragmentVipContainerBinding)bind(component, view, R.layout.fragment_vip_container);
  }
}

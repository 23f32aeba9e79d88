/*
 * Gives typed access to the indicator and view pager of the fragment_ae_parent layout. A caller
 * gets an instance in one of two ways: it inflates the layout through a static inflate overload,
 * or it wraps a view that is already inflated with bind. The overloads without a component
 * argument fetch DataBindingUtil's default component and forward to the overloads that take one,
 * and those pass the fixed layout id to the library. Both view fields are final and are set once,
 * in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.solnero.videoedit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class AeParentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Receives views the caller has already located in the inflated hierarchy; nothing here looks
   * them up, so each argument must be the matching widget of fragment_ae_parent.
   */
  public AeParentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static AeParentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AeParentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<AeParentFragmentBinding>inflateInternal(inflater, R.layout.fragment_ae_parent, root, attachToRoot, component);
  }

  @NonNull
  public static AeParentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AeParentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is detached and gets no parent layout
    // parameters until the caller adds it somewhere.
    return ViewDataBinding.<AeParentFragmentBinding>inflateInternal(inflater, R.layout.fragment_ae_parent, null, false, component);
  }

  public static AeParentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AeParentFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses an existing hierarchy instead of inflating a new one; the view must come from
    // fragment_ae_parent for the fields to refer to the right widgets.
    return (AeParentFragmentBinding)bind(component, view, R.layout.fragment_ae_parent);
  }
}

/*
 * Declares the typed handle for the fragment_favorite layout and exposes its tab strip and view
 * pager as final fields. Every inflate overload ends in inflateInternal with that layout id. bind
 * attaches to a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the object returned is a
 * concrete subclass that the data binding runtime picks for this layout.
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

import com.google.android.material.tabs.TabLayout;
import com.solnero.videoedit.R;

public abstract class FavoriteFragmentBinding extends ViewDataBinding {

  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
   * observable local fields.
   */
  public FavoriteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object dataBindingComponent) {
    // A null parent with attachToRoot false leaves the inflated root unattached and without layout
    // params from a parent. The caller has to add it to a container.
    return ViewDataBinding.<FavoriteFragmentBinding>inflateInternal(inflater, R.layout.fragment_favorite, null, false, dataBindingComponent);
  }

  @NonNull
  public static FavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object dataBindingComponent) {
    return ViewDataBinding.<FavoriteFragmentBinding>inflateInternal(inflater, R.layout.fragment_favorite, root, attachToRoot, dataBindingComponent);
  }

  public static FavoriteFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavoriteFragmentBinding bind(@NonNull View view,
                                             @Nullable Object dataBindingComponent) {
    // The layout id tells the runtime which binding to create for the given view. The result is
    // then cast to this type.
    return (FavoriteFragmentBinding)bind(dataBindingComponent, view, R.layout.fragment_favorite);
  }
}

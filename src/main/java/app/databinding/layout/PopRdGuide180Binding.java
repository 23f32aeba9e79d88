/*
 * Typed binding for pop_rd_guide180 that exposes two Space views, a close ImageButton, a
 * MagicIndicator tab strip and a ViewPager. Every inflate overload ends in inflateInternal on the
 * pop_rd_guide180 resource and fills in DataBindingUtil's default component when none is given.
 * bind goes through ViewDataBinding.bind and the app's mapper. For the tag
 * "layout/pop_rd_guide180_0" that mapper constructs TabPagerBindingImpl, so the cast in bind
 * succeeds only if that class extends this one.
 */
package app.databinding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.solnero.videoedit.rdapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class PopRdGuide180Binding extends ViewDataBinding {
  @NonNull
  public final Space topSpace;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The views are stored exactly as passed, so a subclass must supply them in this parameter
   * order.
   */
  public PopRdGuide180Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Space topSpace, ImageButton closeButton, MagicIndicator tabIndicator, Space bottomSpace,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topSpace = topSpace;
    this.closeButton = closeButton;
    this.tabIndicator = tabIndicator;
    this.bottomSpace = bottomSpace;
    this.viewPager = viewPager;
  }

  @NonNull
  public static PopRdGuide180Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopRdGuide180Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so a component set globally applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopRdGuide180Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopRdGuide180Binding>inflateInternal(inflater, R.layout.pop_rd_guide180, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopRdGuide180Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopRdGuide180Binding>inflateInternal(inflater, R.layout.pop_rd_guide180, null, false, component);
  }

  public static PopRdGuide180Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopRdGuide180Binding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws first if the view's tag is null or does not match this layout.
    return (PopRdGuide180Binding)bind(component, view, R.layout.pop_rd_guide180);
  }
}

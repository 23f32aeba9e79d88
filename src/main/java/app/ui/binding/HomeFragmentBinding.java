/*
 * Exposes the views of the fragment_home_152 layout as final fields, plus one bindable click
 * listener, and supplies inflate and bind factories for that layout. The public overloads add
 * DataBindingUtil's default component and forward to deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. The listener lives
 * in mClick; its setter is abstract, so storing it, notifying observers and applying it to views
 * fall to the concrete subclass, while getClick only reads the field back.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.solnero.videoedit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrolin.frame.widget.layout.ClickLinearLayout;
import com.wenld.wenldbanner.WenldBanner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class HomeFragmentBinding extends ViewDataBinding {

  /**
   * All view fields are non-null and set once in the constructor; divider is typed as a plain
   * View, so code needing a specific widget type has to cast it.
   */
  @NonNull
  public final ClickLinearLayout topLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ClickLinearLayout bottomLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final WenldBanner banner;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView tabTitleText;

  @NonNull
  public final TextView tabSubtitleText;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  public View.OnClickListener mClick;

  public HomeFragmentBinding(Object bindingComponent, View root, int localFieldCount,
      ClickLinearLayout topLayout, TextView titleText, TextView subtitleText, ClickLinearLayout bottomLayout,
      CoordinatorLayout coordinatorLayout, WenldBanner banner, CardView cardView,
      LinearLayout contentLayout, ImageView avatarImage, ImageView coverImage,
      NestedScrollView scrollView, RecyclerView listView, RelativeLayout toolbarLayout,
      RecyclerView gridView, SmartRefreshLayout refreshLayout, MagicIndicator indicator,
      AppBarLayout appBar, TextView tabTitleText, TextView tabSubtitleText,
      LottieAnimationView lottieView, View divider, FrameLayout frameLayout,
      LinearLayout footerLayout, RelativeLayout headerLayout, ViewPager viewPager) {
    // Must run before the view fields are assigned; localFieldCount sizes the base class's
    // tracking of observable fields.
    super(bindingComponent, root, localFieldCount);
    this.topLayout = topLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bottomLayout = bottomLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.banner = banner;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.scrollView = scrollView;
    this.listView = listView;
    this.toolbarLayout = toolbarLayout;
    this.gridView = gridView;
    this.refreshLayout = refreshLayout;
    this.indicator = indicator;
    this.appBar = appBar;
    this.tabTitleText = tabTitleText;
    this.tabSubtitleText = tabSubtitleText;
    this.lottieView = lottieView;
    this.divider = divider;
    this.frameLayout = frameLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.viewPager = viewPager;
  }

  /**
   * Abstract: the concrete subclass stores the listener in mClick and decides which views receive
   * it and when a rebind is requested.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    // Returns whatever was last stored in mClick, or null if nothing has been set.
    return mClick;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot true adds the inflated view to root, while
    // false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view is returned unattached and its XML layout params are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.fragment_home_152, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.fragment_home_152, null, false, component);
  }

  public static HomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_home_152; any other binding class
    // throws ClassCastException here.
    return (HomeFragmentBinding)bind(component, view, R.layout.fragment_home_152);
  }
}

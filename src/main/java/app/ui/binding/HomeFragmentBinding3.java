/*
 * Gives typed access to the twelve views of fragment_home_171 and declares one bindable click
 * listener. The twelve views are the coordinator, scroll view, list, container, refresh layout,
 * indicator, app bar, two tab texts, animation view, header and pager. Concrete subclasses pass
 * the views to the constructor and implement setClick, which decides where the listener goes. The
 * inflate and bind overloads all end in inflateInternal or bind with this layout id. They pass
 * DataBindingUtil's default component unless the caller supplies one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.solnero.videoedit.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of the fragment_home_171 layout, the collage home page, with its click listener.
 */
public abstract class HomeFragmentBinding3 extends ViewDataBinding {

    /**
     * Each view field is final and set exactly once by the constructor from the arguments a
     * subclass passes; none is reassigned afterwards.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Both tab texts share the TextView type, so only argument position distinguishes them when
     * the subclass calls the constructor.
     */
    @NonNull
    public final TextView tabTitleText;

    @NonNull
    public final TextView tabSubtitleText;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ViewPager viewPager;

    @Bindable
    public View.OnClickListener mClick;

    /**
     * Argument order must match the order in which the subclass passes its mapped views. Swapping
     * two views of the same type, such as the two TextViews, still compiles but binds each field
     * to the wrong view.
     */
    public HomeFragmentBinding3(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout coordinatorLayout, NestedScrollView scrollView, RecyclerView recyclerView, FrameLayout container, SwipeRefreshLayout refreshLayout, MagicIndicator indicator, AppBarLayout appBar, TextView tabTitleText, TextView tabSubtitleText, LottieAnimationView lottieView, RelativeLayout headerLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.container = container;
        this.refreshLayout = refreshLayout;
        this.indicator = indicator;
        this.appBar = appBar;
        this.tabTitleText = tabTitleText;
        this.tabSubtitleText = tabSubtitleText;
        this.lottieView = lottieView;
        this.headerLayout = headerLayout;
        this.viewPager = viewPager;
    }

    /**
     * Abstract, so storing the listener and choosing which views receive it is left to the
     * subclass.
     */
    public abstract void setClick(@Nullable View.OnClickListener click);

    @NonNull
    public static HomeFragmentBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds DataBindingUtil's default component and delegates, so the result matches the
        // deprecated four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBinding3 inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root view comes back detached and without parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HomeFragmentBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeFragmentBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding; attachToRoot decides
        // whether the new view joins root.
        return ViewDataBinding.<HomeFragmentBinding3>inflateInternal(inflater, R.layout.fragment_home_171, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HomeFragmentBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HomeFragmentBinding3>inflateInternal(inflater, R.layout.fragment_home_171, null, false, component);
    }

    @Deprecated
    public static HomeFragmentBinding3 bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view. The cast throws ClassCastException if that view maps to
        // a binding of another type.
        return (HomeFragmentBinding3)bind(component, view, R.layout.fragment_home_171);
    }
}

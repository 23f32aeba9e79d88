package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.view.CoustomViewPager;
import com.solnero.videoedit.view.SelectTabView;

/**
 * Base for fragment_home_page that exposes eleven views. A concrete class supplies them from its
 * bindings array.
 */
public abstract class FragmentHomePageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout tabOneLayout;


    @NonNull
    public final LinearLayout tabTwoLayout;


    @NonNull
    public final LinearLayout tabThreeLayout;


    @NonNull
    public final ImageView iconView;


    @NonNull
    public final ConstraintLayout contentLayout;


    @NonNull
    public final SelectTabView selectTabOne;


    @NonNull
    public final SelectTabView selectTabTwo;


    @NonNull
    public final SelectTabView selectTabThree;


    @NonNull
    public final TextView titleText;


    @NonNull
    public final TextView subtitleText;


    @NonNull
    public final CoustomViewPager viewPager;

    /**
     * Views are passed by position. Reordering these parameters must be mirrored in every caller,
     * or views land in the wrong fields or fail their casts.
     */
    public FragmentHomePageBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , LinearLayout tabOneLayout, LinearLayout tabTwoLayout, LinearLayout tabThreeLayout
            , ImageView iconView, ConstraintLayout contentLayout, SelectTabView selectTabOne, SelectTabView selectTabTwo
            , SelectTabView selectTabThree, TextView titleText, TextView subtitleText, CoustomViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // All fields are final and set only here, so a binding always refers to the views of the
        // root it was created for.
        this.tabOneLayout = tabOneLayout;
        this.tabTwoLayout = tabTwoLayout;
        this.tabThreeLayout = tabThreeLayout;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.selectTabOne = selectTabOne;
        this.selectTabTwo = selectTabTwo;
        this.selectTabThree = selectTabThree;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
    }

    public static FragmentHomePageBinding bind(@NonNull View rootView) {
        // Uses the application-wide default component.
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view and obtains the bound version of it.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The bound view
     */
    @NonNull
    public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached through the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }



    /**
     * Inflates the view and obtains the bound version of it, only inflating it with a parent
     * if attachToParent is true.
     *
     * @param inflater       The LayoutInflater used to inflate the View.
     * @param parent         The local View's parent if attachToParent is true, otherwise
     *                       a detached parent.
     * @param attachToParent Whether the View's parent is the parent param. If false, then
     *                       the View is in a detached state and parent is a detached parent.
     * @return The bound view
     */
    @NonNull
    public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Same as the deprecated overload below, with the default component filled in.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHomePageBinding bind(@NonNull View view,
                                               @Nullable Object component) {
        // The cast assumes the view is the root of fragment_home_page.
        return (FragmentHomePageBinding)bind(component, view, R.layout.fragment_home_page);
    }

    /**
     * Inflates the view and obtains the bound version of it.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The bound view
     */
    @Deprecated
    @NonNull
    public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        // With a null parent and attachToParent false, the view is inflated detached, and the
        // root's XML layout params are not applied.
        return (FragmentHomePageBinding)inflateInternal(inflater, R.layout.fragment_home_page, null, false, component);
    }

    /**
     * Inflates the view and obtains the bound version of it, only inflating it with a parent
     * if attachToParent is true.
     *
     * @param inflater       The LayoutInflater used to inflate the View.
     * @param parent         The local View's parent if attachToParent is true, otherwise
     *                       a detached parent.
     * @param attachToParent Whether the View's parent is the parent param. If false, then
     *                       the View is in a detached state and parent is a detached parent.
     * @return The bound view
     */
    @Deprecated
    @NonNull
    public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Even when attachToParent is false, parent still supplies the layout params for the root
        // view.
        return (FragmentHomePageBinding)inflateInternal(inflater, R.layout.fragment_home_page, parent, attachToParent, component);
    }
}

/*
 * Abstract binding for the fragment_toutiao_setmeal layout. It holds typed references to seventeen
 * views (five LinearLayouts, two ImageViews and ten TextViews) and two bindable click listeners.
 * The constructor only stores the views passed in by the caller. The inflate overloads end in
 * ViewDataBinding.inflateInternal with the layout id, and the bind overloads in
 * ViewDataBinding.bind. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). The listener setters are abstract, so how the listeners
 * reach the views is decided by a subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * This class holds all of the variable values for the associated layout
 * file.
 */
public abstract class FragmentToutiaoSetmealBinding extends ViewDataBinding {

    /**
     * Parameter order matters. Ten of the arguments are TextViews, so swapping two of them still
     * compiles but would store the wrong view in a field. _localFieldCount is handed to
     * ViewDataBinding unchanged.
     */
    public FragmentToutiaoSetmealBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout planContainer, android.widget.LinearLayout monthlyContainer, android.widget.LinearLayout yearlyContainer, android.widget.LinearLayout lifetimeContainer, android.widget.LinearLayout footerLayout, android.widget.ImageView checkIcon, android.widget.ImageView crownIcon, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.TextView priceText, android.widget.TextView originalPriceText, android.widget.TextView discountText, android.widget.TextView periodText, android.widget.TextView featureText, android.widget.TextView buttonText, android.widget.TextView noteText, android.widget.TextView tagText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.planContainer = planContainer;
        this.monthlyContainer = monthlyContainer;
        this.yearlyContainer = yearlyContainer;
        this.lifetimeContainer = lifetimeContainer;
        this.footerLayout = footerLayout;
        this.checkIcon = checkIcon;
        this.crownIcon = crownIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.periodText = periodText;
        this.featureText = featureText;
        this.buttonText = buttonText;
        this.noteText = noteText;
        this.tagText = tagText;
    }

    public abstract void setSecondClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener secondClickListener);
    @androidx.annotation.Nullable
    public android.view.View.OnClickListener getSecondClickListener() { return mSecondClickListener; }
    @androidx.databinding.Bindable
    public android.view.View.OnClickListener mSecondClickListener;
    public abstract void setFirstClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener firstClickListener);
    @androidx.annotation.Nullable
    public android.view.View.OnClickListener getFirstClickListener() { return mFirstClickListener; }
    /**
     * Same pattern as mSecondClickListener. Only setFirstClickListener is the abstract hook where
     * a subclass can react to a new listener.
     */
    @androidx.databinding.Bindable
    public android.view.View.OnClickListener mFirstClickListener;
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout planContainer;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout monthlyContainer;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout yearlyContainer;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout lifetimeContainer;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout footerLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView checkIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView crownIcon;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView priceText;
    @androidx.annotation.NonNull
    public final android.widget.TextView originalPriceText;
    @androidx.annotation.NonNull
    public final android.widget.TextView discountText;
    @androidx.annotation.NonNull
    public final android.widget.TextView periodText;
    @androidx.annotation.NonNull
    public final android.widget.TextView featureText;
    @androidx.annotation.NonNull
    public final android.widget.TextView buttonText;
    @androidx.annotation.NonNull
    public final android.widget.TextView noteText;
    @androidx.annotation.NonNull
    public final android.widget.TextView tagText;

    @androidx.annotation.NonNull
    public static FragmentToutiaoSetmealBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Uses the component from androidx.databinding.DataBindingUtil.getDefaultComponent(), inflating without a parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static FragmentToutiaoSetmealBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot behave as in LayoutInflater: when not attaching, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentToutiaoSetmealBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Inflates fragment_toutiao_setmeal and casts the resulting binding. This works only if
        // that layout maps to this class.
        return (FragmentToutiaoSetmealBinding)ViewDataBinding.inflateInternal(inflater, com.solnero.videoedit.R.layout.fragment_toutiao_setmeal, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentToutiaoSetmealBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates without a parent, so the returned view is detached and has no parent layout
        // parameters.
        return (FragmentToutiaoSetmealBinding)ViewDataBinding.inflateInternal(inflater, com.solnero.videoedit.R.layout.fragment_toutiao_setmeal, null, false, component);
    }

    public static FragmentToutiaoSetmealBinding bind(@androidx.annotation.NonNull View view) {
        // Uses the default component to bind a view that is already inflated.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentToutiaoSetmealBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The view must be the root of a fragment_toutiao_setmeal layout, since the result is cast
        // to this type.
        return (FragmentToutiaoSetmealBinding)bind(component, view, com.solnero.videoedit.R.layout.fragment_toutiao_setmeal);
    }

}

/*
 * Abstract binding for the fragment_china_vip layout. It holds typed references to eleven views
 * and two bindable click listeners, and its static methods produce the concrete binding for that
 * layout. Every inflate overload ends in ViewDataBinding.inflateInternal with the layout id, and
 * both bind overloads go through ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The constructor only stores views that the caller has
 * already located and cast. The listener setters are abstract, so a subclass decides how a
 * listener reaches the views.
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
public abstract class FragmentChinaVipBinding extends ViewDataBinding {

    /**
     * Views arrive already cast from the mapped bindings array, in this parameter order.
     * _localFieldCount goes to ViewDataBinding, which sizes its observed-field tracking from it.
     */
    public FragmentChinaVipBinding(Object _bindingComponent, View _root, int _localFieldCount, de.hdodenhof.circleimageview.CircleImageView avatarImage, android.widget.ImageButton closeButton, android.widget.Button subscribeButton, android.widget.Button restoreButton, android.widget.RelativeLayout vipLayout, android.widget.RelativeLayout priceLayout, android.widget.RelativeLayout bannerLayout, android.widget.ImageView iconImage, androidx.recyclerview.widget.RecyclerView list, android.widget.TextView titleText, android.widget.TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.closeButton = closeButton;
        this.subscribeButton = subscribeButton;
        this.restoreButton = restoreButton;
        this.vipLayout = vipLayout;
        this.priceLayout = priceLayout;
        this.bannerLayout = bannerLayout;
        this.iconImage = iconImage;
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setSecondaryClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener secondaryClickListener);
    @androidx.annotation.Nullable
    public android.view.View.OnClickListener getSecondaryClickListener() { return mSecondaryClickListener; }
    @androidx.databinding.Bindable
    public android.view.View.OnClickListener mSecondaryClickListener;
    public abstract void setClick(@androidx.annotation.Nullable android.view.View.OnClickListener Click);
    @androidx.annotation.Nullable
    public android.view.View.OnClickListener getClick() { return mClick; }
    /**
     * Same arrangement as mSecondaryClickListener. Only the abstract setClick is a hook for the
     * subclass to react to a change.
     */
    @androidx.databinding.Bindable
    public android.view.View.OnClickListener mClick;
    // views
    @androidx.annotation.NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    @androidx.annotation.NonNull
    public final android.widget.ImageButton closeButton;
    @androidx.annotation.NonNull
    public final android.widget.Button subscribeButton;
    @androidx.annotation.NonNull
    public final android.widget.Button restoreButton;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout vipLayout;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout priceLayout;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout bannerLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconImage;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;

    @androidx.annotation.NonNull
    public static FragmentChinaVipBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Uses the component from androidx.databinding.DataBindingUtil.getDefaultComponent(), with no parent and no attach.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static FragmentChinaVipBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root. With false, root only
        // supplies layout parameters, following LayoutInflater.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentChinaVipBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Inflates fragment_china_vip and returns the binding created for it. The cast assumes
        // that binding belongs to this class.
        return (FragmentChinaVipBinding)ViewDataBinding.inflateInternal(inflater, com.solnero.videoedit.R.layout.fragment_china_vip, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentChinaVipBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Null parent and no attach: the view comes back detached, and no parent layout parameters
        // are applied.
        return (FragmentChinaVipBinding)ViewDataBinding.inflateInternal(inflater, com.solnero.videoedit.R.layout.fragment_china_vip, null, false, component);
    }

    public static FragmentChinaVipBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChinaVipBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Binds a view that is already inflated. The view must be the root of a fragment_china_vip
        // layout, because the result is cast to this type.
        return (FragmentChinaVipBinding)bind(component, view, com.solnero.videoedit.R.layout.fragment_china_vip);
    }

}

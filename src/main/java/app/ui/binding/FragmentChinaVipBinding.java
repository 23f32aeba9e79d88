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
     * Views are stored exactly as passed. The caller's argument order must match these parameters
     * one for one.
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

    /**
     * The setter is left to the subclass, which marks its dirty bit and requests a rebind.
     */
    public abstract void setSecondaryClickListener(@c.b.h0 android.view.View.OnClickListener secondaryClickListener);
    @c.b.h0
    public android.view.View.OnClickListener getSecondaryClickListener() { return mSecondaryClickListener; }
    /**
     * The field is public, so writing it directly skips the dirty bit and the views are not
     * refreshed.
     */
    @c.m.c_2
    public android.view.View.OnClickListener mSecondaryClickListener;
    public abstract void setClick(@c.b.h0 android.view.View.OnClickListener Click);
    @c.b.h0
    public android.view.View.OnClickListener getClick() { return mClick; }
    @c.m.c_2
    public android.view.View.OnClickListener mClick;
    // views
    @c.b.g0
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    @c.b.g0
    public final android.widget.ImageButton closeButton;
    @c.b.g0
    public final android.widget.Button subscribeButton;
    @c.b.g0
    public final android.widget.Button restoreButton;
    @c.b.g0
    public final android.widget.RelativeLayout vipLayout;
    @c.b.g0
    public final android.widget.RelativeLayout priceLayout;
    @c.b.g0
    public final android.widget.RelativeLayout bannerLayout;
    @c.b.g0
    public final android.widget.ImageView iconImage;
    @c.b.g0
    public final androidx.recyclerview.widget.RecyclerView list;
    @c.b.g0
    public final android.widget.TextView titleText;
    @c.b.g0
    public final android.widget.TextView subtitleText;

    @c.b.g0
    public static FragmentChinaVipBinding inflate(@c.b.g0 LayoutInflater inflater) {
        // Uses the component from c.m.m.a(), with no parent and no attach.
        return inflate(inflater, c.m.m.a());
    }

    @c.b.g0
    public static FragmentChinaVipBinding inflate(@c.b.g0 LayoutInflater inflater, @c.b.h0 ViewGroup root, boolean attachToRoot) {
        // If root is null, attachToRoot has no effect, and no layout params from a parent are
        // applied.
        return inflate(inflater, root, attachToRoot, c.m.m.a());
    }

    @Deprecated
    @c.b.g0
    public static FragmentChinaVipBinding inflate(@c.b.g0 LayoutInflater inflater, @c.b.h0 ViewGroup root, boolean attachToRoot, @c.b.h0 Object component) {
        // The cast holds only if fragment_china_vip maps to this class or a subclass. Otherwise it
        // throws ClassCastException.
        return (FragmentChinaVipBinding)ViewDataBinding.inflateInternal(inflater, com.solnero.videoedit.R.layout.fragment_china_vip, root, attachToRoot, component);
    }

    @Deprecated
    @c.b.g0
    public static FragmentChinaVipBinding inflate(@c.b.g0 LayoutInflater inflater, @c.b.h0 Object component) {
        // There is no parent, so the root view gets no layout params from one.
        return (FragmentChinaVipBinding)ViewDataBinding.inflateInternal(inflater, com.solnero.videoedit.R.layout.fragment_china_vip, null, false, component);
    }

    public static FragmentChinaVipBinding bind(@c.b.g0 View view) {
        // Binds an already inflated fragment_china_vip view instead of inflating a new one.
        return bind(view, c.m.m.a());
    }

    @Deprecated
    public static FragmentChinaVipBinding bind(@c.b.g0 View view, @c.b.h0 Object component) {
        return (FragmentChinaVipBinding)bind(component, view, com.solnero.videoedit.R.layout.fragment_china_vip);
    }

}

/*
 * Binding base for the vm_shop layout; it keeps eight views from that layout and one bindable
 * ShopBean. The static inflate and bind overloads without a component use DataBindingUtil's
 * default component and forward to the deprecated overloads. Those pass R.layout.vm_shop to
 * inflateInternal or to bind and return the concrete subclass. setShop is abstract, so the
 * subclass can record the change and request a rebind. The view fields are final and fixed once
 * the constructor returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.ShopBean;
import com.solnero.videoedit.view.SwipeLayout1;
import com.telrolin.frame.widget.layout.ClickCardLayout;

public abstract class VmShopBinding extends ViewDataBinding {

    @NonNull
    public final ClickCardLayout cardLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView checkImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final SwipeLayout1 swipeLayout;

    @NonNull
    public final RelativeLayout deleteLayout;

    /**
     * Read back by getShop; write it through setShop so the views are refreshed.
     */
    @Bindable
    public ShopBean shop;

    /**
     * The views arrive in the order card, content, icon, check, swipe, name, price, delete, which
     * does not match the field declarations. Swapping the two ImageViews, the two RelativeLayouts
     * or the two TextViews would still compile but put the views in the wrong fields, so a
     * subclass must keep exactly this order.
     */
    public VmShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ClickCardLayout cardLayout, RelativeLayout contentLayout, ImageView iconImage,
            ImageView checkImage, SwipeLayout1 swipeLayout, TextView nameText, TextView priceText,
            RelativeLayout deleteLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardLayout = cardLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.checkImage = checkImage;
        this.swipeLayout = swipeLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.deleteLayout = deleteLayout;
    }

    public abstract void setShop(@Nullable ShopBean shop);

    @Nullable
    public ShopBean getShop() {
        return shop;
    }

    @NonNull
    public static VmShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VmShopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VmShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; a non-null root also
        // supplies layout parameters.
        return ViewDataBinding.<VmShopBinding>inflateInternal(inflater, R.layout.vm_shop, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static VmShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is returned unattached.
        return ViewDataBinding.<VmShopBinding>inflateInternal(inflater, R.layout.vm_shop, null, false, component);
    }

    @Deprecated
    public static VmShopBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view that was already inflated from vm_shop.
        return (VmShopBinding)bind(component, view, R.layout.vm_shop);
    }
}

/*
 * Binds a swipeable shop row to a ShopBean. Two images and two texts are data-bound, and four
 * other views are located by id and handed to the superclass. setShop, or setVariable with id 5,
 * stores the bean, sets dirty bit 0 and schedules a rebind. executeBindings reads the image,
 * title, content and icon, then pushes them into the views. invalidateAll sets bit 1, so the first
 * pass after construction runs as well.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.common.data.ShopBean;

public class ShopItemBinding extends VmShopBinding  {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes =  null ;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds =  new SparseIntArray();
    static {
        sViewsWithIds.put(com.solnero.videoedit.R.id.swipeLayout, 5);
        sViewsWithIds.put(com.dordavia.R.id.content, 6);
        sViewsWithIds.put(com.solnero.videoedit.R.id.cardview, 7);
        sViewsWithIds.put(com.solnero.videoedit.R.id.view_right, 8);
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout rootLayout;

    public ShopItemBinding(@androidx.annotation.Nullable  androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ShopItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pass slots in the superclass parameter order, not in index order: 7, 6, 1, 2,
        // 5, 3, 4, 8.
        super(bindingComponent, root, 0
            , (com.telrolin.frame.widget.layout.ClickCardLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.solnero.videoedit.view.SwipeLayout1) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            );
        // Clears binding tags only on the four data-bound views. The id-mapped views are found by
        // id and are left untouched.
        this.checkImage.setTag(null);
        this.iconImage.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable  Object variable)  {
        boolean variableSet = true;
            // Id 5 routes to setShop. A non-ShopBean object makes the cast throw, and other ids
            // return false.
            if (5 == variableId) {
                setShop((ShopBean) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShop(@androidx.annotation.Nullable  ShopBean Shop) {
        this.shop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that the shop variable changed. The rebind is requested
        // separately.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solnero.videoedit.common.data.ShopBean shop = this.shop;
        int shopImage = 0;
        java.lang.String shopName = null;
        int shopIcon = 0;
        java.lang.String shopGetTitle = null;

        // Recomputes when the shop was set (bit 0) or everything was invalidated (bit 1). The
        // initial flags of 0x2 after invalidateAll take this path.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null shop leaves both image ids at 0 and both strings null. These values are
                // still applied, which clears the row.
                if (shop != null) {
                    // read shop.image
                    shopImage = shop.getImage();
                    // read shop.title
                    shopGetTitle = shop.getTitle();
                    // read shop.content
                    shopName = shop.getContent();
                    // read shop.icon
                    shopIcon = shop.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon field goes to iconImage and the image field goes to checkImage.
            app.util3.BindingAdapters.setImageRes(this.iconImage, shopIcon);
            app.util3.BindingAdapters.setImageRes(this.checkImage, shopImage);
            // The content string is shown in nameText and the title string in priceText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, shopName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, shopGetTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shop
        flag 1 (0x2L): null
    flag mapping end*/
}

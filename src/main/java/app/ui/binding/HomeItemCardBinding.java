/*
 * Shows a home tool entry's name and icon in a three-view layout rooted in a ClickLinearLayout.
 * The constructor maps the views and calls invalidateAll; setItem, reached directly or through
 * setVariable with id 5, stores the entry and marks it dirty. executeBindings later consumes the
 * dirty bits and pushes the entry's values to the icon and title views, with mDirtyFlags as the
 * state shared by every method and touched only under synchronized(this).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrolin.frame.widget.layout.ClickLinearLayout;

public class HomeItemCardBinding extends HomeToolBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    public final ClickLinearLayout mboundView0;
    @NonNull
    public final ImageView ivHomeToolIcon;
    @NonNull
    public final TextView tvHomeToolTitle;

    public HomeItemCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no includes and no id table, the three array slots hold the root, icon and title
        // views in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    public HomeItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ClickLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivHomeToolIcon = (android.widget.ImageView) bindings[1];
        this.ivHomeToolIcon.setTag(null);
        this.tvHomeToolTitle = (android.widget.TextView) bindings[2];
        this.tvHomeToolTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces the all-ones initial value, so a first bind runs even before
                // any item is set.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the item variable
        if (5 == variableId) {
            // Any other id leaves the binding untouched and returns false; a value of the wrong
            // type fails this cast with ClassCastException.
            setItem((com.solnero.videoedit.home.HomeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.solnero.videoedit.home.HomeItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so both reasons for a rebind survive
            // until executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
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
            // Copying and clearing in one locked step means a setItem arriving mid-bind sets a
            // fresh bit and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.solnero.videoedit.home.HomeItem item = mItem;
        java.lang.String itemName = null;
        int itemIcon = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.icon
                    itemIcon = item.getIcon();
                }
        }
        // Mask 0x3 fires on either bit, e.g. 0x2 & 0x3 = 0x2 after invalidateAll, 0x1 & 0x3 = 0x1
        // after setItem; a null item yields a null title and icon resource 0.
        if ((dirtyFlags & 0x3L) != 0) {

            app.util3.BindingAdapters.setImageRes(this.ivHomeToolIcon, itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeToolTitle, itemName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

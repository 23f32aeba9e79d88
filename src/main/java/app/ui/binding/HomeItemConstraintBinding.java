/*
 * Binds a home tool entry's name and icon into a ConstraintLayout row that also holds two
 * id-mapped views handed to the superclass. The constructor maps five views, passes slots 4 and 3
 * up, keeps the root, icon and title itself, and calls invalidateAll. setItem, or setVariable with
 * id 5, stores the entry and sets a dirty bit. executeBindings reads and clears mDirtyFlags under
 * synchronized(this), then writes the entry's icon and name to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public class HomeItemConstraintBinding extends ToolsHomeItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        // The id table places the view_z and view_new views in slots 3 and 4, after the root, icon
        // and title in slots 0 to 2.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_z, 3);
        viewsWithIds.put(R.id.view_new, 4);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final ImageView ivHomeToolIcon;
    @NonNull
    public final TextView tvHomeToolTitle;

    public HomeItemConstraintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 must cover every slot used, including the two from the id table; a
        // smaller count would leave slots 3 and 4 out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    public HomeItemConstraintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the ImageView from slot 4 first and the Space from slot 3
        // second, matching its parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Space) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
                // Bit 0x2 overwrites the all-ones initial value so the first executeBindings still
                // applies values when no item has been set.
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
            // Other ids return false without changing state; a value that is not a HomeItem fails
            // this cast with ClassCastException.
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
            // OR-ing preserves a pending 0x2, so a rebind still covers both bits.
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
        // Either bit passes mask 0x3; with a null item the title becomes null and the icon
        // resource 0.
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

/*
 * Shows one HomeItem in vm_fuc by copying its icon and name into an ImageView and a TextView.
 * setHomeItem, or setVariable with id 5, stores the item, sets dirty bit 0x1 and schedules a
 * rebind; construction sets bit 0x2. executeBindings copies and clears the flags under the lock
 * and, with either bit set, pushes both values. Unlike the share bindings, the two child views are
 * declared here and taken straight from the mapped array.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.home.HomeItem;

/**
 * Binding of vm_fuc: one function item, its icon and name.
 */
public class HomeItemBinding extends VmFucBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    @NonNull
    public final android.widget.ImageView iconView;

    @NonNull
    public final android.widget.TextView nameView;

    public long mDirtyFlags = -1;

    public HomeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map, so the icon and name views are found through binding tags at slots 1 and 2,
        // with the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public HomeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives no views, so the fields below must be assigned here before
        // invalidateAll schedules the first rebind.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.nameView = (android.widget.TextView) bindings[2];
        this.iconView.setTag(null);
        this.nameView.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 5 is handled; a value that is not a HomeItem fails the cast with
        // ClassCastException.
        if (5 == variableId) {
            setHomeItem((HomeItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHomeItem(@Nullable HomeItem value) {
        // Written before the dirty bit, so the rebind that consumes the bit reads this item.
        this.mHomeItem = value;
        synchronized(this) {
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: a row that already bound one item gets setHomeItem(other). The flags go from 0
        // to 0x1, 0x1 & 0x3 is nonzero, and both views are updated from the new item.
        if ((dirtyFlags & 0x3L) != 0) {
            HomeItem value = this.mHomeItem;
            // A null item does not skip the update: setImageRes receives 0 and setText receives
            // null.
            app.util3.BindingAdapters.setImageRes(this.iconView, value != null ? value.getIcon() : 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, value != null ? value.getName() : null);
        }
    }
}

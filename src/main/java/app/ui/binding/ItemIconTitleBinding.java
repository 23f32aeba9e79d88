/*
 * Binds a row made of a container, an icon and a title to a HomeItem. setItem, or setVariable with
 * id 5, stores the item, sets dirty bit 0 and schedules a rebind. executeBindings then reads the
 * item's name and icon and pushes them through binding adapters. invalidateAll sets bit 1, so the
 * first pass after construction also runs the update. The superclass receives no views; this class
 * keeps all three itself.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.home.HomeItem;

public class ItemIconTitleBinding extends Vm154ToolBinding  {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes =  null ;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds =  null ;
    // views
    @androidx.annotation.NonNull
    public final LinearLayout container;
    @androidx.annotation.NonNull
    public final ImageView icon;
    @androidx.annotation.NonNull
    public final TextView title;

    public ItemIconTitleBinding(@androidx.annotation.Nullable  androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Three slots and no id map: each view carries a binding tag that gives its index, with
        // the container at 0, the icon at 1 and the title at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemIconTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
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
            // Id 5 routes to setItem. The cast throws ClassCastException if the object is not a
            // HomeItem. Other ids return false.
            if (5 == variableId) {
                setItem((HomeItem) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@androidx.annotation.Nullable  HomeItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of the item change, separately from the rebind request that
        // follows.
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
            // Takes a snapshot of the flags and clears them under the lock, so a concurrent
            // setItem schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeItem item = this.item;
        java.lang.String titleName = null;
        int imageResId = 0;

        // Bit 0 (item set) or bit 1 (invalidated) triggers the read. For example, setItem after a
        // finished pass leaves the flags at 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, titleName stays null and imageResId stays 0. Both are still
                // passed to the adapters below, so the row is overwritten rather than keeping the
                // previous item's content.
                if (item != null) {
                    // read item.name
                    titleName = item.getName();
                    // read item.icon
                    imageResId = item.getIcon();
                }
        }
        // Same mask as the read step, so the views are written exactly when the values were
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            app.util3.BindingAdapters.setImageRes(this.icon, imageResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

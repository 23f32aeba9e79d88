/*
 * Concrete binding for a tool item layout whose root is a ClickLinearLayout holding an icon and a
 * name. The root comes from slot 0 and goes to the superclass, while the icon and name come from
 * slots 1 and 2 and are kept here. A single HomeItem variable drives it. setItem marks bit 0x1 and
 * requests a rebind, and executeBindings clears the flags under the lock, then sets the icon
 * resource and the name text from the item.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util3.BindingAdapters;

public class VmToolItemBinding2 extends VmToolItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {

        // All three views are found by binding tags, so no id mapping is needed.
        viewsWithIds = null;
    }

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameView;


    public VmToolItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Three slots: the root in slot 0, the icon in slot 1 and the name in slot 2.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    public VmToolItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to ClickLinearLayout, so the layout root must be that type or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.telrolin.frame.widget.layout.ClickLinearLayout) bindings[0]
            );
        // root is assigned by the superclass constructor, so its tag can only be cleared
        // after super returns.
        this.root.setTag(null);
        // Clears the tags used during mapping; only the root is then tagged, with this binding, by
        // setRootTag.
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; executeBindings tests 0x3 (item 0x1 plus 0x2), so
                // the first pass always fills both views.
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
            // Only variable id 5 is accepted, and it goes to setItem; any other id returns false.
            if (5 == variableId) {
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
            // Sets the item bit 0x1; observers of property 5 are notified before the rebind is
            // requested.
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
            // Reads and clears the flags atomically, so a setItem that arrives during binding sets
            // its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solnero.videoedit.home.HomeItem item = mItem;
        int itemGetIcon = 0;
        String itemGetName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the icon 0 and the name null, and both are still passed on to
                // the adapters.
                if (item != null) {
                    // read item.getIcon()
                    itemGetIcon = item.getIcon();
                    // read item.getName()
                    itemGetName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views update together whenever 0x1 or 0x2 is set; for example, after setItem
            // the flags are 0x1, and 0x1 & 0x3 = 0x1.
            BindingAdapters.setImageRes(this.iconView, itemGetIcon);
            TextViewBindingAdapter.setText(this.nameView, itemGetName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

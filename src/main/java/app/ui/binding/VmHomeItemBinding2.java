/*
 * Concrete binding for a home item layout whose root is a ClickLinearLayout holding an icon and a
 * name. It finds all three views by their tags and keeps them in its own fields. One variable, a
 * HomeItem, drives it. setItem stores the item, marks bit 0x1 and requests a rebind.
 * executeBindings then clears the flags under the lock and pushes item.getIcon() through
 * BindingAdapters.setImageRes and item.getName() into the name view.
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

import com.solnero.videoedit.home.HomeItem;
import com.telrolin.frame.widget.layout.ClickLinearLayout;

public class VmHomeItemBinding2 extends VmHomeItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {

        // No view is looked up by id, so every slot in the bindings array comes from a binding
        // tag.
        viewsWithIds = null;
    }

    @NonNull
    public final ClickLinearLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameView;


    public VmHomeItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Three slots: slot 0 is the root, slot 1 the icon and slot 2 the name, matching the casts
      // in the next constructor.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    public VmHomeItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (ClickLinearLayout) bindings[0];
        // Clears the tags that mapping relied on; setRootTag then puts this binding on the root.
        this.rootLayout.setTag(null);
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
                // 0x2 forces a full pass: executeBindings tests 0x3, which is the item bit 0x1
                // plus 0x2, so both views are rebound.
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
            // Accepts only variable id 5, which goes to setItem; any other id returns false and
            // leaves the binding unchanged.
            if (5 == variableId) {
                setItem((HomeItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable HomeItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Marks the item bit 0x1; observers of property 5 are notified before the rebind is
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
            // Copies and resets the flags under one lock, so a setItem that runs meanwhile sets
            // its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeItem item = mItem;
        int itemGetIcon = 0;
        java.lang.String itemGetName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, the icon stays 0 and the name stays null, and both values are
                // still handed to the adapters below.
                if (item != null) {
                    // read item.getIcon()
                    itemGetIcon = item.getIcon();
                    // read item.getName()
                    itemGetName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs whenever bit 0x1 or 0x2 is set, for example 0x1 & 0x3 = 0x1 after setItem, so
            // the icon and the name always change together.
            BindingAdapters.setImageRes(this.iconView, itemGetIcon);
            TextViewBindingAdapter.setText(this.nameView, itemGetName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

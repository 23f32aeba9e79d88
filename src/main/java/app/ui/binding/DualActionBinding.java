/*
 * Wires one click listener onto two text views, confirmText and cancelText, in a three-slot
 * layout. setClick stores the listener and sets bit 0x1, invalidateAll sets 0x2, and
 * executeBindings installs the listener on both views whenever either bit is set. Both views
 * receive the same listener object, so the listener has to tell them apart by the View it is
 * given.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DualActionBinding extends PopVipInterceptBinding {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    @NonNull
    public final LinearLayout rootLayout;
    // Bits of the bindings still to apply; the top bit stands for all of them.
    public long dirtyFlags = -1;
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public DualActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DualActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With no id table, mapBindings fills all three slots, root included, from the layout
        // alone. Slots 1 and 2 go to the parent and slot 0 is kept here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.confirmText.setTag(null);
        this.cancelText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the click variable. Any other id returns false and leaves the binding unchanged.
        // A value that is not an OnClickListener fails the cast.
        if (4 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        // The 0x3 mask lets both the first full bind and any later setClick reach this branch. A
        // null listener removes click handling from both views together.
        if ((dirtyFlags & 0x3L) != 0) {
            this.confirmText.setOnClickListener(click);
            this.cancelText.setOnClickListener(click);
        }
    }
}

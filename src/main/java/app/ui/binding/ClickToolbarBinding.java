/*
 * Applies one click listener to an image button and three linear layouts of an inflated view tree.
 * With no id map, mapBindings finds all five views through their binding tags. The constructor
 * passes slots 1 to 4 to the parent and keeps slot 0 as rootLayout. setClick sets bit 0x1 and
 * invalidateAll sets bit 0x2, and executeBindings consumes both under the instance lock before
 * setting the listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ClickToolbarBinding extends FragmentLoginGuideBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout rootLayout;

    public ClickToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: the root at 0, then the four clickable views. A null sViewsWithIds
        // means no view is looked up by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ClickToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Each view's binding tag is cleared once the view has been captured in the array.
        this.imageButton.setTag(null);
        this.firstLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.thirdLayout.setTag(null);
        setRootTag(root);
        // The first pass is scheduled here, so the four views receive the listener, null at this
        // point, even without a setClick call.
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
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.click = Click;
        synchronized(this) {
            // ORing keeps a pending 0x2 full-refresh bit.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the only variable. Other ids return false, so the caller knows the value was
        // ignored.
        if (4 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
            // Clearing inside the lock means a setClick during this pass sets a new bit and
            // requests another pass.
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener click = this.click;
        // Either bit selects the update. After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2,
        // so all four views receive the current listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageButton.setOnClickListener(click);
            this.firstLayout.setOnClickListener(click);
            this.secondLayout.setOnClickListener(click);
            this.thirdLayout.setOnClickListener(click);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
    flag mapping end*/
}

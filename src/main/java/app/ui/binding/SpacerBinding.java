/*
 * Binds a layout that consists of a single tagged Space view: mapBindings fills one slot, the view
 * is kept as spacer, and its tag is cleared. With no variables, the dirty-flag methods only track
 * whether a pass is pending, and executeBindings clears that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SpacerBinding extends SeriesHeadBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because the only view is found by its binding tag rather than by id.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    // pending rebind bits
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final Space spacer;

    public SpacerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, holding the Space root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    public SpacerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.spacer = (Space) bindings[0];
        this.spacer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any id, although nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to the view; the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
}

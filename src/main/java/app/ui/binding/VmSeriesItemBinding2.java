/*
 * Concrete binding for a series item layout with a LinearLayout root and three child views that
 * are found by id rather than by tag. The first constructor maps the hierarchy into four slots,
 * the second passes slots 2, 3 and 1 to the superclass and keeps slot 0 as rootLayout. No variable
 * feeds any view, so the dirty flag only tracks the first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordavia.R;

public class VmSeriesItemBinding2 extends VmSeriesItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {

        // Assigns the three id-mapped views to slots 1 to 3; the second constructor depends on
        // this mapping when it casts each slot.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(com.solnero.videoedit.R.id.btn_study, 2);
        viewsWithIds.put(com.solnero.videoedit.R.id.iv_study, 3);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;



    public VmSeriesItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Four slots: the root in slot 0 plus the three views placed by id.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    public VmSeriesItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slot 2 as a TextView, slot 3 as an ImageView and slot 1 as a
        // TextView, in that order; changing the id-to-slot mapping above requires changing these
        // casts too.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used; executeBindings just clears it, because there are no
                // views to update.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

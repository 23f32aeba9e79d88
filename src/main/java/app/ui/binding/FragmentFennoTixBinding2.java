/*
 * Concrete binding for a layout whose root is a LinearLayout holding one RecyclerView. The first
 * constructor maps the inflated hierarchy into a two-slot array: slot 0 is the root and slot 1 is
 * the view with R.id.recyclerView. The second constructor hands slot 1 to the superclass and keeps
 * slot 0 as rootLayout. The class binds no variables, so its dirty flag only records that an
 * initial pass is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public class FragmentFennoTixBinding2 extends FragmentFennoTixBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {

        viewsWithIds = new SparseIntArray();
        // Puts the view with this id into slot 1 of the array that mapBindings fills, which is the
        // slot the second constructor casts to RecyclerView.
        viewsWithIds.put(R.id.recyclerView, 1);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;



    public FragmentFennoTixBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // The size 2 covers the root in slot 0 and the one id-mapped view in slot 1.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    public FragmentFennoTixBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to find the root during mapping; setRootTag then tags root
        // with this binding instead.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class ever sets. executeBindings clears it without
                // touching any view, so hasPendingBindings turns false after one pass.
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

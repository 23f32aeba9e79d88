/*
 * Holds the views of a layout that has no bound variables: four LinearLayouts found by id go to
 * the superclass, and the tagged root is kept here. The dirty-flag methods only record whether a
 * pass is pending, and executeBindings just clears that flag, because nothing is written to the
 * views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public class BottomShareBinding extends ThirdLoginBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // These ids fill slots 1 to 4; slot 0 is the tagged root layout.
        viewsWithIds.put(R.id.ll_bottom, 1);
        viewsWithIds.put(R.id.iv_wx, 2);
        viewsWithIds.put(R.id.iv_huawei, 3);
        viewsWithIds.put(R.id.iv_phone, 4);
    }
    // pending rebind bits
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public BottomShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    public BottomShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass gets slots in the order 3, 4, 2, 1, not slot order, so its parameter
        // order decides which id each of its view fields refers to.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class uses and means a full invalidate.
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
        // Returns true for any id, although no variable exists to store the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no bindings to apply, a pass only resets the bits, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}

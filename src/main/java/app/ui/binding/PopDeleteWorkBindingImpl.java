/*
 * Wires the pop_delete_work views into PopDeleteWorkBinding and applies the click listener to the
 * cancel and confirm texts. setClick, or setVariable with id 4, stores the listener, sets bit 0x1
 * of dirtyFlags and requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings copies
 * and clears the flags under the lock. When either bit is set, it gives the same listener to both
 * texts; messageText never receives it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordavia.R;

public class PopDeleteWorkBindingImpl extends PopDeleteWorkBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.message, 3);
    }

    @NonNull
    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1;

    public PopDeleteWorkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the two tagged texts at 1 and 2, and the message text at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public PopDeleteWorkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.cancelText.setTag(null);
        this.confirmText.setTag(null);
        rootLayout = ((RelativeLayout)bindings[0]);
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means "rebind everything". Right after construction the flags are 2, and 2 &
            // 0x3 is nonzero, so the listener (possibly null) is applied on the first pass.
            dirtyFlags = 2;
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
        // 4 is the generated id of the "click" variable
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
        this.click = Click;
        synchronized(this) {
            // The OR keeps a pending 0x2 bit: after invalidateAll followed by setClick the flags
            // are 3.
            dirtyFlags |= 0x1L;
        }
        // Uses the same property id that setVariable checks, so observers of this binding see the
        // change.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a setClick that arrives while the
        // views are being updated sets a fresh bit and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is read once, so both texts receive the same listener within one pass.
        android.view.View.OnClickListener click = this.click;
        if ((dirtyFlags & 0x3L) != 0) {
            this.cancelText.setOnClickListener(click);
            this.confirmText.setOnClickListener(click);
        }
    }
}

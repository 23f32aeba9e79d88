/*
 * Puts a single click listener onto two LinearLayout rows of fragment_faq and keeps the
 * RecyclerView reference for the caller to fill. The listener enters through setClick, or
 * setVariable with id 4, which sets dirty bit 0x1 and schedules a rebind; construction sets bit
 * 0x2. executeBindings applies the listener to both rows whenever either bit is set and leaves the
 * flags at 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

/**
 * Binding of fragment_faq: the question list and the two contact rows, which share the click listener.
 */
public class FaqListBinding extends FaqFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The rows with ids kefu and jiaoliu are found by id at slots 1 and 2. The RecyclerView at
        // slot 3 is found through its binding tag, which is cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.kefu, 1);
        sViewsWithIds.put(R.id.jiaoliu, 2);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public long mDirtyFlags = -1;

    public FaqListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 4: the root, the two rows and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FaqListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not OR-ed; a pending 0x1 is lost, yet the 0x3 mask in executeBindings
            // still triggers the same update.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 4 is handled; a wrong value type fails the cast with ClassCastException.
        if (4 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener value) {
        // Stored before the dirty bit is set, so the rebind that consumes the bit reads this
        // value.
        this.mClick = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: setClick(null) right after construction leaves the flags at 0x3. The mask
        // matches, and both rows receive null, which removes any earlier listener.
        if ((dirtyFlags & 0x3L) != 0) {
            android.view.View.OnClickListener value = this.mClick;
            this.contentLayout.setOnClickListener(value);
            this.bottomLayout.setOnClickListener(value);
        }
    }
}

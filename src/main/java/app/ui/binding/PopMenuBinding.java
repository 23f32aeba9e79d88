/*
 * Wires one click listener to three views of a popup layout: the close button, the export
 * container and the confirm button. setClick stores the listener, sets dirty bit 0x1 and requests
 * a rebind. executeBindings snapshots and clears the flags under the lock and attaches the
 * listener when bit 0x1 or the invalidate bit 0x2 is set. mapBindings fills slots 1 to 3 with
 * tagged views, slot 4 by id, and slot 0 with the tagged root, which is kept here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public class PopMenuBinding extends PopExportVideoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // The untagged view with this id goes into slot 4, which the superclass receives as its
        // CardView.
        viewsWithIds.put(R.id.pop_root, 4);
    }
    // pending rebind bits
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public PopMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    public PopMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order 3, 1, 2, 4 follows the superclass parameters, not slot order.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[3]
            , (RelativeLayout) bindings[1]
            , (Button) bindings[2]
            , (CardView) bindings[4]
            );
        this.closeButton.setTag(null);
        this.exportContainer.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit, separate from the 0x1 bit set by setClick; either one
                // passes the 0x3 test.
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
            // Id 4 matches notifyPropertyChanged(4) in setClick; other ids return false.
            if (4 == variableId) {
                setClick((View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable View.OnClickListener click) {
        this.mClick = click;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener click = this.mClick;

        // A null listener is passed on too, and setOnClickListener(null) removes any earlier
        // listener from all three views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.closeButton.setOnClickListener(click);
            this.exportContainer.setOnClickListener(click);
            this.confirmButton.setOnClickListener(click);
        }
    }
}

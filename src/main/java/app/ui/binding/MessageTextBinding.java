/*
 * Sets one click listener on two TextViews inside a LinearLayout root. A third TextView, found by
 * R.id.message, gets no listener. mapBindings fills four slots, and the constructor passes slots 1
 * to 3 to the parent and keeps slot 0. setClick sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings clears both under the lock and applies the listener when either was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordavia.R;

public class MessageTextBinding extends PopDraftHintBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The message view has only an id, so it lands in slot 3 and becomes the last super
        // argument. Its tag is not cleared, and it gets no listener.
        sViewsWithIds.put(R.id.message, 3);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public MessageTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public MessageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Only the two clickable texts and the root have binding tags to clear.
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The scheduled pass applies the listener, still null here, to both texts.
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
            // ORing keeps any pending 0x2 bit.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 matches the id setClick reports; any other id is refused with false.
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
            // The flags are copied and reset under the lock, so a later setClick is not lost.
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener click = this.click;
        // For example, invalidateAll leaves the flags at 0x2, and 0x2 & 0x3 = 2, so both texts are
        // rebound. With the flags at 0, nothing changes.
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstText.setOnClickListener(click);
            this.secondText.setOnClickListener(click);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
    flag mapping end*/
}

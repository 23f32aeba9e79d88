/*
 * Binds one click listener to four clickable layouts of an inflated view tree. The two-argument
 * constructor collects the views into a seven-slot array, and the three-argument constructor hands
 * them to the parent class and schedules a first pass. setClick, or setVariable with id 4, stores
 * the listener and sets dirty bit 0x1, while invalidateAll sets bit 0x2. executeBindings, run by
 * the data binding framework after requestRebind, clears both bits under the instance lock and
 * sets the listener on all four layouts if either bit was set.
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

public class ClickLinearBinding extends VmEditCamaraBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are found by id, and the number is their
        // slot in the array from mapBindings. So R.id.view_1 lands in slot 5 and R.id.view_2 in
        // slot 6, the last two arguments of the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_1, 5);
        sViewsWithIds.put(R.id.view_2, 6);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public ClickLinearBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots: slot 0 is the root layout, slots 1 to 4 are the clickable
        // layouts, and slots 5 and 6 are the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ClickLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telrolin.frame.widget.layout.ClickLinearLayout) bindings[2]
            , (com.telrolin.frame.widget.layout.ClickLinearLayout) bindings[3]
            , (com.telrolin.frame.widget.layout.ClickLinearLayout) bindings[1]
            , (com.telrolin.frame.widget.layout.ClickLinearLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            );
        // This clears the binding tags that mapBindings used to locate these views.
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.thirdLayout.setTag(null);
        this.fourthLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag links this binding to the root view. invalidateAll then schedules a first
        // pass, so the listener, still null here, is applied even if setClick is never called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh. It replaces the flags rather than ORing, and
                // the 0x3 mask in executeBindings treats it like a click change.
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
            // ORing keeps a full-refresh bit that may already be pending.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted, the same id setClick reports. Any other id returns false and
        // leaves the binding unchanged.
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
            // The flags are copied and cleared together under the lock, so a setClick during this
            // pass sets a fresh bit and requests another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener click = this.click;
        // The 0x3 mask covers both bits. After setClick the flags are 0x1, and 0x1 & 0x3 = 1, so
        // the listener, possibly null, goes to all four layouts.
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstLayout.setOnClickListener(click);
            this.secondLayout.setOnClickListener(click);
            this.thirdLayout.setOnClickListener(click);
            this.fourthLayout.setOnClickListener(click);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
    flag mapping end*/
}

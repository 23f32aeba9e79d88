/*
 * Implements FragmentMp3PlayerBinding and wires a single click listener to the button and the back
 * icon. The constructor collects six views into a slot array and passes five of them up to the
 * superclass. It then clears the tags of the views it updates, registers itself on the root and
 * marks itself dirty. Two dirty bits drive updates: 0x1 records a new listener from setClick, and
 * 0x2 asks for a full refresh. executeBindings takes and clears both bits under the lock before
 * applying the listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordavia.R;

public class FragmentMp3PlayerBindingImpl extends FragmentMp3PlayerBinding {
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title, subtitle and player are looked up by id, in slots 3 to 5; slots 1 and 2
        // hold the back icon and the button, which carry bound expressions and are found by their
        // binding tags.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(com.solnero.videoedit.R.id.sub_title, 4);
        sViewsWithIds.put(com.solnero.videoedit.R.id.mp3_player, 5);
    }
    // views
    @androidx.annotation.NonNull
    public final RelativeLayout rootLayout;

    public FragmentMp3PlayerBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six slots: the root, the two tagged views and the three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }
    public FragmentMp3PlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (com.solnero.videoedit.player.XjMp3Player) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tag that was used to locate this view during mapping.
        this.button.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backIcon.setTag(null);
        setRootTag(root);
        // mDirtyFlags is all ones from its initializer at this point; invalidateAll narrows it to
        // 0x2 so the first pass applies the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id of click
        if (4 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@androidx.annotation.Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // ORs the bit in so that a pending full refresh, 0x2, is kept.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 4, that setVariable maps to click, so observers of that property hear
        // of the change.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one synchronized block means a setClick that
            // arrives while views are updating sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        // After setClick the flags are 0x1 and after invalidateAll they are 0x2; 0x1 & 0x3 and 0x2
        // & 0x3 are both non-zero, so the listener, even a null one, is applied, while flags of 0
        // touch nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setOnClickListener(click);
            this.backIcon.setOnClickListener(click);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so a field change never triggers a rebind.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}

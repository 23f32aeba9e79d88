/*
 * Attaches one shared click listener to four text views in a contact layout. setClick records the
 * listener and sets bit 0x1, invalidateAll sets bit 0x2, and each asks for a rebind.
 * executeBindings clears the flags under the lock and sets the listener on all four views whenever
 * either bit was set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ShareMenuBinding extends PopContactServerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ShareMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null, so every slot comes from tags: slot 0 is the root and slots 1 to
        // 4 are the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ShareMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 comes first because the superclass takes the views in its own parameter order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.tvServiceWechat.setTag(null);
        this.tvServicePhone.setTag(null);
        this.tvServiceEmail.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvServiceOnline.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Starts the binding off needing a full pass; assigning also replaces the initial -1L.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted; any other id returns false.
        if (4 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.click = Click;
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps a concurrent setClick from being
            // lost.
            mDirtyFlags = 0;
        }
        View.OnClickListener click = this.click;
        // Either bit triggers this block, and the same listener, possibly null, lands on all four
        // views, so it has to branch on the clicked view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvServiceWechat.setOnClickListener(click);
            this.tvServicePhone.setOnClickListener(click);
            this.tvServiceEmail.setOnClickListener(click);
            this.tvServiceOnline.setOnClickListener(click);
        }
    }

}

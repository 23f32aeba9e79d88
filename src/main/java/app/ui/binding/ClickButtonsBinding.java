/*
 * Puts one click listener on a layout's title text, content text and two buttons. setClick, or
 * setVariable with id 4, stores the listener, sets dirty bit 0 and schedules a rebind.
 * executeBindings then copies the listener onto all four views. invalidateAll sets bit 1, so the
 * first pass after construction also applies whatever listener is current. sViewsWithIds is null,
 * so mapBindings finds all five views by their binding tags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class ClickButtonsBinding extends PopPrivacyBinding  {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes =  null ;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds =  null ;
    // views
    @androidx.annotation.NonNull
    public final RelativeLayout rootLayout;

    public ClickButtonsBinding(@androidx.annotation.Nullable  androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five slots: the root at index 0 and the four tagged views at 1 to 4. The constructor
        // below hands these to the superclass in the order it expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ClickButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (TextView) bindings[2]
            );
        // Removes the binding tags from the four views after mapping, leaving their tags free for
        // other uses.
        this.titleText.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.contentText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable  Object variable)  {
        boolean variableSet = true;
            // Only variable id 4 is accepted. Any other id returns false, telling the caller that
            // this binding does not hold that variable.
            if (4 == variableId) {
                setClick((View.OnClickListener) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@androidx.annotation.Nullable  View.OnClickListener Click) {
        this.click = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change observers of this binding, separately from the rebind scheduled
        // on the next line.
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
            // Copies and clears the flags inside the lock. A setClick from another thread during
            // the update then sets the flags again and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.click;

        // Mask 0x3 covers the Click bit and the full-invalidate bit. Right after construction the
        // flags are 0x2, and 0x2 & 0x3 is nonzero, so the listeners are assigned. A null listener
        // is assigned the same way.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleText.setOnClickListener(clickListener);
            this.cancelButton.setOnClickListener(clickListener);
            this.confirmButton.setOnClickListener(clickListener);
            this.contentText.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Click
        flag 1 (0x2L): null
    flag mapping end*/
}

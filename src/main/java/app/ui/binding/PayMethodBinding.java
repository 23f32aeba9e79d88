/*
 * Wires one click listener to four views of a payment layout: a confirm button, two payment rows
 * and a close button. setClick stores the listener, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings then takes and clears the flags under the lock
 * and attaches the current listener to each of the four views, so the listener itself must tell
 * them apart, for example by view id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PayMethodBinding extends PopPayWayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These five views have ids but no expressions; the numbers 5 to 9 are their slots, after
        // the root at 0 and the four clickable views at 1 to 4.
        sViewsWithIds.put(com.solnero.videoedit.R.id.tv_price, 5);
        sViewsWithIds.put(com.solnero.videoedit.R.id.icon_wx, 6);
        sViewsWithIds.put(com.solnero.videoedit.R.id.tv_wx, 7);
        sViewsWithIds.put(com.solnero.videoedit.R.id.icon_zfb, 8);
        sViewsWithIds.put(com.solnero.videoedit.R.id.tv_zfb, 9);
    }


    public PayMethodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 slots are filled as follows: index 0 is the root, 1 to 4 are the tagged clickable
        // views, and 5 to 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public PayMethodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order rather than slot order, so
        // each cast names its slot explicitly.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
        );
        // Only the four clickable views and the root carried tags; clearing them removes the
        // markers that mapBindings used.
        this.btnConfirm.setTag(null);
        this.clPayWechat.setTag(null);
        this.clPayAlipay.setTag(null);
        this.btnClose.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind; together with bit 0x1 from setClick it forms the 0x3
            // mask checked in executeBindings.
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
        // Only id 4 is handled; other ids return false.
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
            // Reading and clearing under the lock means a setClick during this pass sets a new bit
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener click = this.click;
        // A null listener is passed through as well, which removes any listener those four views
        // had.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnConfirm.setOnClickListener(click);
            this.clPayWechat.setOnClickListener(click);
            this.clPayAlipay.setOnClickListener(click);
            this.btnClose.setOnClickListener(click);
        }
    }

}

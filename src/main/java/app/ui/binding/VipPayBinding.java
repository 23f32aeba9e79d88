/*
 * Wires two click listeners onto four views of a pay layout. Construction maps 20 views out of the
 * root and passes 19 of them to the Fragment3802SetmealBinding parent. It keeps the root
 * ConstraintLayout itself and forces a first full bind. Each setter sets a dirty bit and asks for
 * a rebind. executeBindings later takes and clears the bits under the lock, then reapplies only
 * the listeners whose bit, or the full-rebind bit, is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public class VipPayBinding extends Fragment3802SetmealBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 5 to 19 of the bindings array. Slots 0 to 4 are not listed here;
        // they hold the root and the four views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.select_point_month, 5);
        sViewsWithIds.put(R.id.month_tx1, 6);
        sViewsWithIds.put(R.id.month_tx2, 7);
        sViewsWithIds.put(R.id.tv_price_month, 8);
        sViewsWithIds.put(R.id.select_point_year, 9);
        sViewsWithIds.put(R.id.year_tx1, 10);
        sViewsWithIds.put(R.id.year_tx2, 11);
        sViewsWithIds.put(R.id.tv_price_year, 12);
        sViewsWithIds.put(R.id.year_tx3, 13);
        sViewsWithIds.put(R.id.year_tx4, 14);
        sViewsWithIds.put(R.id.year_tx5, 15);
        sViewsWithIds.put(R.id.year_tx6, 16);
        sViewsWithIds.put(R.id.layout_pay_way, 17);
        sViewsWithIds.put(R.id.pay_way_wechet_dot, 18);
        sViewsWithIds.put(R.id.pay_way_ali_dot, 19);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VipPayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the bindings array size, one slot for each index from 0 to 19. sIncludes is null,
        // so no included layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public VipPayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so nothing observable is watched and onFieldChange has nothing to
        // report. The order of the views must match the parent constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // These four views and the root were located by their tags. The tags are cleared once the
        // views are held in fields.
        this.layoutOne.setTag(null);
        this.relativeLayout.setTag(null);
        this.layoutTwo.setTag(null);
        this.layoutFour.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so a later bind of the same view can find it.
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings applies both listeners, even if
        // they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending 0x1 or 0x2. Nothing is lost,
                // because 0x4 alone passes both the 0x5 and the 0x6 checks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has listeners to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setFirstClick((android.view.View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setSecondClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFirstClick(@Nullable android.view.View.OnClickListener FirstClick) {
        // Only stores the listener and sets bit 0x1. The views receive it later, when
        // executeBindings runs.
        this.mFirstClick = FirstClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSecondClick(@Nullable android.view.View.OnClickListener SecondClick) {
        // Same as setFirstClick, but it sets bit 0x2 and notifies property id 13.
        this.mSecondClick = SecondClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter that runs during binding
        // therefore sets a fresh bit and causes another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener FirstClick = mFirstClick;
        android.view.View.OnClickListener SecondClick = mSecondClick;

        // 0x5 is bit 0x1 (first listener changed) or bit 0x4 (full rebind). For example, after
        // setFirstClick alone the flags are 0x1, so only this block runs. After invalidateAll they
        // are 0x4, so both blocks run.
        if ((dirtyFlags & 0x5L) != 0) {
            this.layoutOne.setOnClickListener(FirstClick);
            this.relativeLayout.setOnClickListener(FirstClick);
        }
        // 0x6 is bit 0x2 (second listener changed) or bit 0x4. Flags of 0x2 skip the block above
        // and run only this one.
        if ((dirtyFlags & 0x6L) != 0) {
            this.layoutTwo.setOnClickListener(SecondClick);
            this.layoutFour.setOnClickListener(SecondClick);
        }
    }
    // bit 0: first click listener changed, bit 1: second click listener changed, bit 2: rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds three click listeners to the rows of a plan and payment layout and tracks in one bit mask
 * which listeners still need applying. Each setter stores its listener, sets its own dirty bit and
 * requests a rebind. executeBindings later takes and clears the mask under the lock. It then
 * reattaches only the listeners whose bit, or the full-refresh bit from invalidateAll, is set.
 * setVariable routes generic variable ids to the same setters.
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
 * Binding of fragment_qs_setmeal: plan rows, pay-method rows and the refresh row, each group with its listener.
 */
public class VipPayBinding2 extends FragmentQsSetmealBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Binding indices of the rows located by view id rather than by tag: 1, 2, 3 and 5. Index 4 is
     * not listed.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_vip_forever, 1);
        sViewsWithIds.put(R.id.btn_vip_month, 2);
        sViewsWithIds.put(R.id.layout_wechat_pay, 5);
        sViewsWithIds.put(R.id.layout_ali_pay, 3);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * Dirty bits: 0x1 plan listener, 0x2 pay listener, 0x4 refresh listener, 0x8 everything. It
     * starts with all bits set, and the constructor narrows it to 0x8.
     */
    public long mDirtyFlags = -1;

    public VipPayBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Locates the 18 views of the layout in one array: the root at index 0, then the rows,
        // icons, titles and prices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public VipPayBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags only on the views listed here; the other rows are left as they are.
        this.mboundView0.setTag(null);
        this.rowFour.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.titleOne.setTag(null);
        this.titleTwo.setTag(null);
        this.titleThree.setTag(null);
        this.titleFour.setTag(null);
        this.titleFive.setTag(null);
        this.titleSix.setTag(null);
        this.priceOne.setTag(null);
        this.priceTwo.setTag(null);
        this.priceThree.setTag(null);
        this.priceFour.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x8 alone already selects every block of
            // executeBindings.
            mDirtyFlags = 0x8L;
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
        // Ids 13, 3 and 4 are the ones each setter passes to notifyPropertyChanged. Any other id
        // returns false, so the caller knows the variable is not held here. A value that is not an
        // OnClickListener throws ClassCastException.
        if (13 == variableId) {
            setPlanClick((android.view.View.OnClickListener) variable);
        } else if (3 == variableId) {
            setPayClick((android.view.View.OnClickListener) variable);
        } else if (4 == variableId) {
            setRefreshClick((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPlanClick(@Nullable android.view.View.OnClickListener value) {
        this.planClick = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setPayClick(@Nullable android.view.View.OnClickListener value) {
        this.payClick = value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setRefreshClick(@Nullable android.view.View.OnClickListener value) {
        this.refreshClick = value;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so field change notices never mark anything dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during the pass sets its bit
            // anew and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 is the plan bit plus the full-refresh bit. Example: after only setPayClick the mask
        // is 0x2, so this block and the refresh block are skipped and only the pay rows are
        // touched.
        if ((dirtyFlags & 0x9L) != 0) {
            android.view.View.OnClickListener value = this.planClick;
            this.rowOne.setOnClickListener(value);
            this.rowTwo.setOnClickListener(value);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            android.view.View.OnClickListener value = this.payClick;
            this.rowFive.setOnClickListener(value);
            this.rowThree.setOnClickListener(value);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.view.View.OnClickListener value = this.refreshClick;
            this.rowFour.setOnClickListener(value);
        }
    }
}

/*
 * Routes one click listener to a Button and six LinearLayout rows of pop_article_share220, so all
 * seven views report to the same handler. setClick, or setVariable with id 4, stores the listener
 * in click, sets dirty bit 0x1 and schedules a rebind; construction sets bit 0x2. executeBindings
 * copies and clears the flags under the object lock, and when either bit is set it assigns the
 * stored listener to every one of the seven views.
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
 * Binding of pop_article_share220: the share targets and the cancel button share one listener.
 */
public class ClickItemsBinding extends PopArticleShare220Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The six ids map to slots 2 through 7, so those rows are found by id. The Button at slot
        // 1 is found through its binding tag, which is why only it and the root get setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_share_wx, 2);
        sViewsWithIds.put(R.id.btn_share_wx_friend, 3);
        sViewsWithIds.put(R.id.btn_share_qq, 4);
        sViewsWithIds.put(R.id.btn_download, 5);
        sViewsWithIds.put(R.id.btn_copy, 6);
        sViewsWithIds.put(R.id.btn_more, 7);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public long mDirtyFlags = -1;

    public ClickItemsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 8: slot 0 is the root, slot 1 the Button, slots 2 to 7 the rows from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ClickItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // Runs after the superclass has stored all seven views, so the first scheduled rebind
        // never meets an unassigned field.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 4 is the only one handled; anything else returns false and leaves the
        // listener unchanged.
        if (4 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener value) {
        // executeBindings reads this field only after taking the flags, so the latest listener set
        // before the rebind is the one applied.
        this.click = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 4 matches the id accepted by setVariable, so property-change callbacks and
        // setVariable refer to the same variable.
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
        // Example: flags 0x2 after construction become 0x3 after setClick. The mask matches, and
        // all seven views get the same listener in one pass. A null listener removes any earlier
        // listener from all seven views.
        if ((dirtyFlags & 0x3L) != 0) {
            android.view.View.OnClickListener value = this.click;
            this.button.setOnClickListener(value);
            this.layoutOne.setOnClickListener(value);
            this.layoutTwo.setOnClickListener(value);
            this.layoutThree.setOnClickListener(value);
            this.layoutFour.setOnClickListener(value);
            this.layoutFive.setOnClickListener(value);
            this.layoutSix.setOnClickListener(value);
        }
    }
}

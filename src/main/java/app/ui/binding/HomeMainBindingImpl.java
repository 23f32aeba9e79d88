/*
 * Connects the views of an inflated layout to the fields of FragmentHomePageBinding. The short
 * constructor asks mapBindings to fill a 12-slot array using the id table below. The long
 * constructor casts those slots to their widget types and passes them to the superclass. No
 * variables or observed fields are bound here, so dirtyFlags only records whether a rebind is
 * pending: invalidateAll raises it, and executeBindings clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.view.CoustomViewPager;
import com.solnero.videoedit.view.SelectTabView;

public class HomeMainBindingImpl extends FragmentHomePageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view resource id to its slot in the bindings array. Slot 0 is kept for the root
     * and is not listed, so the eleven entries fill slots 1 to 11.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.btn_home, 2);
        sViewsWithIds.put(com.dordavia.R.id.tab0, 3);
        sViewsWithIds.put(R.id.tv_home, 4);
        sViewsWithIds.put(R.id.jiaocheng_parent, 5);
        sViewsWithIds.put(R.id.btn_jiaocheng, 6);
        sViewsWithIds.put(com.dordavia.R.id.tab2, 7);
        sViewsWithIds.put(R.id.imageview, 8);
        sViewsWithIds.put(R.id.btn_mine, 9);
        sViewsWithIds.put(com.dordavia.R.id.tab3, 10);
        sViewsWithIds.put(R.id.tv_mine, 11);
    }

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports true from the start; the
     * constructor's invalidateAll then narrows it to 1.
     */
    public long dirtyFlags = -1;

    public HomeMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is one more than the highest slot in sViewsWithIds, so the array can hold
        // slot 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public HomeMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its view has in the layout and passed in the order the
        // superclass constructor takes them: slot 2 goes first and slot 1 goes last, so both sides
        // must change together.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[8]
            , (ConstraintLayout) bindings[5]
            , (SelectTabView) bindings[3]
            , (SelectTabView) bindings[7]
            , (SelectTabView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[11]
            , (CoustomViewPager) bindings[1]
            );
        rootLayout = ((LinearLayout)bindings[0]);
        // Removes the marker tag by which mapBindings located the root; setRootTag then records
        // this binding against the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is a plain assignment, not an OR, so any earlier bits are replaced by the
            // single bit 1.
            dirtyFlags = 1;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it here.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so any variableId is accepted, nothing is stored and
        // true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound to views, so the only work is clearing the pending flag.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}

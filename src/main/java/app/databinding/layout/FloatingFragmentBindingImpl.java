/*
 * Concrete binding for fragment_floating with no variables and no observed fields. The constructor
 * collects views into a two-slot array with mapBindings: slot 0 holds the root FrameLayout and
 * slot 1 the view registered under R.id.floating. It passes slot 1 to the superclass and then
 * schedules one rebind. mDirtyFlags is the only state; it is guarded by synchronizing on this, and
 * executeBindings only clears it.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solnero.videoedit.rdapp.R;

public class FloatingFragmentBindingImpl extends FloatingFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    // path: layout/fragment_floating_0

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The value 1 is the slot in the bindings array; slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.floating, 1);
    }

    /**
     * Starts with every bit set so hasPendingBindings reports true even before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public FloatingFragmentBindingImpl(@Nullable DataBindingComponent
                                        bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public FloatingFragmentBindingImpl(DataBindingComponent
                                                bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.solnero.videoedit.view.FloatingWindowLayout) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag that the mapper matched; setRootTag then attaches this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a binding pass only resets the flags.
            mDirtyFlags = 0;
        }
    }

    /**
     * @return true if anything was invalidated since the last call to executeBindings so that portions of the view
     * need to update.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id even though the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int _localFieldId, Object _observedObj, int _fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

}

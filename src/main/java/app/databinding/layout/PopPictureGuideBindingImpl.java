/*
 * Concrete binding for pop_picture_guide with no variables. mapBindings fills a seven-slot array:
 * slot 0 is the root FrameLayout, and slots 1 to 6 are the views registered in sViewsWithIds. The
 * constructor casts these and passes them to the superclass. mDirtyFlags, guarded by this, is the
 * only mutable state: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solnero.videoedit.rdapp.R;

public class PopPictureGuideBindingImpl extends PopPictureGuideBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the bindings index cast in the constructor.
        sViewsWithIds.put(R.id.view_content, 1);
        sViewsWithIds.put(R.id.guide_text, 2);
        sViewsWithIds.put(R.id.cv_image, 3);
        sViewsWithIds.put(R.id.guide_image, 4);
        sViewsWithIds.put(R.id.btn_sure, 5);
        sViewsWithIds.put(R.id.view_line, 6);
    }

    @NonNull
    public final android.widget.FrameLayout mboundView0;
    public long mDirtyFlags = -1L;

    public PopPictureGuideBindingImpl(@Nullable DataBindingComponent
                                       bindingComponent, @NonNull View root) {
        // The count of 7 is the six ids above plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public PopPictureGuideBindingImpl(DataBindingComponent
                                               bindingComponent, View root, Object[] bindings) {
        // Each cast assumes the view under that id has that type; a mismatch throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[5], (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[2], (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[6]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the matched layout tag; setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only resets the flags.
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
        // Returns true for any id even though no variables exist.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int _localFieldId, Object _observedObj, int _fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }
}

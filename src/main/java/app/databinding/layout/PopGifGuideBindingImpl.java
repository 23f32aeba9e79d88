/*
 * Concrete binding for pop_gif_guide. mapBindings fills a two-slot array: slot 0 is the root
 * LinearLayout, used as guideContainer, and slot 1 is the view with id gif_image. The click
 * listener arrives either through setClick or through setVariable with BR.click. mDirtyFlags,
 * guarded by this, records pending work, and executeBindings only clears it.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solnero.videoedit.rdapp.R;

import app.databinding.BR;

public class PopGifGuideBindingImpl extends PopGifGuideBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gif_image, 1);
    }

    /**
     * Every bit is set at first, so hasPendingBindings reports true before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public PopGifGuideBindingImpl(@Nullable DataBindingComponent
                                   bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public PopGifGuideBindingImpl(DataBindingComponent
                                           bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.LinearLayout) bindings[0]
        );
        // guideContainer is the root here, so this clears the root's layout tag before setRootTag
        // attaches the binding.
        this.guideContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view is written here, and the stored listener is not applied by this pass.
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setClick(@Nullable View.OnClickListener Click) {
        // Only stores the field; it neither sets dirty flags nor requests a rebind.
        this.mClick = Click;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false. With BR.click, a value that is not an OnClickListener throws
        // ClassCastException at the cast.
        if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int _localFieldId, Object _observedObj, int _fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }
}

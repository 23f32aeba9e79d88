/*
 * Data-binding implementation for the article detail item. mapBindings collects the root
 * FrameLayout and five child views into a six-element array, and the second constructor passes
 * elements 1 to 5 to the ArticleDetailItemBinding base. The layout declares no variables or
 * observed fields, so setVariable accepts nothing and executeBindings only clears the dirty flags
 * under the object lock.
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
 * Binding of vm_item_article_detail: one article page with player, tags and actions.
 */
public class ArticleBindingImpl extends ArticleDetailItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No views are located by id alone; all six views come from the tagged bindings.
        sViewsWithIds = null;
    }

    @NonNull
    public final android.widget.FrameLayout mboundView0;

    /**
     * Starts with every bit dirty; the constructor's invalidateAll then sets it to the single
     * "rebind all" bit.
     */
    public long mDirtyFlags = -1;

    public ArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of bound views, at indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, followed by the back button, send button, player, tag layout
        // and title, in array order.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[2]
            , (com.solnero.videoedit.player.ArticlePlayer) bindings[3]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags used to locate the views, then setRootTag marks the root as owned by
        // this binding.
        this.mboundView0.setTag(null);
        this.btnBack.setTag(null);
        this.btnSend.setTag(null);
        this.player.setTag(null);
        this.tagLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit covers the whole layout, and requestRebind schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever any dirty bit is set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is recognised, so the caller sees false for every variable.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Read and clear happen together under the lock, so an invalidateAll from another
            // thread is not lost. There are no expressions to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

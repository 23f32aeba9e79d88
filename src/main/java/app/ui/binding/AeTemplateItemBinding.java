/*
 * Binds an AETemplateInfo model to a template item layout and shows the template's name in
 * descView. The constructor maps the inflated view tree into a five-slot array, passes the slots
 * to AeTemplateBinding and calls invalidateAll, which schedules a first pass. setTemplateInfo,
 * called directly or through setVariable with id 5, stores the model, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then copies and clears the flags under the lock and writes
 * the name only when bit 0x1 or 0x2 is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dordavia.R;

public class AeTemplateItemBinding extends AeTemplateBinding  {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The second number is the view's slot in the bindings array. Slots 0 and 1 hold the
        // container and descView, which are found by their tags, so the views found by id start at
        // slot 2.
        sViewsWithIds.put(R.id.card, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(com.solnero.videoedit.R.id.iv_ae_stencil_produce, 4);
    }

    public AeTemplateItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array size is 5 because slots 0 to 4 are used, with 4 as the highest index listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AeTemplateItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings read to place these two views in their slots.
        this.container.setTag(null);
        this.descView.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings updates descView even if no template has been
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1 bit, but executeBindings tests the mask
                // 0x3, so either bit leads to the same text update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the only variable this layout takes; any other id returns false, so the caller
        // can tell the value was not applied.
        if (5 == variableId) {
            setTemplateInfo((com.dordavia.ae.model.AETemplateInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplateInfo(@androidx.annotation.Nullable com.dordavia.ae.model.AETemplateInfo TemplateInfo) {
        this.templateInfo = TemplateInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses property id 5, the same id that setVariable routes here.
        notifyPropertyChanged(5);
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
            // Copying and clearing inside the lock means a setter call made during this pass sets
            // new bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // templateInfo
        com.dordavia.ae.model.AETemplateInfo templateInfo = this.templateInfo;
        java.lang.String templateInfoName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null template leaves templateInfoName null, and that null is passed to the
                // text adapter.
                if (templateInfo != null) {
                    templateInfoName = templateInfo.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descView, templateInfoName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): templateInfo
        flag 1 (0x2L): null
        flag 2 (0x3L): templateInfo
    flag mapping end*/
}

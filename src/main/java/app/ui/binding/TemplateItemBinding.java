/*
 * Shows up to three template cards side by side, each filled from its own template variable. Each
 * setter stores its template, ORs in its dirty bit and asks for a rebind. executeBindings later
 * takes and clears the bits under the lock, then rewrites only the cards whose bit, or the
 * full-refresh bit, is set. Bit 0x1 is the first card, 0x2 the second, 0x4 the third and 0x8 a
 * full refresh. A null template hides its card and passes null cover and name to the image and
 * text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordavia.ae.model.AETemplateInfo;
import com.solnero.videoedit.R;

/**
 * Binding of vm_ae_three_right: three template cards, each filled from its template.
 */
public class TemplateItemBinding extends VmAeThreeRightBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id; every slot is filled from a tagged view.
        sViewsWithIds = null;
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the single
     * full-refresh bit 0x8.
     */
    public long mDirtyFlags = -1;

    public TemplateItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 is the root layout, 1 to 3 the cards, 4 to 6 the images and 7 to 9
        // the texts, in the order the other constructor passes them on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public TemplateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero tells the base class this binding observes no fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag each bound view carried for mapping, now that the slots are filled.
        this.mboundView0.setTag(null);
        this.cardOne.setTag(null);
        this.cardTwo.setTag(null);
        this.cardThree.setTag(null);
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // Schedules the first pass; with all three templates still null, that pass leaves every
        // card INVISIBLE until a setter supplies a template.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment, not OR: the 0x8 bit alone makes every block in executeBindings run, so
            // any single-card bits are redundant.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until executeBindings takes and clears the
            // bits.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable ids 6, 7 and 8 map to the first, second and third template; any other id
        // returns false so the caller knows it was not taken. A value that is not a template fails
        // the cast with ClassCastException.
        if (6 == variableId) {
            setFirstTemplate((AETemplateInfo) variable);
        } else if (7 == variableId) {
            setSecondTemplate((AETemplateInfo) variable);
        } else if (8 == variableId) {
            setThirdTemplate((AETemplateInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFirstTemplate(@Nullable AETemplateInfo value) {
        this.mFirstTemplate = value;
        // The lock pairs with the one in executeBindings, so a bit set after a pass has taken the
        // flags is kept for the next pass rather than lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 6, the same id setVariable accepts for this template.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setSecondTemplate(@Nullable AETemplateInfo value) {
        this.mSecondTemplate = value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setThirdTemplate(@Nullable AETemplateInfo value) {
        this.mThirdTemplate = value;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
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
            // Copies and zeroes the flags in one locked step, so the rest runs on a snapshot while
            // new setter calls mark the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 is the first-card bit plus the full-refresh bit. Example: after setSecondTemplate
        // alone the flags are 0x2; 0x2 & 0x9 and 0x2 & 0xc are 0, while 0x2 & 0xa is 2, so only
        // the second card is rewritten.
        if ((dirtyFlags & 0x9L) != 0) {
            AETemplateInfo value = this.mFirstTemplate;
            // INVISIBLE rather than GONE keeps an empty card's space, so the other cards hold
            // their positions.
            this.cardOne.setVisibility(value != null ? View.VISIBLE : View.INVISIBLE);
            // With a null template, loadImage receives a null cover address and setText a null
            // name, clearing the text.
            app.util3.BindingAdapters.loadImage(this.imageOne, value != null ? value.getCoverUrl() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOne, value != null ? value.getName() : null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            AETemplateInfo value = this.mSecondTemplate;
            this.cardTwo.setVisibility(value != null ? View.VISIBLE : View.INVISIBLE);
            app.util3.BindingAdapters.loadImage(this.imageTwo, value != null ? value.getCoverUrl() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTwo, value != null ? value.getName() : null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            AETemplateInfo value = this.mThirdTemplate;
            this.cardThree.setVisibility(value != null ? View.VISIBLE : View.INVISIBLE);
            app.util3.BindingAdapters.loadImage(this.imageThree, value != null ? value.getCoverUrl() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textThree, value != null ? value.getName() : null);
        }
    }
}

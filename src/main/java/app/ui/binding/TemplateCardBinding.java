/*
 * Shows up to three template cards, each a CardView with an image and a caption, filled from three
 * AETemplateInfo values. Each setter stores its template, sets its own dirty bit (first 0x4,
 * second 0x2, third 0x1) and requests a rebind, while invalidateAll sets 0x8 for a full refresh.
 * executeBindings copies and clears the flags under the lock and reads each dirty template's cover
 * URL and name. It passes these, with a non-null check, to BindingAdapters and
 * TextViewBindingAdapter. A card whose own bit and 0x8 are both clear is left untouched.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util3.BindingAdapters;

public class TemplateCardBinding extends VmAeThreeLeftBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ConstraintLayout rootLayout;

    public TemplateCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // All ten slots are found by binding tags: the root at 0, then card, image and text for
        // each template in turn (1-3, 4-6, 7-9).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public TemplateCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the three cards, then the three images, then the three texts, so each
        // group's slot indices step by three.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        this.firstCard.setTag(null);
        this.secondCard.setTag(null);
        this.thirdCard.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. Every per-card mask below includes it, so all three
                // cards are rebuilt on the first pass.
                dirtyFlags = 0x8L;
        }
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
    public void setFirstTemplate(@Nullable com.dordavia.ae.model.AETemplateInfo firstTemplate) {
        this.firstTemplate = firstTemplate;
        synchronized(this) {
            // Each setter ORs only its own bit and reports its own variable id (6, 7 or 8), so
            // only its card is recomputed.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setSecondTemplate(@Nullable com.dordavia.ae.model.AETemplateInfo secondTemplate) {
        this.secondTemplate = secondTemplate;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setThirdTemplate(@Nullable com.dordavia.ae.model.AETemplateInfo thirdTemplate) {
        this.thirdTemplate = thirdTemplate;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 8, 7 and 6 map to the third, second and first template; an unknown id returns false.
        if (8 == variableId) {
            setThirdTemplate((com.dordavia.ae.model.AETemplateInfo) variable);
        }
        else if (7 == variableId) {
            setSecondTemplate((com.dordavia.ae.model.AETemplateInfo) variable);
        }
        else if (6 == variableId) {
            setFirstTemplate((com.dordavia.ae.model.AETemplateInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // These defaults are what a null template produces: no text, no URL, and false for the
        // non-null check.
        String firstTemplateText = null;
        String firstTemplateUrl = null;
        boolean firstTemplateBoolean = false;
        String secondTemplateText = null;
        String secondTemplateUrl = null;
        boolean secondTemplateBoolean = false;
        String thirdTemplateText = null;
        String thirdTemplateUrl = null;
        boolean thirdTemplateBoolean = false;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dordavia.ae.model.AETemplateInfo thirdTemplate = this.thirdTemplate;
        com.dordavia.ae.model.AETemplateInfo secondTemplate = this.secondTemplate;
        com.dordavia.ae.model.AETemplateInfo firstTemplate = this.firstTemplate;
        // 0x9 is the third template's bit 0x1 plus the full-refresh bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            // With a null template the url and text stay null, and the boolean is false. getCoverUrl() feeds
            // the image and getName() feeds the caption.
            if (thirdTemplate != null) {
                thirdTemplateUrl = thirdTemplate.getCoverUrl();
                thirdTemplateText = thirdTemplate.getName();
            }
            thirdTemplateBoolean = (thirdTemplate) != (null);
        }
        // 0xa combines the second template's bit 0x2 with 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            if (secondTemplate != null) {
                secondTemplateUrl = secondTemplate.getCoverUrl();
                secondTemplateText = secondTemplate.getName();
            }
            secondTemplateBoolean = (secondTemplate) != (null);
        }
        // 0xc combines the first template's bit 0x4 with 0x8. Computing the check before the
        // values gives the same result as the other two blocks.
        if ((dirtyFlags & 0xcL) != 0) {
            firstTemplateBoolean = (firstTemplate) != (null);
            if (firstTemplate != null) {
                firstTemplateUrl = firstTemplate.getCoverUrl();
                firstTemplateText = firstTemplate.getName();
            }
        }
        // The views are updated in a second round with the same masks. After setFirstTemplate with
        // a non-null template the flags are 0x4, and 0x4 & 0xc = 4, so the first card gets true,
        // its cover URL and its name. Because 0x4 & 0xa and 0x4 & 0x9 are 0, the other cards keep
        // their state.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setVisible(this.firstCard, firstTemplateBoolean);
            BindingAdapters.loadImage(this.firstImage, firstTemplateUrl);
            BindingAdapters.setVisible(this.firstText, firstTemplateBoolean);
            TextViewBindingAdapter.setText(this.firstText, firstTemplateText);
        }
        // These are the same steps for the second card. Here the text is set before its
        // visibility, and both are still applied.
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.setVisible(this.secondCard, secondTemplateBoolean);
            BindingAdapters.loadImage(this.secondImage, secondTemplateUrl);
            TextViewBindingAdapter.setText(this.secondText, secondTemplateText);
            BindingAdapters.setVisible(this.secondText, secondTemplateBoolean);
        }
        // For a null third template, the card and caption get false, loadImage gets a null URL and
        // the caption gets null text.
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setVisible(this.thirdCard, thirdTemplateBoolean);
            BindingAdapters.loadImage(this.thirdImage, thirdTemplateUrl);
            BindingAdapters.setVisible(this.thirdText, thirdTemplateBoolean);
            TextViewBindingAdapter.setText(this.thirdText, thirdTemplateText);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): thirdTemplate
        flag 1 (0x2L): secondTemplate
        flag 2 (0x4L): firstTemplate
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Binds a template row layout. The root LinearLayout and the title TextView are tagged views at
 * indexes 0 and 1, and four more views found by id fill indexes 2 to 5 and go to the superclass
 * constructor. Setting the template info marks a dirty bit and requests a rebind; executeBindings
 * then copies the template name into the title.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnero.videoedit.R;
import com.dordavia.ae.model.AETemplateInfo;

public class AeTemplateBinding2 extends VmAeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its slot in the six-slot array that mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ae_root, 2);
        sViewsWithIds.put(R.id.cover, 3);
        sViewsWithIds.put(R.id.imageCover, 4);
        sViewsWithIds.put(com.dordavia.R.id.viewDivider, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout aeRoot;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Bit 0x1 means templateInfo changed and 0x2 means everything must rebind; the starting value
     * of -1 is replaced by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;
    public AeTemplateBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public AeTemplateBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            );
        this.aeRoot = (android.widget.LinearLayout) bindings[0];
        this.aeRoot.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false, so the caller knows it was
        // not handled.
        if (5 == variableId) {
            setTemplateInfo((AETemplateInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplateInfo(@Nullable AETemplateInfo TemplateInfo) {
        this.mTemplateInfo = TemplateInfo;
        synchronized(this) {
            // OR-ing keeps the other pending bits, so several changes made before one rebind are
            // applied together.
            mDirtyFlags |= 0x1L;
        }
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
            // The flags are read and zeroed in one locked step, so a change arriving during
            // execution sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field templateInfo
        AETemplateInfo TemplateInfo = mTemplateInfo;
        // 0x3 matches a new templateInfo or a full invalidation; a null template sets the title
        // text to null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, TemplateInfo != null ? TemplateInfo.getName() : null);
        }
    }
}

/*
 * Shows a tutorial's title and label in two text views. setTutorial stores the tutorial, sets bit
 * 0x1 and asks for a rebind, while invalidateAll sets 0x2. executeBindings copies both texts
 * whenever either bit is set. Unlike the bindings with a view-taking base constructor, the two
 * text views are fields of this class, read from the slots after the base constructor runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Tutorial;

/**
 * Binding of vm_tutorial: one tutorial, its title and label.
 */
public class TutorialBindingImpl extends TutorialBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public final android.widget.TextView labelView;

    public long mDirtyFlags = -1;

    public TutorialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root in 0, the title in 1 and the label in 2, all found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TutorialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views are passed to the base class; this class keeps its own references to the text
        // views below.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.labelView = (android.widget.TextView) bindings[2];
        // Clears the mapping tags of both text views now that they are held in fields.
        this.titleView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full refresh: 0x2 meets the mask 0x3, so both texts are rewritten.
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
        // Id 5 is the tutorial; other ids return false, and a value that is not a Tutorial fails
        // the cast.
        if (5 == variableId) {
            setTutorial((Tutorial) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTutorial(@Nullable Tutorial value) {
        this.mTutorial = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 5 matches the id setVariable accepts.
        notifyPropertyChanged(5);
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
        if ((dirtyFlags & 0x3L) != 0) {
            Tutorial value = this.mTutorial;
            // A null tutorial passes null to both text views, clearing their text; otherwise
            // getTitle goes to the title view and getLabel to the label view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, value != null ? value.getTitle() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, value != null ? value.getLabel() : null);
        }
    }
}

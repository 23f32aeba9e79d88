/*
 * Drives a menu of option rows from a checked flag and a click listener. Bit 0x1 marks the flag,
 * 0x2 the listener and 0x4 a full refresh. Each setter ORs in its bit and asks for a rebind, and
 * executeBindings reruns only the blocks whose mask meets the bits it took. The flag decides
 * whether the first row is shown; the listener goes to the first three rows.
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
 * Binding of pop_more_media: edit, share and delete rows share the listener; edit is hidden for audio.
 */
public class ToggleClickBindingImpl extends PopMoreMediaBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 are found by view id; slots 4 and 5 come from tagged views, which is why
        // only those two and the root have their tags cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_edit, 1);
        sViewsWithIds.put(R.id.ll_share, 2);
        sViewsWithIds.put(R.id.ll_delete, 3);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * Every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1;

    public ToggleClickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root in 0 and five option rows in 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ToggleClickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.fourthOption.setTag(null);
        this.fifthOption.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full refresh: 0x4 meets both masks 0x5 and 0x6, so both blocks run.
            mDirtyFlags = 0x4L;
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
        // Id 9 takes the checked flag and id 4 the listener; other ids return false. A value of
        // the wrong type fails its cast.
        if (9 == variableId) {
            setChecked((Boolean) variable);
        } else if (4 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setChecked(@Nullable Boolean value) {
        this.mChecked = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property ids 9 and 4 match the ids setVariable accepts for each setter.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener value) {
        this.mClick = value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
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
        // Example: setChecked(true) alone leaves flags 0x1; 0x1 & 0x5 is 1 and 0x1 & 0x6 is 0, so
        // only the visibility is updated and the listeners stay as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            Boolean value = this.mChecked;
            // safeUnbox turns a null flag into false, so the first row stays VISIBLE until the
            // flag is true; true makes it GONE, removing its space from the layout.
            this.firstOption.setVisibility(safeUnbox(value) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.view.View.OnClickListener value = this.mClick;
            // The fourth and fifth rows get no listener here; a null listener removes the handlers
            // from the first three.
            this.firstOption.setOnClickListener(value);
            this.secondOption.setOnClickListener(value);
            this.thirdOption.setOnClickListener(value);
        }
    }
}

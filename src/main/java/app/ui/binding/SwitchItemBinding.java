/*
 * Drives two choice texts, btn1080 and btn720, from a selected flag and one shared click listener;
 * titleText, contentLayout and priceText are only exposed. btn1080 and btn720 are found by id,
 * held in this class and taken from indexes 4 and 5. setSelected sets bit 0x1 and setClick sets
 * bit 0x2, and each one requests a rebind. executeBindings applies the selected state to btn1080
 * alone and the listener to both buttons whenever their bit or the 0x4 bit from invalidateAll is
 * set.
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
 * Binding of pop_export_160: the 1080p and 720p choices; 1080p is shown selected for VIP.
 */
public class SwitchItemBinding extends ExportPopupBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Mapping these ids to indexes 4 and 5 lets mapBindings find the buttons without binding
        // tags, so their tags are not cleared below.
        sViewsWithIds.put(R.id.btn_1080, 4);
        sViewsWithIds.put(R.id.btn_720, 5);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    @NonNull
    public final android.widget.TextView btn1080;

    @NonNull
    public final android.widget.TextView btn720;

    public long mDirtyFlags = -1;

    public SwitchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, three superclass views at 1 to 3, and the two buttons at 4 and
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public SwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btn1080 = (android.widget.TextView) bindings[4];
        this.btn720 = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // No setter uses 0x4, so it marks a full refresh; both 0x5 and 0x6 include it.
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
        // Accepted ids are 17 and 4, the same ones the setters notify; any other id returns false,
        // and a value of the wrong type fails its cast.
        if (17 == variableId) {
            setSelected((Boolean) variable);
        } else if (4 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSelected(@Nullable Boolean value) {
        this.mSelected = value;
        synchronized(this) {
            // Bit 0x1 marks the selected flag as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener value) {
        this.mClick = value;
        synchronized(this) {
            // Bit 0x2 marks the listener as changed.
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
        if ((dirtyFlags & 0x5L) != 0) {
            Boolean value = this.mSelected;
            // Only btn1080 follows the flag, and safeUnbox maps null to false. Example: after
            // setSelected(true) the flags are 0x1; 0x1 & 0x5 is nonzero, so btn1080 becomes
            // selected, while 0x1 & 0x6 is 0, so the listeners are left alone.
            this.btn1080.setSelected(safeUnbox(value));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.view.View.OnClickListener value = this.mClick;
            // One listener instance serves both buttons; a null value clears both click handlers.
            this.btn1080.setOnClickListener(value);
            this.btn720.setOnClickListener(value);
        }
    }
}

/*
 * Binds a click listener and an enabled flag to a five-slot row. The container and label go to the
 * parent, while the root, an arrow image and a spacer are kept here. setClick sets bit 0x1,
 * setEnabled sets 0x2 and invalidateAll sets 0x4. executeBindings can then redo only the part that
 * changed: mask 0x5 reinstalls the listener, and mask 0x6 recomputes the flag for the arrow and
 * spacer. The first pass after construction runs both branches, because 0x4 falls in both masks.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util3.BindingAdapters;

public class ToggleItemBinding extends PopExportBinding {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final Space spacer;
    // Bits of the bindings still to apply; the top bit stands for all of them.
    public long dirtyFlags = -1;
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public ToggleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ToggleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No ids are registered, so all five slots come from the layout itself. Slots 1 and 3 go
        // to the parent, and slots 0, 2 and 4 are cast below.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.container.setTag(null);
        this.label.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.arrowImage = (ImageView) bindings[2];
        this.arrowImage.setTag(null);
        this.spacer = (Space) bindings[4];
        this.spacer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x4 stands for a full bind. Each setter ORs in its own bit, so
                // several changes before a pass add up.
                dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 sets the listener and id 17 sets the enabled flag. The value must be an
        // OnClickListener or a Boolean respectively, and any other id returns false.
        if (4 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else if (17 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        java.lang.Boolean enabled = mEnabled;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnabled = false;
        // safeUnbox turns a null Boolean into false. With enabled unset, the value passed on is
        // therefore true, while setEnabled(true) gives false.
        if ((dirtyFlags & 0x6L) != 0) {
            // the arrow and spacer are flagged by the inverse of "enabled"
            androidxDatabindingViewDataBindingSafeUnboxEnabled = !androidx.databinding.ViewDataBinding.safeUnbox(enabled);
        }
        // For example, after setEnabled alone the flags are 0x2, and 0x2 & 0x5 is 0. The listeners
        // are left untouched and only the visibility branch runs.
        if ((dirtyFlags & 0x5L) != 0) {
            this.container.setOnClickListener(click);
            this.label.setOnClickListener(click);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The arrow and spacer receive the same computed value, so they always change
            // together.
            BindingAdapters.setVisibilityFlag(this.arrowImage, androidxDatabindingViewDataBindingSafeUnboxEnabled);
            BindingAdapters.setVisibilityFlag(this.spacer, androidxDatabindingViewDataBindingSafeUnboxEnabled);
        }
    }
}

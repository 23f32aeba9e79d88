/*
 * Copies a log string into labelText inside a root LinearLayout. setLogText stores the value and
 * sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings applies the text when either bit
 * is set. The two views come from slots 0 and 1. They are resolved without any id table and kept
 * in this class, while the parent constructor receives none.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextLabelBinding extends ItemLogTextBinding {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView labelText;
    // Bits of the bindings still to apply; the top bit stands for all of them.
    public long dirtyFlags = -1;
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public TextLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public TextLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Slot 0 must be a LinearLayout and slot 1 a TextView, or these casts throw during
        // construction.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending 0x1. The 0x3 mask still covers it, so the text
                // is applied either way.
                dirtyFlags = 0x2L;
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
        // Only id 5 maps to the log text. Any other id returns false, and a non-String value fails
        // the cast.
        if (5 == variableId) {
            setLogText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogText(@Nullable String LogText) {
        this.mLogText = LogText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
            dirtyFlags = this.dirtyFlags;
            // Taking the flags and zeroing them under the lock means a setLogText that races with
            // this pass sets its bit again. That schedules one more pass instead of losing the
            // update.
            this.dirtyFlags = 0;
        }
        java.lang.String logText = mLogText;
        if ((dirtyFlags & 0x3L) != 0) {
            // When mLogText is null, the label is emptied rather than showing the previous log
            // line.
            TextViewBindingAdapter.setText(this.labelText, logText);
        }
    }
}

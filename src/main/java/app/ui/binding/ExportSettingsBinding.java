/*
 * Shows a number followed by " Mbps" in titleText. setCheckedId stores an Integer and sets bit
 * 0x1, invalidateAll sets 0x2, and executeBindings builds and writes the string when either bit is
 * set. The layout has twelve slots. The two radio groups, their six radio buttons and the two
 * switches are found by id. Slot 1 (titleText) and slot 0 (the root) are found without one. The
 * id-mapped views are only handed to the parent; the title is the one binding applied here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnero.videoedit.R;

public class ExportSettingsBinding extends AdvanceConfigFragmentBinding {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    @NonNull
    public final LinearLayout rootLayout;
    // Bits of the bindings still to apply; the top bit stands for all of them.
    public long dirtyFlags = -1;
    
    static {
        sIncludes = null;
        // Ids fill slots 2 through 11. The parent constructor takes them in its own parameter
        // order, not slot order. For example, slot 8 comes before slot 7, and slot 11 before slot
        // 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_camera, 2);
        sViewsWithIds.put(R.id.rb_camera_1080, 3);
        sViewsWithIds.put(R.id.rb_camera_720, 4);
        sViewsWithIds.put(R.id.switch2, 5);
        sViewsWithIds.put(R.id.rg_export, 6);
        sViewsWithIds.put(R.id.rb_export_4k, 7);
        sViewsWithIds.put(R.id.rb_export_1080, 8);
        sViewsWithIds.put(R.id.rb_export_720, 9);
        sViewsWithIds.put(R.id.rb_export_540, 10);
        sViewsWithIds.put(R.id.switch1, 11);
    }
    public ExportSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ExportSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view the layout puts in that slot, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.Switch) bindings[11]
            , (android.widget.Switch) bindings[5]
            );
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 discards a pending 0x1, which does no harm because both bits lead
                // to the same title update.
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
        // Id 1 is the only variable. A non-Integer value fails the cast, and any other id returns
        // false.
        if (1 == variableId) {
            setCheckedId((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckedId(@Nullable java.lang.Integer CheckedId) {
        this.mCheckedId = CheckedId;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
        java.lang.Integer checkedId = mCheckedId;
        java.lang.String checkedIdJavaLangStringMbps = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // This is plain string concatenation. A checkedId of 8 gives "8 Mbps", and a null
            // checkedId gives "null Mbps". The first full bind runs before any setCheckedId, so it
            // writes the null case.
            checkedIdJavaLangStringMbps = (checkedId) + (" Mbps");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, checkedIdJavaLangStringMbps);
        }
    }
}

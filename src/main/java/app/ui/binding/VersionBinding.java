/*
 * Shows a version string in one text view. setText stores the string, sets bit 0x1 and asks for a
 * rebind, while invalidateAll sets 0x2. executeBindings writes the stored string to the view when
 * either bit is set. The text view is held in a field of this class rather than passed to the base
 * constructor.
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
 * Binding of fragment_about_us: shows the version name.
 */
public class VersionBinding extends AboutUsFragmentBinding {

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
    public final android.widget.TextView versionText;

    /**
     * Every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1;

    public VersionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root in 0 and the version text in 1, both found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public VersionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Read from slot 1 after the base constructor, since no views are passed to it.
        this.versionText = (android.widget.TextView) bindings[1];
        this.versionText.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 16 is the text; other ids return false. A value that is not a String fails the cast.
        if (16 == variableId) {
            setText((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setText(@Nullable String value) {
        this.mText = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 16 matches the id accepted by setVariable.
        notifyPropertyChanged(16);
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
        // Example: after setText alone the flags taken are 0x1, and 0x1 & 0x3 is nonzero, so the
        // view is updated. The string goes in unchanged, and null clears the text.
        if ((dirtyFlags & 0x3L) != 0) {
            String value = this.mText;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, value);
        }
    }
}

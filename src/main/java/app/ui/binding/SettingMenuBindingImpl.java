/*
 * Fills one settings row from a SettingMenu: its menu name goes into nameView and its sub hint
 * into hintView. icon, the two lines and arrow are only exposed. nameView and hintView belong to
 * this class rather than the superclass and come from indexes 5 and 6 of the mapped array. setMenu
 * sets bit 0x1 and requests a rebind, and executeBindings writes both texts together whenever that
 * bit or the 0x2 bit from invalidateAll is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.setting.SettingMenu;

/**
 * Binding of vm_setting_item: one settings row; name and hint come from the menu.
 */
public class SettingMenuBindingImpl extends SettingItemBinding2 {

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
    public final android.widget.TextView nameView;

    @NonNull
    public final android.widget.TextView hintView;

    public long mDirtyFlags = -1;

    public SettingMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indexes 0 through 6; the last two are the texts held by this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public SettingMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These two fields are assigned here and not in the superclass, so they must be set before
        // the setTag calls below use them.
        this.nameView = (android.widget.TextView) bindings[5];
        this.hintView = (android.widget.TextView) bindings[6];
        this.icon.setTag(null);
        this.topLine.setTag(null);
        this.bottomLine.setTag(null);
        this.arrow.setTag(null);
        this.nameView.setTag(null);
        this.hintView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is not the menu bit, yet it passes the 0x3 test in executeBindings, so it forces
            // a full refresh.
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
        // Only id 5 is taken; a value that is not a SettingMenu fails the cast, and any other id
        // returns false.
        if (5 == variableId) {
            setMenu((SettingMenu) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setMenu(@Nullable SettingMenu value) {
        this.mMenu = value;
        synchronized(this) {
            // Bit 0x1 marks the menu as changed; the texts change only on the next
            // executeBindings.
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both texts share one test, so any menu change rewrites both. A null menu, for example
        // before setMenu is ever called, sets both texts to null.
        if ((dirtyFlags & 0x3L) != 0) {
            SettingMenu value = this.mMenu;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, value != null ? value.getMenuName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, value != null ? value.getSubHint() : null);
        }
    }
}

/*
 * Shows a SettingMenu's name and sub-hint in two text views of a settings row. setMenu and
 * invalidateAll set dirty bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings then swaps the bits out under the same lock, reads the menu outside it and
 * writes both text views. Three further views are looked up by id and handed to the superclass.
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

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.setting.SettingMenu;

public class SettingMenuBinding extends SettingItemBinding {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        // view_1, view_2 and view_3 go to slots 3, 4 and 5; slots 0 to 2 are the tagged root and
        // two text views, six slots in all for mapBindings.
        sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.view_1, 3);
            sViewsWithIds.put(R.id.view_2, 4);
            sViewsWithIds.put(R.id.view_3, 5);
    }
    
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView menuNameView;
    @NonNull
    public final TextView subHintView;
    
    public SettingMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public SettingMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            );
        
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuNameView = (TextView) bindings[1];
        this.menuNameView.setTag(null);
        this.subHintView = (TextView) bindings[2];
        this.subHintView.setTag(null);
        setRootTag(root);
        // The field initialiser has already set mDirtyFlags to all ones; this drops the flags to
        // the full-rebind bit 2, so the first pass writes both views.
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            if (mDirtyFlags != 0){
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this){
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 5 is the only one accepted, the same id setMenu notifies; other ids return false,
            // and a value that is not a SettingMenu throws ClassCastException.
            if (5 == variableId) {
                setMenu((SettingMenu) variable);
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
        synchronized (this){
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String menuSubHint = null;
        java.lang.String menuMenuName = null;
        SettingMenu menu = mMenu;
        
        // Either bit in 0x3 triggers the read: after setMenu the flags hold at least 1, and 1 & 3
        // = 1. A null menu leaves both strings null, and they are still written, so the views show
        // no text.
        if ((dirtyFlags & 0x3L) != 0) {
                
                if(menu != null) {
                    // read menu.menuName
                    menuMenuName = menu.getMenuName();
                    // read menu.subHint
                    menuSubHint = menu.getSubHint();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.menuNameView, menuMenuName);
            TextViewBindingAdapter.setText(this.subHintView, menuSubHint);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    // 0x1: menu changed, 0x2: full rebind requested
    
    @Override
    public void setMenu(@Nullable SettingMenu Menu) {
        this.mMenu = Menu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 5 are told first, then the rebind that applies the new menu to the
        // views is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
}

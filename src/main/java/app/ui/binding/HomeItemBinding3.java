/*
 * Fills a list item's icon and name from a HomeItem. setItem and invalidateAll set dirty bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits in one locked step, reads the item outside the lock and writes both views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnero.videoedit.home.HomeItem;
import com.telrolin.frame.widget.layout.ClickLinearLayout;

import app.util3.BindingAdapters;

public class HomeItemBinding3 extends HomeToolItemBinding {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    @NonNull
    public final ClickLinearLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameView;
    
    public HomeItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots from the tagged views under root: slot 0 is the root
        // layout, 1 the icon and 2 the name; sViewsWithIds is null because no extra id lookups are
        // needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public HomeItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        
        this.rootLayout = (ClickLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        setRootTag(root);
        // Field initialisers have already set mDirtyFlags to all ones by this point; this call
        // replaces that with 2, the full-rebind bit, so the first pass writes both views.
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
            // Only id 5 is handled, the same id setItem passes to notifyPropertyChanged; a value
            // that is not a HomeItem throws ClassCastException, and any other id returns false.
            if (5 == variableId) {
                setItem((HomeItem) variable);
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
        int itemIcon = 0;
        java.lang.String itemName = null;
        HomeItem item = mItem;
        
        // Mask 0x3 covers both bits, so a new item or a full rebind triggers the read; right after
        // construction the flags are 2, and 2 & 3 = 2, which is non-zero. A null item leaves icon
        // 0 and name null, and these are still passed to the views below.
        if ((dirtyFlags & 0x3L) != 0) {
                
                if(item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.icon
                    itemIcon = item.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageRes(this.iconView, itemIcon);
            TextViewBindingAdapter.setText(this.nameView, itemName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    // 0x1: item changed, 0x2: full rebind requested
    
    @Override
    public void setItem(@Nullable HomeItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
}

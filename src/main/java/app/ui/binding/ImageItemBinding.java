/*
 * Binds a layout whose root is a ConstraintLayout holding one image view, with no variables to
 * apply. Its dirty flags only mark whether a rebind is pending: invalidateAll sets them and
 * requests one, and executeBindings just clears them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordavia.R;

public class ImageItemBinding extends ToolsImageBinding {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        // R.id.image is found by its id and placed in slot 1 of the two-slot array that
        // mapBindings builds; slot 0 is the tagged root.
        sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.image, 1);
    }
    
    @NonNull
    public final ConstraintLayout rootLayout;
    
    public ImageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image view from slot 1 goes to the superclass constructor instead of a field
        // declared here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    public void executeBindings() {
        // No view is updated; clearing the flags under the lock is what makes hasPendingBindings
        // report false afterwards.
        synchronized (this){
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void invalidateAll() {
        synchronized (this){
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

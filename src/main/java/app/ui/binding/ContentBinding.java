/*
 * Resolves three views out of the root by id and passes two TextViews up to its superclass. It
 * tracks one dirty-flag word under this object's lock. Because setVariable stores nothing, a
 * rebind only clears that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public class ContentBinding extends FragmentFaqDetailBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array: id q goes to slot 1 and id a to slot 2, while
   * slot 0 holds the root container.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.q, 1);
    sViewsWithIds.put(R.id.a, 2);
  }
  // views
  @NonNull
  public final LinearLayout container;

  public ContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a three-slot array from the root tree, and the other constructor reads the
    // views from it by slot.
    this(bindingComponent, root, ContentBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 (id a) is passed ahead of slot 1 (id q); both are TextViews, so swapping them would
    // still compile.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    // Field initializers ran right after super and left mDirtyFlags at all ones. This resets it to
    // 1 and requests a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag under the same lock the writers use. It returns true from construction until
    // executeBindings runs, and again after each invalidateAll.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only clears the flag; nothing is copied into the views.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}

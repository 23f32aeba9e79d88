/*
 * Concrete binding for the article player screen. It maps the inflated view tree into a three-slot
 * array and hands the player view and the back button to the ArticlePlayerFragmentBinding
 * superclass. It keeps only the root layout itself. It declares no variables, so its dirty-flag
 * cycle is minimal: construction marks it dirty and requests a rebind, and executeBindings only
 * clears the flags without writing to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.player.ArticlePlayer;

public class ArticlePlayerBinding extends ArticlePlayerFragmentBinding {
  @androidx.annotation.Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The values are indices into the bindings array. Slot 0 is the root layout, which needs no
   * entry. btn_back comes from com.dordavia.R, not the app's R.
   */
  @androidx.annotation.Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.player, 1);
    sViewsWithIds.put(com.dordavia.R.id.btn_back, 2);
  }

  /**
   * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll replaces it
   * with the single full-rebind bit.
   */
  public long mDirtyFlags = -1;

  @androidx.annotation.NonNull
  public final ConstraintLayout rootLayout;

  public ArticlePlayerBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // mapBindings walks the tree once and fills slots 0 to 2, so the count of 3 must exceed the
    // largest index in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ArticlePlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageButton) bindings[2]
        , (ArticlePlayer) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's own tag is cleared, then setRootTag tags root with this binding, so a later
    // lookup on that view returns this object.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings true until executeBindings zeroes it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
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
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    // With no variables declared, every id is reported as set and the value is discarded.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

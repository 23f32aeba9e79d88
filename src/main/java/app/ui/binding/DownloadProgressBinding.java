/*
 * Binds the download progress popup by mapping the root and four id-tagged child views into the
 * parent class's fields. The two-argument constructor scans the tree through sViewsWithIds and
 * passes the array to the three-argument one, which marks everything dirty. No variables are
 * bound, so executeBindings only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordavia.R;

public class DownloadProgressBinding extends DownloadVideoPopupBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.view_content, 1);
    sViewsWithIds.put(com.solnero.videoedit.R.id.download_progress, 2);
    sViewsWithIds.put(com.solnero.videoedit.R.id.tv_progress, 3);
    sViewsWithIds.put(com.solnero.videoedit.R.id.btn_close, 4);
  }

  /**
   * Starts with every bit set, until the constructor's invalidateAll narrows it to 0x1.
   */
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public DownloadProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public DownloadProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the parent constructor's parameter order, not slot order, so slot 4 comes
    // first. Reordering either side puts a view into the wrong field or throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[4]
        , (com.solnero.videoedit.view.CircularProgressView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.FrameLayout) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

/*
 * Binding for a layout with a LinearLayout root, a ProgressBar and a WebView. It passes the two
 * child views to the base class and binds nothing else. dirtyFlags only marks a pending rebind:
 * invalidateAll sets bit 0, executeBindings clears it, and hasPendingBindings reports whether it
 * is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public class ProgressWebBindingImpl extends WebPageBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The progress bar id goes to slot 1 and the web view id to slot 2, matching the constructor's
   * casts, while slot 0 holds the root.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.top_progress, 1);
    sViewsWithIds.put(R.id.webview, 2);
  }

  public long dirtyFlags = -1L;

  @NonNull
  public final LinearLayout rootLayout;

  public ProgressWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots are needed: the root, the progress bar and the web view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ProgressWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[1]
        , (WebView) bindings[2]
        );
    this.rootLayout = ((LinearLayout) bindings[0]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Returns true only between invalidateAll and the next executeBindings.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable is watched and this is never asked to rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // nothing is bound in this layout, only clear the pending state
    synchronized(this) {
        dirtyFlags = 0;
    }
  }
}

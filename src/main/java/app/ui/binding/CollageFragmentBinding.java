/*
 * Concrete binding for the collage home tab. It maps twelve views of the inflated tree into an
 * array and passes them to HomeFragmentBinding3 in that constructor's parameter order. It carries
 * one variable, the click listener. Construction marks the binding dirty and asks the
 * ViewDataBinding base to schedule a pass. executeBindings then only clears the flags. setClick
 * only stores the listener, so nothing in this class pushes it onto a view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.dordavia.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CollageFragmentBinding extends HomeFragmentBinding3 {
  @androidx.annotation.Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @androidx.annotation.Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The imported R is com.dordavia.R, so swipeRefreshLayout and tv_text resolve there, while the
    // other ids come from com.solnero.videoedit.R. Slot 0 is the root and has no entry.
    sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
    sViewsWithIds.put(com.solnero.videoedit.R.id.collageScrollLayout, 2);
    sViewsWithIds.put(com.solnero.videoedit.R.id.test, 3);
    sViewsWithIds.put(com.solnero.videoedit.R.id.recyclerView, 4);
    sViewsWithIds.put(com.solnero.videoedit.R.id.tablayout, 5);
    sViewsWithIds.put(com.solnero.videoedit.R.id.viewpager, 6);
    sViewsWithIds.put(com.solnero.videoedit.R.id.nets, 7);
    sViewsWithIds.put(com.solnero.videoedit.R.id.view_tehui, 8);
    sViewsWithIds.put(com.solnero.videoedit.R.id.view, 9);
    sViewsWithIds.put(R.id.tv_text, 10);
    sViewsWithIds.put(com.solnero.videoedit.R.id.tvTime, 11);
  }

  /**
   * Starts at -1 so every bit counts as dirty before the constructor's invalidateAll narrows it to
   * 0x2.
   */
  public long mDirtyFlags = -1;

  public CollageFragmentBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // Twelve slots cover indices 0 to 11 from the static map. A new id needs an entry there and a
    // larger count here, or its slot falls outside the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public CollageFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass parameter order, not slot order: slot 2 goes first and slot
    // 0 fourth. A layout whose view at a slot has a different type throws ClassCastException
    // during construction.
    super(bindingComponent, root, 0
        , (CoordinatorLayout) bindings[2]
        , (NestedScrollView) bindings[7]
        , (RecyclerView) bindings[4]
        , (FrameLayout) bindings[0]
        , (SwipeRefreshLayout) bindings[1]
        , (MagicIndicator) bindings[5]
        , (AppBarLayout) bindings[3]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (LottieAnimationView) bindings[9]
        , (RelativeLayout) bindings[8]
        , (ViewPager) bindings[6]
        );
    // The inherited container view has its tag cleared, and root is tagged with this binding,
    // before invalidateAll schedules the first pass.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full rebind. hasPendingBindings reports true from here until
        // executeBindings sets the flags back to 0.
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
      // 4 is the variable id of the click listener
      if (4 == variableId) {
            // A value that is not a View.OnClickListener, such as a String, throws
            // ClassCastException on this cast. Any other id skips this branch and returns false.
            setClick((View.OnClickListener) variable);
      }
      else {
        variableSet = false;
      }
          return variableSet;
  }

  @Override
  public void setClick(@androidx.annotation.Nullable View.OnClickListener Click) {
    // Only the inherited mClick changes. No dirty bit is set and no rebind is requested, and
    // executeBindings writes nothing to views either.
    this.mClick = Click;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

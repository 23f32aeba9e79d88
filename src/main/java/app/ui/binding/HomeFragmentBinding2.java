/*
 * Concrete binding for the home fragment layout, with one variable, a click listener, which it
 * applies to the top and bottom layouts. mapBindings fills 25 slots from the id table and layout
 * tags. The second constructor passes those slots to HomeFragmentBinding in that class's parameter
 * order, then clears the tags of three layouts. setClick, called directly or through setVariable,
 * stores the listener, raises dirty bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x2. executeBindings snapshots and clears the flags under the lock, then sets the listener on
 * both layouts if either bit was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordavia.R;

public class HomeFragmentBinding2 extends HomeFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The imported R is com.dordavia.R, so swipeRefreshLayout and tv_text come from that
        // package, and every other id is qualified with com.solnero.videoedit.R. Slots 0 to 2 are
        // found by layout tag, not by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(com.solnero.videoedit.R.id.collageScrollLayout, 4);
        sViewsWithIds.put(com.solnero.videoedit.R.id.test, 5);
        sViewsWithIds.put(com.solnero.videoedit.R.id.header, 6);
        sViewsWithIds.put(com.solnero.videoedit.R.id.cv_banner_container, 7);
        sViewsWithIds.put(com.solnero.videoedit.R.id.commonBanner, 8);
        sViewsWithIds.put(com.solnero.videoedit.R.id.imageView2, 9);
        sViewsWithIds.put(com.solnero.videoedit.R.id.imageView3, 10);
        sViewsWithIds.put(com.solnero.videoedit.R.id.view_draft, 11);
        sViewsWithIds.put(com.solnero.videoedit.R.id.btn_more, 12);
        sViewsWithIds.put(com.solnero.videoedit.R.id.rv_draft, 13);
        sViewsWithIds.put(com.solnero.videoedit.R.id.btn_tool_more, 14);
        sViewsWithIds.put(com.solnero.videoedit.R.id.recyclerViewTool, 15);
        sViewsWithIds.put(com.solnero.videoedit.R.id.tablayout, 16);
        sViewsWithIds.put(com.solnero.videoedit.R.id.view_bottom_root, 17);
        sViewsWithIds.put(com.solnero.videoedit.R.id.viewpager, 18);
        sViewsWithIds.put(com.solnero.videoedit.R.id.nets, 19);
        sViewsWithIds.put(com.solnero.videoedit.R.id.view_tehui, 20);
        sViewsWithIds.put(com.solnero.videoedit.R.id.view, 21);
        sViewsWithIds.put(R.id.tv_text, 22);
        sViewsWithIds.put(com.solnero.videoedit.R.id.tvTime, 23);
        sViewsWithIds.put(com.solnero.videoedit.R.id.view_bottom, 24);
    }

    /**
     * 25 is the highest slot in the table, 24, plus one.
     */
    public HomeFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public HomeFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are cast from their slots in the superclass's parameter order; for instance, the
        // root RelativeLayout in slot 0 is the thirteenth argument. A view whose real type differs
        // from its cast fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.telrolin.frame.widget.layout.ClickLinearLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (com.telrolin.frame.widget.layout.ClickLinearLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (com.wenld.wenldbanner.WenldBanner) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[16]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (com.airbnb.lottie.LottieAnimationView) bindings[21]
            , (android.view.View) bindings[24]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.viewpager.widget.ViewPager) bindings[18]
            );
        // toolbarLayout's tag is cleared like the others, but executeBindings never sets a listener on it.
        this.topLayout.setTag(null);
        this.toolbarLayout.setTag(null);
        this.bottomLayout.setTag(null);
        // Associates the root view with this binding before the first invalidateAll schedules
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 1 instead of ORing it in, so a pending click bit is replaced. The
                // click is still applied, because executeBindings tests mask 0x3, which includes
                // bit 1.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 4 is the variable id for click. Any other id changes nothing and returns false.
            if (4 == variableId) {
                setClick((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // ORs in bit 0 under the same lock that executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 4 before scheduling the rebind that will apply the
        // listener.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under one lock means a setter called while the views
            // are being updated sets a fresh bit for the next pass rather than losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickJavaLangObjectNull = this.mClick;

        // Example: after only setClick, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both
        // layouts get the listener. A null mClick is passed through as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            this.topLayout.setOnClickListener(clickJavaLangObjectNull);
            this.bottomLayout.setOnClickListener(clickJavaLangObjectNull);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}

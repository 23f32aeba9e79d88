/*
 * Connects the views of one layout to the fields of WorkParentFragmentBinding, with no variables
 * and no binding expressions. The root-only constructor collects eight views through mapBindings
 * and passes them to the superclass in index order. It then clears their binding tags, registers
 * this binding on the root and calls invalidateAll to queue a first rebind. That rebind,
 * executeBindings, only takes and clears the dirty flag, so the views keep whatever state other
 * code gives them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

/**
 * Binding of fragment_work_parent: the draft/work menu over the pager.
 */
public class MainMenuBinding extends WorkParentFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 3 and 5 are located by id and not by binding tag, which is why those two views
        // are absent from the tag clearing in the constructor.
        sViewsWithIds.put(R.id.menu_draft, 3);
        sViewsWithIds.put(R.id.menu_work, 5);
    }

    @NonNull
    public final android.widget.FrameLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1 and
     * executeBindings brings it to 0.
     */
    public long mDirtyFlags = -1;

    public MainMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 covers indexes 0 through 7, each of which is cast in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public MainMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removing the tags drops the layout's binding markers from the views; setRootTag then
        // stores this binding on the root so DataBindingUtil can find it from that view.
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.animationView.setTag(null);
        this.radioGroup.setTag(null);
        this.rootLayout.setTag(null);
        this.viewPager.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
            // Snapshot-and-clear is the whole rebind here: no view is written, and
            // hasPendingBindings reports false afterwards.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Wires one click listener to four share buttons. setClick stores the listener, sets bit 0x1 and
 * asks for a rebind, while invalidateAll sets the full-refresh bit 0x2. executeBindings attaches
 * the stored listener to all four buttons whenever either bit is set. The buttons are told apart
 * only by which view the shared listener receives.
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
 * Binding of v161_share_url_pop: the four share targets share the listener.
 */
public class TitleBarBindingImpl extends ShareUrlPopBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The four buttons are found by view id into slots 1 to 4, which the other constructor
        // passes on as shareCopy, shareMoments, shareQq and shareWechat.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_share_copy_link, 1);
        sViewsWithIds.put(R.id.btn_share_wechat_friend, 2);
        sViewsWithIds.put(R.id.btn_share_qq, 3);
        sViewsWithIds.put(R.id.btn_share_wechat, 4);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * Every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1;

    public TitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root in 0 and the four buttons found by id in 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public TitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telrolin.frame.widget.title.ImageTextView) bindings[1]
            , (com.telrolin.frame.widget.title.ImageTextView) bindings[2]
            , (com.telrolin.frame.widget.title.ImageTextView) bindings[3]
            , (com.telrolin.frame.widget.title.ImageTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root carried a mapping tag; the buttons were found by id, so their tags are
        // left alone.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 alone meets the mask 0x3, so it reruns the only block in executeBindings.
            mDirtyFlags = 0x2L;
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
        // Only variable id 4 is accepted; anything else returns false. A value that is not a click
        // listener fails the cast.
        if (4 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener value) {
        this.mClick = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 4 matches the id setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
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
            mDirtyFlags = 0;
        }
        // 0x3 covers the click bit and the full-refresh bit, so either triggers the block. A null
        // listener is handed to all four buttons, which removes their handlers.
        if ((dirtyFlags & 0x3L) != 0) {
            android.view.View.OnClickListener value = this.mClick;
            this.shareCopy.setOnClickListener(value);
            this.shareMoments.setOnClickListener(value);
            this.shareQq.setOnClickListener(value);
            this.shareWechat.setOnClickListener(value);
        }
    }
}

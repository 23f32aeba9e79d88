/*
 * Attaches one click listener to seven views of a share layout that also holds a video player: six
 * LinearLayout entries and a QR code image. setClick stores the listener and sets bit 0x1,
 * invalidateAll sets bit 0x2, and both request a rebind. executeBindings clears the flags under
 * the lock and sets the listener on each of the seven views. The player, the share row and the
 * text view in slots 8 to 10 get no binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VideoPlayBinding extends FragmentSharePlayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views have ids but no expressions and take slots 8 to 10 of the 11-slot
        // array.
        sViewsWithIds.put(com.solnero.videoedit.R.id.xjplayer, 8);
        sViewsWithIds.put(com.solnero.videoedit.R.id.ll_share, 9);
        sViewsWithIds.put(com.solnero.videoedit.R.id.tv_one_more, 10);
    }


    public VideoPlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 slots are filled as follows: the root at 0, the seven tagged clickable views at 1
        // to 7, and the id-located views at 8 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public VideoPlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, so each cast names its slot
        // explicitly; for example, slot 6 goes first.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (com.solnero.videoedit.player.XjVideoPlayer) bindings[8]
        );
        // Only the seven clickable views and the root carried tags, and clearing them removes the
        // markers that mapBindings used.
        this.llWechat.setTag(null);
        this.llQq.setTag(null);
        this.llCopyLink.setTag(null);
        this.llSave.setTag(null);
        this.llMore.setTag(null);
        this.ivQrCode.setTag(null);
        this.llPoster.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind; together with bit 0x1 from setClick it forms the 0x3
            // mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted; any other id returns false.
        if (4 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.click = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a setClick during this pass
            // schedules another pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener click = this.click;
        // Either bit sets the same listener, possibly null, on all seven views, so the listener
        // must branch on which view was clicked.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llWechat.setOnClickListener(click);
            this.llQq.setOnClickListener(click);
            this.llCopyLink.setOnClickListener(click);
            this.llSave.setOnClickListener(click);
            this.llMore.setOnClickListener(click);
            this.ivQrCode.setOnClickListener(click);
            this.llPoster.setOnClickListener(click);
        }
    }

}

/*
 * Binds a short-video list item: a cover thumbnail, an icon, a text view showing the formatted
 * creation time, plus a card and a time view found by id. The setters store the click listener and
 * video info and mark dirty bits. executeBindings then reapplies only the parts whose bits are
 * set, loading the cover through BindingAdapters and formatting getCreateTime with TimeUtils. The
 * click listener goes on both the thumbnail and the icon.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.util3.BindingAdapters;
import app.util3.TimeUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnero.videoedit.R;
import com.dordavia.api.IShortVideoInfo;

public class ShortVideoBinding extends VmDraftBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 are found by id; slots 0 to 3 carry layout tags, which the constructor
        // clears.
        sViewsWithIds.put(R.id.iv_parent, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * Bit 0x2 marks a new click listener, 0x4 new video info and 0x8 a full rebind.
     */
    public long mDirtyFlags = -1L;
    public ShortVideoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ShortVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.thumbnailView.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Ids 10, 4 and 5 select the selected flag, the click listener and the video info; any
        // other id returns false.
        if (10 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (4 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setShortVideoInfo((IShortVideoInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        // The value is only stored: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.mSelected = Selected;
    }

    @Override
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setShortVideoInfo(@Nullable IShortVideoInfo ShortVideoInfo) {
        this.mShortVideoInfo = ShortVideoInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String videoInfoTimeStrTime = null;
        String shortVideoInfoGetCover = null;
        long shortVideoInfoGetCreateTime = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags under the lock lets a setter that runs mid-execution
            // mark a bit for the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewmodelClick = mClick;
        IShortVideoInfo viewmodelShortVideoInfo = mShortVideoInfo;
        // 0xc matches new video info or a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                // With null info the cover stays null and the time stays 0, and the 0 is still
                // formatted and shown.
                if(viewmodelShortVideoInfo != null) {
                    shortVideoInfoGetCover = viewmodelShortVideoInfo.getCover();
                    shortVideoInfoGetCreateTime = viewmodelShortVideoInfo.getCreateTime();
                }

                // creation time shown as text
                videoInfoTimeStrTime = TimeUtils.formatDateTimeMinute(shortVideoInfoGetCreateTime);
            }
        }
        // 0xa matches a new listener or a full rebind. Example: after setClick alone the flags are
        // 0x2, so only the listeners are reapplied and the cover and text are left as they were.
        if ((dirtyFlags & 0xaL) != 0) {
            this.thumbnailView.setOnClickListener(viewmodelClick);
            this.iconView.setOnClickListener(viewmodelClick);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The title view receives the formatted creation time, not a name.
            BindingAdapters.loadImage(this.thumbnailView, shortVideoInfoGetCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, videoInfoTimeStrTime);
        }
    }
}

/*
 * Loads the cover of an IShortVideoInfo into the image view of a card item through
 * BindingAdapters.loadImage. setShortVideoInfo stores the object, sets bit 0x1 and requests a
 * rebind, and invalidateAll sets 0x2. executeBindings snapshots and clears the flags under the
 * lock and, if either bit is set, reads the cover and passes it on. Slots 0 and 1 are the tagged
 * card and cover kept here; slots 2 to 4 are found by id and go to the superclass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.dordavia.api.IShortVideoInfo;

import app.util3.BindingAdapters;

public class VideoInfoItemBinding extends HomeDraftBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // The untagged views with these ids fill slots 2 to 4, so five slots are mapped in all.
        viewsWithIds.put(R.id.view_1, 2);
        viewsWithIds.put(R.id.tv_time, 3);
        viewsWithIds.put(R.id.btn_add, 4);
    }
    // pending rebind bits
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView coverImage;

    public VideoInfoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    public VideoInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order 4, 3, 2 follows the superclass parameters.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[2]
            );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        // The cover image is held in this class and is the only view that executeBindings writes.
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means a full invalidate; together with 0x1 it forms the 0x3 mask.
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
            // Id 5 matches the notifyPropertyChanged call in the setter; the cast throws
            // ClassCastException on a value of another type.
            if (5 == variableId) {
                setShortVideoInfo((com.dordavia.api.IShortVideoInfo) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setShortVideoInfo(@Nullable com.dordavia.api.IShortVideoInfo shortVideoInfo) {
        this.mShortVideoInfo = shortVideoInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shortVideoInfoCover = null;
        // The field is read once into a local, so both checks use the same object even if the
        // field is replaced meanwhile.
        com.dordavia.api.IShortVideoInfo shortVideoInfo = this.mShortVideoInfo;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no info set, the cover stays null and loadImage is still called with null.
                if (shortVideoInfo != null) {
                    // read shortVideoInfo.cover
                    shortVideoInfoCover = shortVideoInfo.getCover();
                }
        }
        // Uses the same mask as the read above, so the read and the write always run together.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadImage(this.coverImage, shortVideoInfoCover);
        }
    }
}

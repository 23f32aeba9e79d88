/*
 * Binds one list item layout to a Media, a checked Boolean and a click listener. The media's name
 * goes into textOne, the checked value shows or hides imageOne, and the listener is put on
 * imageOne, imageThree, imageFour and textThree. Each setter stores its value, sets its own bit in
 * mDirtyFlags, notifies observers and requests a rebind. executeBindings then takes and clears the
 * flags under the lock and updates only the views whose bit, or the 0x8 bit from invalidateAll, is
 * set. The flags are shared between the setters and the rebind, which is why every access to them
 * is synchronized.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.works.Media;

/**
 * Binding of vm_media: one work item; the name and cover come from the media, the action views share the listener.
 */
public class MediaItemBinding extends VmMediaBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_delete, 1);
        // Indexes 1, 3, 5 and 10 are reached by id; the other nine child views come from binding
        // tags, and only those nine have their tags cleared below.
        sViewsWithIds.put(R.id.more, 3);
        sViewsWithIds.put(R.id.save, 5);
        sViewsWithIds.put(R.id.remake, 10);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public long mDirtyFlags = -1;

    public MediaItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 14 covers indexes 0 through 13, all cast in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public MediaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageTwo.setTag(null);
        this.card.setTag(null);
        this.container.setTag(null);
        this.imageFive.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        this.imageSix.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // No setter uses bit 0x8, and every test in executeBindings includes it, so one rebind
            // after this call refreshes all three bindings.
            mDirtyFlags = 0x8L;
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
        // The accepted ids match the ones the setters pass to notifyPropertyChanged; any other id
        // returns false to say the variable was not taken, and a value of the wrong type fails its
        // cast with a ClassCastException.
        if (5 == variableId) {
            setMedia((Media) variable);
        } else if (10 == variableId) {
            setChecked((Boolean) variable);
        } else if (4 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setMedia(@Nullable Media value) {
        this.mMedia = value;
        synchronized(this) {
            // Bit 0x1 marks the media as changed; the text itself is written only when
            // executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable Boolean value) {
        this.mChecked = value;
        synchronized(this) {
            // Bit 0x2 marks the checked value as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener value) {
        this.mClick = value;
        synchronized(this) {
            // Bit 0x4 marks the listener as changed.
            mDirtyFlags |= 0x4L;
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 is the media bit 0x1 plus the full-refresh bit 0x8. Example: after only setChecked
        // the flags are 0x2, 0x2 & 0x9 is 0, and textOne is left alone. A null media writes null
        // text.
        if ((dirtyFlags & 0x9L) != 0) {
            Media value = this.mMedia;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOne, value != null ? value.getName() : null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            Boolean value = this.mChecked;
            // safeUnbox turns a null Boolean into false, so an unset checked value hides imageOne
            // with GONE, which also frees its space.
            this.imageOne.setVisibility(safeUnbox(value) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.view.View.OnClickListener value = this.mClick;
            // The same listener instance serves all four views; passing null removes the click
            // handler from each of them.
            this.imageOne.setOnClickListener(value);
            this.imageThree.setOnClickListener(value);
            this.imageFour.setOnClickListener(value);
            this.textThree.setOnClickListener(value);
        }
    }
}

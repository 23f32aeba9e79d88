/*
 * Concrete binding for an audio item layout. Its constructor maps the hierarchy into eight slots
 * and hands seven views to the superclass. Three variables feed it: a click listener, a Media and
 * a selected flag. setClick and setMedia store their value, set a dirty bit and request a rebind.
 * executeBindings later reads and clears those bits under the lock, then updates only the views
 * whose inputs changed: the listener goes to five views and Media.getTime() goes to the duration
 * text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.works.Media;

public class VmAudioBinding2 extends VmAudioBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The view with tv_create_time carries no binding tag, so it is placed in slot 7 by id;
        // slots 1 to 6 are the tagged views and slot 0 is the root.
        viewsWithIds.put(R.id.tv_create_time, 7);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


    public VmAudioBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Eight slots: slot 0 is the root, slots 1 to 6 are the tagged views and slot 7 is the
      // id-mapped view.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    public VmAudioBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views, so that only the root keeps a
        // binding tag, set by setRootTag.
        this.deleteButton.setTag(null);
        this.moreButton.setTag(null);
        this.shareButton.setTag(null);
        this.cover.setTag(null);
        this.card.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.durationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the rebind-everything bit. executeBindings tests 0xa (click 0x2 plus 0x8)
                // and 0xc (media 0x4 plus 0x8), so after invalidateAll both the listeners and the
                // duration text are rebound.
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
        // Routes by variable id: 10 goes to setSelected, 4 to setClick and 5 to setMedia; any
        // other id is rejected with false. A value of the wrong type fails at the cast.
        if (10 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (4 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setMedia((Media) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read mSelected.
        this.mSelected = Selected;
    }
    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 marks the listener as changed. Observers of property 4 are notified before
            // the rebind is requested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setMedia(@Nullable Media Media) {
        this.mMedia = Media;
        synchronized(this) {
            // Bit 0x4 marks the media as changed, so the next pass recomputes the duration text.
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
        synchronized(this) {
            // Takes and resets the flags together under the lock, so a setter that runs during
            // binding sets its bit again for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        Media media = mMedia;
        java.lang.String mediaTime = null;

        // Example: after setMedia alone, dirtyFlags is 0x4. Since 0x4 & 0xc = 0x4, the text is
        // recomputed, while 0x4 & 0xa = 0, so the listeners are left as they are.
        if (((dirtyFlags & 0xcL) != 0)) {
                // A null media leaves mediaTime null, and the text view is then set to null.
                if (media != null) {
                    // read media.getTime()
                    mediaTime = media.getTime();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The same listener goes to all five views, so a single handler serves them all and
            // can tell them apart by the View passed to onClick.
            this.deleteButton.setOnClickListener(click);
            this.moreButton.setOnClickListener(click);
            this.shareButton.setOnClickListener(click);
            this.cover.setOnClickListener(click);
            this.card.setOnClickListener(click);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.durationText, mediaTime);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

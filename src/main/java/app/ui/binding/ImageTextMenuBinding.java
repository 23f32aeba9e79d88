/*
 * Applies one click listener to six ImageTextView items under a RelativeLayout root. mapBindings
 * fills a seven-slot array through binding tags alone. Slots 1 to 5 go to the parent class, and
 * slot 6 is kept here as menuItemLayout. setClick stores the listener and sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings copies and clears the flags under the lock, then sets
 * the listener on all six items if either bit was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrolin.frame.widget.title.ImageTextView;

public class ImageTextMenuBinding extends PopShareBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageTextView menuItemLayout;

    public ImageTextMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: the root at 0, the five parent items in 1 to 5, and
        // menuItemLayout in 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ImageTextMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed out of numeric order (3, 5, 4, 1, 2) to fit the parent's parameter
        // order. If the layout's tag numbering changes, these casts must be reordered.
        super(bindingComponent, root, 0
            , (com.telrolin.frame.widget.title.ImageTextView) bindings[3]
            , (com.telrolin.frame.widget.title.ImageTextView) bindings[5]
            , (com.telrolin.frame.widget.title.ImageTextView) bindings[4]
            , (com.telrolin.frame.widget.title.ImageTextView) bindings[1]
            , (com.telrolin.frame.widget.title.ImageTextView) bindings[2]
            );
        this.firstImageText.setTag(null);
        this.secondImageText.setTag(null);
        this.thirdImageText.setTag(null);
        this.fourthImageText.setTag(null);
        this.fifthImageText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The sixth item belongs to this class rather than the parent, so it is stored and
        // untagged here.
        this.menuItemLayout = (com.telrolin.frame.widget.title.ImageTextView) bindings[6];
        this.menuItemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x2 forces the next pass to rewire every item.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.click = Click;
        synchronized(this) {
            // ORing keeps a full-refresh bit that may already be pending.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the click variable, the same id setClick reports. Any other id is ignored and
        // returns false.
        if (4 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and then cleared under the lock, so changes made during the
            // pass set new bits for the next one.
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener click = this.click;
        // The 0x3 mask matches either bit. After setClick the flags are 0x1, and 0x1 & 0x3 = 1, so
        // all six items, menuItemLayout included, get the same listener, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstImageText.setOnClickListener(click);
            this.secondImageText.setOnClickListener(click);
            this.thirdImageText.setOnClickListener(click);
            this.fourthImageText.setOnClickListener(click);
            this.fifthImageText.setOnClickListener(click);
            this.menuItemLayout.setOnClickListener(click);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
    flag mapping end*/
}

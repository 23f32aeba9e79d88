/*
 * Binds a task list item: one click listener goes to the delete button, the card and the action
 * button, while a task and a flag can be set but are only stored. Bit 0x2 marks a new listener and
 * 0x8 a full invalidate. executeBindings snapshots and clears the bits under the lock and attaches
 * the listener when either is set, using mask 0xa. Slot 0 is the root, slots 1 to 3 are tagged
 * views and slots 4 to 9 are found by id; nine views go to the superclass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.UserTaskBean;

public class TaskItemBinding extends ProducingAeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Six untagged views are found by these ids and fill slots 4 to 9; with slots 0 to 3
        // tagged, mapBindings needs ten slots.
        viewsWithIds.put(R.id.iv_cover, 4);
        viewsWithIds.put(R.id.wave_view, 5);
        viewsWithIds.put(R.id.tv_status, 6);
        viewsWithIds.put(R.id.tv_ae_title, 7);
        viewsWithIds.put(R.id.btn_share, 8);
        viewsWithIds.put(R.id.btn_edit, 9);
    }
    // pending rebind bits
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public TaskItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    public TaskItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: 3, 9, 8, 4, 1, 7,
        // 2, 6, 5.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[9]
            , (ImageButton) bindings[8]
            , (ImageView) bindings[4]
            , (CardView) bindings[1]
            , (TextView) bindings[7]
            , (Button) bindings[2]
            , (TextView) bindings[6]
            , (ImageView) bindings[5]
            );
        // Tags are cleared only on the tagged views in slots 3, 1, 0 and 2; the id-mapped views
        // are left alone.
        this.deleteButton.setTag(null);
        this.card.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes the 0xa test, so the first pass attaches the listener even if
                // none has been set, in which case it is null.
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
            // Ids 10, 4 and 5 map to flag, click and task; each cast throws ClassCastException if
            // a value of another type is passed.
            if (10 == variableId) {
                setFlag((java.lang.Boolean) variable);
            }
            else if (4 == variableId) {
                setClick((android.view.View.OnClickListener) variable);
            }
            else if (5 == variableId) {
                setTask((com.solnero.videoedit.common.data.UserTaskBean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener click) {
        this.mClick = click;
        synchronized(this) {
            // Bit 0x2 lies inside the 0xa mask, so a new listener causes the three listener
            // assignments on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setTask(@Nullable com.solnero.videoedit.common.data.UserTaskBean task) {
        // Only stores the task: no dirty bit, notification or rebind follows, and executeBindings
        // never reads mTask, so the views do not change.
        this.mTask = task;
    }
    @Override
    public void setFlag(@Nullable java.lang.Boolean flag) {
        // Like setTask, this keeps the value for later reads but triggers no pass.
        this.mFlag = flag;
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
        android.view.View.OnClickListener click = this.mClick;

        // Example: after setClick alone the flags are 0x2, and 0x2 & 0xa = 0x2, so all three views
        // get the listener.
        if ((dirtyFlags & 0xaL) != 0) {
            this.deleteButton.setOnClickListener(click);
            this.card.setOnClickListener(click);
            this.actionButton.setOnClickListener(click);
        }
    }
}

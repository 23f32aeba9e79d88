/*
 * Fills a comment row from one order-info record held as the comment variable. setComment stores
 * it, sets bit 0x1 and asks for a rebind, while invalidateAll sets 0x2. On either bit,
 * executeBindings copies five getters into five text views. The avatar and divider are only
 * mapped.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.cashier.OrderInfo;
import com.solnero.videoedit.R;

/**
 * Binding of vm_comment: one testimonial row: text, name, identity and its two labels come from the item.
 */
public class UserProfileBindingImpl extends CommentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public long mDirtyFlags = -1;

    public UserProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root in 0, the avatar in 1, five text views in 2 to 6 and a plain
        // divider view in 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public UserProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        // The root and every child slot were tag-mapped, so all eight tags are cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatar.setTag(null);
        this.content.setTag(null);
        this.likeCount.setTag(null);
        this.replyCount.setTag(null);
        this.time.setTag(null);
        this.userName.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full-refresh bit; it meets the mask 0x3, so all five texts are rewritten.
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
        // Id 5 is the comment; other ids return false. A value that is not an OrderInfo fails the
        // cast.
        if (5 == variableId) {
            setComment((OrderInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setComment(@Nullable OrderInfo value) {
        this.mComment = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 5 matches the id setVariable accepts.
        notifyPropertyChanged(5);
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
        // 0x3 covers the comment bit and the full-refresh bit, so either triggers the copy.
        if ((dirtyFlags & 0x3L) != 0) {
            OrderInfo value = this.mComment;
            // Mapping as coded: getContent to content, getNickname to userName, getIdentity to
            // time, getPayType to likeCount and getChannel to replyCount. A null comment clears
            // all five.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, value != null ? value.getContent() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, value != null ? value.getNickname() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, value != null ? value.getIdentity() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCount, value != null ? value.getPayType() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyCount, value != null ? value.getChannel() : null);
        }
    }
}

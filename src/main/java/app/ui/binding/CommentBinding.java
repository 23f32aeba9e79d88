/*
 * Declares the typed holder for the vm_comment layout. It holds an avatar, the content, like and
 * reply counts, a time, a user name and a divider, plus a bindable OrderInfo in mComment. A
 * concrete subclass must implement setComment, and getComment only returns the stored field.
 * Instances come from the inflate overloads or from bind on an existing view. All of these use the
 * vm_comment layout id, and the short overloads use DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

import app.cashier.OrderInfo;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CommentBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView replyCount;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userName;

  @Bindable
  public OrderInfo mComment;

  /**
   * divider is the last parameter even though it is assigned third, so callers must pass views in
   * parameter order, not field order.
   */
  public CommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, TextView content, TextView likeCount, TextView replyCount,
      TextView time, TextView userName, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.content = content;
    this.divider = divider;
    this.likeCount = likeCount;
    this.replyCount = replyCount;
    this.time = time;
    this.userName = userName;
  }

  public abstract void setComment(@Nullable OrderInfo comment);

  @Nullable
  public OrderInfo getComment() {
    return mComment;
  }

  @NonNull
  public static CommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates vm_comment with the given component. With attachToRoot false, root only lends its
    // layout parameters.
    return ViewDataBinding.<CommentBinding>inflateInternal(inflater, R.layout.vm_comment, root, attachToRoot, component);
  }

  @NonNull
  public static CommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommentBinding>inflateInternal(inflater, R.layout.vm_comment, null, false, component);
  }

  public static CommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from vm_comment.
    return (CommentBinding)bind(component, view, R.layout.vm_comment);
  }
}

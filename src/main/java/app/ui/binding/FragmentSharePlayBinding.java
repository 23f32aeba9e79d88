/*
 * Abstract binding for the share-and-play layout. It holds final references to the share option
 * rows, the QR image, the title and the video player, plus a bindable click listener whose setter
 * a subclass supplies. The static factories all end in ViewDataBinding calls with the
 * fragment_share_play layout id. The overloads without a component argument fill in the default
 * DataBindingComponent. So every instance callers get is tied to that one layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.player.XjVideoPlayer;

public abstract class FragmentSharePlayBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final LinearLayout llWechat;

  @androidx.annotation.NonNull
  public final LinearLayout llQq;

  @androidx.annotation.NonNull
  public final LinearLayout llCopyLink;

  @androidx.annotation.NonNull
  public final LinearLayout llSave;

  @androidx.annotation.NonNull
  public final LinearLayout llMore;

  @androidx.annotation.NonNull
  public final ImageView ivQrCode;

  @androidx.annotation.NonNull
  public final LinearLayout llPoster;

  @androidx.annotation.NonNull
  public final LinearLayout llDownload;

  @androidx.annotation.NonNull
  public final TextView tvTitle;

  @androidx.annotation.NonNull
  public final XjVideoPlayer videoPlayer;

  /**
   * Public and returned unchanged by getClick, so writing it directly bypasses whatever the
   * subclass's setClick does.
   */
  @androidx.databinding.Bindable
  public View.OnClickListener click;

  public FragmentSharePlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llWechat, LinearLayout llQq, LinearLayout llCopyLink, LinearLayout llSave,
      LinearLayout llMore, ImageView ivQrCode, LinearLayout llPoster, LinearLayout llDownload,
      TextView tvTitle, XjVideoPlayer videoPlayer) {
    // _localFieldCount tells the base class how many observable fields to watch. The view
    // arguments are stored as plain references and are never re-read from the tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.llWechat = llWechat;
    this.llQq = llQq;
    this.llCopyLink = llCopyLink;
    this.llSave = llSave;
    this.llMore = llMore;
    this.ivQrCode = ivQrCode;
    this.llPoster = llPoster;
    this.llDownload = llDownload;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
  }

  public abstract void setClick(@androidx.annotation.Nullable View.OnClickListener click);

  @androidx.annotation.Nullable
  public View.OnClickListener getClick() {
    // Returns the field as it stands, which is null until something assigns a listener.
    return click;
  }

  @androidx.annotation.NonNull
  public static FragmentSharePlayBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the process-wide default component from DataBindingUtil, which is null unless one was
    // registered.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static FragmentSharePlayBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent, @androidx.annotation.Nullable Object component) {
    // With attachToParent false, parent still supplies layout params for the root, but the
    // returned root is not added to it.
    return ViewDataBinding.<FragmentSharePlayBinding>inflateInternal(inflater, R.layout.fragment_share_play, parent, attachToParent, component);
  }

  @androidx.annotation.NonNull
  public static FragmentSharePlayBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static FragmentSharePlayBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // A null parent with no attach inflates a detached tree, so the root's layout_ attributes from
    // the XML are not applied.
    return ViewDataBinding.<FragmentSharePlayBinding>inflateInternal(inflater, R.layout.fragment_share_play, null, false, component);
  }

  public static FragmentSharePlayBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSharePlayBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
    // For a view already inflated from fragment_share_play. The cast assumes the binding found for
    // that layout is this type.
    return (FragmentSharePlayBinding) bind(component, view, R.layout.fragment_share_play);
  }
}

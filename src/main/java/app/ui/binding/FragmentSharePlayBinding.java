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

/**
 * Abstract binding for fragment_share_play. A concrete subclass supplies setClick and the binding
 * work. Every view field is assigned once in the constructor and never reassigned.
 */
public abstract class FragmentSharePlayBinding extends ViewDataBinding {
  @c.b.g0
  public final LinearLayout llWechat;

  @c.b.g0
  public final LinearLayout llQq;

  @c.b.g0
  public final LinearLayout llCopyLink;

  @c.b.g0
  public final LinearLayout llSave;

  @c.b.g0
  public final LinearLayout llMore;

  @c.b.g0
  public final ImageView ivQrCode;

  @c.b.g0
  public final LinearLayout llPoster;

  @c.b.g0
  public final LinearLayout llDownload;

  @c.b.g0
  public final TextView tvTitle;

  @c.b.g0
  public final XjVideoPlayer videoPlayer;

  /**
   * getClick returns this field, so any setClick implementation must store the listener here or
   * getClick keeps returning the old value.
   */
  @c.m.c_2
  public View.OnClickListener click;

  public FragmentSharePlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llWechat, LinearLayout llQq, LinearLayout llCopyLink, LinearLayout llSave,
      LinearLayout llMore, ImageView ivQrCode, LinearLayout llPoster, LinearLayout llDownload,
      TextView tvTitle, XjVideoPlayer videoPlayer) {
    // The views are assigned in parameter order. Several are LinearLayout, so swapping two of them
    // still compiles but wires the wrong view.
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

  public abstract void setClick(@c.b.h0 View.OnClickListener click);

  @c.b.h0
  public View.OnClickListener getClick() {
    return click;
  }

  @c.b.g0
  public static FragmentSharePlayBinding inflate(@c.b.g0 LayoutInflater inflater,
      @c.b.h0 ViewGroup parent, boolean attachToParent) {
    // The non-deprecated overloads route through the deprecated ones, so every path inflates the
    // same layout id.
    return inflate(inflater, parent, attachToParent, c.m.m.a());
  }

  @c.b.g0
  @Deprecated
  public static FragmentSharePlayBinding inflate(@c.b.g0 LayoutInflater inflater,
      @c.b.h0 ViewGroup parent, boolean attachToParent, @c.b.h0 Object component) {
    return ViewDataBinding.<FragmentSharePlayBinding>inflateInternal(inflater, R.layout.fragment_share_play, parent, attachToParent, component);
  }

  @c.b.g0
  public static FragmentSharePlayBinding inflate(@c.b.g0 LayoutInflater inflater) {
    return inflate(inflater, c.m.m.a());
  }

  @c.b.g0
  @Deprecated
  public static FragmentSharePlayBinding inflate(@c.b.g0 LayoutInflater inflater,
      @c.b.h0 Object component) {
    // With a null parent the root gets no LayoutParams from a parent, so the caller has to add it
    // to a container.
    return ViewDataBinding.<FragmentSharePlayBinding>inflateInternal(inflater, R.layout.fragment_share_play, null, false, component);
  }

  public static FragmentSharePlayBinding bind(@c.b.g0 View view) {
    return bind(view, c.m.m.a());
  }

  @Deprecated
  public static FragmentSharePlayBinding bind(@c.b.g0 View view, @c.b.h0 Object component) {
    // The layout id passed here selects which binding is created, so the view must be the root of
    // a fragment_share_play layout.
    return (FragmentSharePlayBinding) bind(component, view, R.layout.fragment_share_play);
  }
}

/*
 * Declares the typed view handles for the compress screen layout and the static entry points that
 * create them. Callers either inflate R.layout.sdk_fragment_compress or bind an already inflated
 * view. Every route ends in the ViewDataBinding base helpers, which build the concrete binding and
 * return it cast to this type. Once built, the fields point at views inside the layout root, so
 * callers use them for the player, the seek bars, the tab groups and the text readouts without any
 * findViewById lookups.
 */
package com.lansosdk.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.lansongfunc.view.MultipleTabView;
import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;

/**
 * Holds one non-null, final reference per id-bearing view in the layout; a subclass supplies them
 * through the constructor.
 */
public abstract class SdkFragmentCompressBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar bitSeekProgress;

  @NonNull
  public final SeekBar bottomSeekProgress;

  @NonNull
  public final ImageButton btnPlay;

  /**
   * Player view that the seek bar, play button and time labels sit under in this layout.
   */
  @NonNull
  public final NewLSOEditPlayer playerView;

  /**
   * Two tab groups, tabFrame and tabResolution, of the same MultipleTabView type; they are told
   * apart only by their layout ids.
   */
  @NonNull
  public final MultipleTabView tabFrame;

  @NonNull
  public final MultipleTabView tabResolution;

  @NonNull
  public final TextView tvBitRate;

  @NonNull
  public final TextView tvFrameRate;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvResultBit;

  @NonNull
  public final TextView tvResultSize;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvVideoOriginalSize;

  @NonNull
  public final LinearLayout viewPlayerBottom;

  /**
   * Receives the already-located views in a fixed parameter order, so the subclass must pass its
   * casts in exactly this order or fields get the wrong view. The binding component, root and
   * local field count go straight to the base class.
   */
  public SdkFragmentCompressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar bitSeekProgress, SeekBar bottomSeekProgress, ImageButton btnPlay,
      NewLSOEditPlayer playerView, MultipleTabView tabFrame, MultipleTabView tabResolution,
      TextView tvBitRate, TextView tvFrameRate, TextView tvPercent, TextView tvResolution,
      TextView tvResultBit, TextView tvResultSize, TextView tvStartTime, TextView tvTotalTime,
      TextView tvVideoOriginalSize, LinearLayout viewPlayerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bitSeekProgress = bitSeekProgress;
    this.bottomSeekProgress = bottomSeekProgress;
    this.btnPlay = btnPlay;
    this.playerView = playerView;
    this.tabFrame = tabFrame;
    this.tabResolution = tabResolution;
    this.tvBitRate = tvBitRate;
    this.tvFrameRate = tvFrameRate;
    this.tvPercent = tvPercent;
    this.tvResolution = tvResolution;
    this.tvResultBit = tvResultBit;
    this.tvResultSize = tvResultSize;
    this.tvStartTime = tvStartTime;
    this.tvTotalTime = tvTotalTime;
    this.tvVideoOriginalSize = tvVideoOriginalSize;
    this.viewPlayerBottom = viewPlayerBottom;
  }

  /**
   * Binds an existing view tree using the process-wide default component.
   */
  public static SdkFragmentCompressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind checks the view against R.layout.sdk_fragment_compress before building the
   * binding; the cast assumes that layout's binding class.
   */
  @Deprecated
  public static SdkFragmentCompressBinding bind(@NonNull View view, @Nullable Object component) {
    return (SdkFragmentCompressBinding)bind(component, view, R.layout.sdk_fragment_compress);
  }

  /**
   * Inflates the layout under an optional parent; attachToRoot has the usual LayoutInflater
   * meaning and only matters when root is non-null.
   */
  @NonNull
  public static SdkFragmentCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdkFragmentCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SdkFragmentCompressBinding)inflateInternal(inflater, R.layout.sdk_fragment_compress, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so layout params from a parent are not applied.
   */
  @NonNull
  public static SdkFragmentCompressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdkFragmentCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the caller must add the returned root view to a hierarchy
    // itself.
    return (SdkFragmentCompressBinding)inflateInternal(inflater, R.layout.sdk_fragment_compress, null, false, component);
  }
}

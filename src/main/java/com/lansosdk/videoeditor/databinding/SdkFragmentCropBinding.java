/*
 * Declares the crop screen's view handles, two bindable click listeners and the static factories
 * for R.layout.sdk_fragment_crop. The fields cover the player, the overlaid crop view, the play
 * controls, the reset and rotate buttons, and a row of aspect-ratio buttons. Factories pass the
 * layout id to the base helpers, which return the concrete binding cast to this type. The
 * listeners are read through getters here, but their setters are left abstract, so a subclass
 * decides how setting a listener turns into updates on the views.
 */
package com.lansosdk.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.lansongfunc.view.CropView;
import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;

public abstract class SdkFragmentCropBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar bottomSeekProgress;

  /**
   * Aspect-ratio buttons are FrameLayouts named by their ratio digits, e.g. btnCrop169 for the
   * view with id btn_crop_16_9.
   */
  @NonNull
  public final FrameLayout btnCrop11;

  @NonNull
  public final FrameLayout btnCrop169;

  @NonNull
  public final FrameLayout btnCrop34;

  @NonNull
  public final FrameLayout btnCrop43;

  @NonNull
  public final FrameLayout btnCrop45;

  @NonNull
  public final FrameLayout btnCrop67;

  @NonNull
  public final FrameLayout btnCrop916;

  /**
   * Free-ratio choice is a LinearLayout, not a FrameLayout like the other ratio buttons.
   */
  @NonNull
  public final LinearLayout btnCropFree;

  @NonNull
  public final FrameLayout btnCropOriginal;

  @NonNull
  public final ImageButton btnPlay;

  /**
   * Reset and the three rotate actions are TextViews acting as buttons; the subclass wires them to
   * mClick.
   */
  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnRotate;

  @NonNull
  public final TextView btnRotateHorizontal;

  @NonNull
  public final TextView btnRotateVertical;

  /**
   * Crop overlay that sits with the player view in the layout.
   */
  @NonNull
  public final CropView cropView;

  @NonNull
  public final NewLSOEditPlayer playerView;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final LinearLayout viewModeParent;

  /**
   * Listener the subclass applies to the reset and rotate buttons on its binding pass; may be
   * null.
   */
  @Bindable
  public OnClickListener mClick;

  /**
   * Second listener slot, exposed through getModeClick and setModeClick.
   */
  @Bindable
  public OnClickListener mModeClick;

  /**
   * Views arrive in this fixed order, and the subclass has to match it cast by cast. The three
   * leading arguments go to the base class unchanged.
   */
  public SdkFragmentCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar bottomSeekProgress, FrameLayout btnCrop11, FrameLayout btnCrop169,
      FrameLayout btnCrop34, FrameLayout btnCrop43, FrameLayout btnCrop45, FrameLayout btnCrop67,
      FrameLayout btnCrop916, LinearLayout btnCropFree, FrameLayout btnCropOriginal,
      ImageButton btnPlay, TextView btnReset, TextView btnRotate, TextView btnRotateHorizontal,
      TextView btnRotateVertical, CropView cropView, NewLSOEditPlayer playerView,
      TextView tvStartTime, TextView tvTotalTime, LinearLayout viewModeParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSeekProgress = bottomSeekProgress;
    this.btnCrop11 = btnCrop11;
    this.btnCrop169 = btnCrop169;
    this.btnCrop34 = btnCrop34;
    this.btnCrop43 = btnCrop43;
    this.btnCrop45 = btnCrop45;
    this.btnCrop67 = btnCrop67;
    this.btnCrop916 = btnCrop916;
    this.btnCropFree = btnCropFree;
    this.btnCropOriginal = btnCropOriginal;
    this.btnPlay = btnPlay;
    this.btnReset = btnReset;
    this.btnRotate = btnRotate;
    this.btnRotateHorizontal = btnRotateHorizontal;
    this.btnRotateVertical = btnRotateVertical;
    this.cropView = cropView;
    this.playerView = playerView;
    this.tvStartTime = tvStartTime;
    this.tvTotalTime = tvTotalTime;
    this.viewModeParent = viewModeParent;
  }

  /**
   * Binds an existing view tree with the default binding component.
   */
  public static SdkFragmentCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdkFragmentCropBinding bind(@NonNull View view, @Nullable Object component) {
    return (SdkFragmentCropBinding)bind(component, view, R.layout.sdk_fragment_crop);
  }

  /**
   * Inflates the crop layout under an optional parent with the default component.
   */
  @NonNull
  public static SdkFragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdkFragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SdkFragmentCropBinding)inflateInternal(inflater, R.layout.sdk_fragment_crop, root, attachToRoot, component);
  }

  @NonNull
  public static SdkFragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdkFragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach leave the caller to add the root view to a hierarchy.
    return (SdkFragmentCropBinding)inflateInternal(inflater, R.layout.sdk_fragment_crop, null, false, component);
  }

  /**
   * Returns the last stored click listener, or null if none was set.
   */
  @Nullable
  public OnClickListener getClick() {
    return mClick;
  }

  /**
   * Abstract so the subclass can mark the binding dirty and schedule a rebind when the listener
   * changes.
   */
  public abstract void setClick(@Nullable OnClickListener click);

  @Nullable
  public OnClickListener getModeClick() {
    return mModeClick;
  }

  /**
   * Abstract setter for the mode listener; the subclass decides whether setting it triggers any
   * view update.
   */
  public abstract void setModeClick(@Nullable OnClickListener modeClick);
}

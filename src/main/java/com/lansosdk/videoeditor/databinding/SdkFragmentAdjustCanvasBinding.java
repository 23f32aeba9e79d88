/*
 * Gives typed access to the sdk_fragment_adjust_canvas layout through the AndroidX data binding
 * library. Its 32 views, each a final field, include a custom player view, canvas and zoom views,
 * eight FrameLayout crop buttons, five radio buttons in two radio groups, two seek bars, four text
 * views and a RecyclerView. Besides the views, the binding holds two click listener variables,
 * click and modeClick, each with a getter here and an abstract setter that the subclass
 * implements. The static factories without a component fetch DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated overloads, which work through inflateInternal or the base bind.
 */
package com.lansosdk.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.lansongfunc.view.CanvasFrameLayout;
import com.solnero.lansongfunc.view.ColorView;
import com.solnero.lansongfunc.view.ZoomView;
import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;

public abstract class SdkFragmentAdjustCanvasBinding extends ViewDataBinding {
    @NonNull
    public final SeekBar bottomSeekProgress;
    /**
     * The crop button names drop the separators of their ids: btnCrop916 binds btn_crop_9_16 and
     * btnCrop169 binds btn_crop_16_9, so the split between the numbers is only clear from the id
     * map.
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
    @NonNull
    public final FrameLayout btnCropOriginal;
    @NonNull
    public final TextView btnMatch;
    @NonNull
    public final ImageButton btnPlay;
    @NonNull
    public final CanvasFrameLayout canvasLayout;
    @NonNull
    public final ColorView colorView;
    @NonNull
    public final LinearLayout dimView;
    @NonNull
    public final NewLSOEditPlayer playerView;
    @NonNull
    public final RadioButton rbBackground;
    @NonNull
    public final RadioButton rbColor;
    @NonNull
    public final RadioButton rbDim;
    @NonNull
    public final RadioButton rbProportion;
    @NonNull
    public final RadioButton rbStyle;
    @NonNull
    public final RadioGroup rgBackground;
    @NonNull
    public final RadioGroup rgChangeMode;
    @NonNull
    public final SeekBar seekbar;
    @NonNull
    public final RecyclerView styleView;
    @NonNull
    public final TextView tvDimPercent;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvTotalTime;
    @NonNull
    public final LinearLayout viewBackground;
    @NonNull
    public final LinearLayout viewModeParent;
    @NonNull
    public final LinearLayout viewPlayerBottom;
    @NonNull
    public final HorizontalScrollView viewProportion;
    @NonNull
    public final ZoomView zoomView;
    /**
     * Holds the listener set through setClick or through setVariable with BR.click, and stays null
     * until one is set.
     */
    @Bindable
    public View.OnClickListener mClick;
    /**
     * Holds the listener set through setModeClick or through setVariable with BR.modeClick, and is
     * null until then.
     */
    @Bindable
    public View.OnClickListener mModeClick;
    /**
     * Fields are assigned in parameter order, which is alphabetical by field name. The subclass
     * must pass each view in exactly this order, because many parameters share a type and a
     * swapped pair would still compile.
     */
    public SdkFragmentAdjustCanvasBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SeekBar bottomSeekProgress, FrameLayout btnCrop11, FrameLayout btnCrop169,
        FrameLayout btnCrop34, FrameLayout btnCrop43, FrameLayout btnCrop45, FrameLayout btnCrop67,
        FrameLayout btnCrop916, FrameLayout btnCropOriginal, TextView btnMatch, ImageButton
        btnPlay, CanvasFrameLayout canvasLayout, ColorView colorView, LinearLayout dimView,
        NewLSOEditPlayer playerView, RadioButton rbBackground, RadioButton rbColor, RadioButton
        rbDim, RadioButton rbProportion, RadioButton rbStyle, RadioGroup rgBackground,
        RadioGroup rgChangeMode, SeekBar seekbar, RecyclerView styleView, TextView tvDimPercent,
        TextView tvStartTime, TextView tvTotalTime, LinearLayout viewBackground, LinearLayout
        viewModeParent, LinearLayout viewPlayerBottom, HorizontalScrollView viewProportion,
        ZoomView zoomView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSeekProgress = bottomSeekProgress;
        this.btnCrop11 = btnCrop11;
        this.btnCrop169 = btnCrop169;
        this.btnCrop34 = btnCrop34;
        this.btnCrop43 = btnCrop43;
        this.btnCrop45 = btnCrop45;
        this.btnCrop67 = btnCrop67;
        this.btnCrop916 = btnCrop916;
        this.btnCropOriginal = btnCropOriginal;
        this.btnMatch = btnMatch;
        this.btnPlay = btnPlay;
        this.canvasLayout = canvasLayout;
        this.colorView = colorView;
        this.dimView = dimView;
        this.playerView = playerView;
        this.rbBackground = rbBackground;
        this.rbColor = rbColor;
        this.rbDim = rbDim;
        this.rbProportion = rbProportion;
        this.rbStyle = rbStyle;
        this.rgBackground = rgBackground;
        this.rgChangeMode = rgChangeMode;
        this.seekbar = seekbar;
        this.styleView = styleView;
        this.tvDimPercent = tvDimPercent;
        this.tvStartTime = tvStartTime;
        this.tvTotalTime = tvTotalTime;
        this.viewBackground = viewBackground;
        this.viewModeParent = viewModeParent;
        this.viewPlayerBottom = viewPlayerBottom;
        this.viewProportion = viewProportion;
        this.zoomView = zoomView;
    }

    /**
     * Returns the stored listener as it is, which may be null.
     */
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * Abstract so the subclass decides what a new listener does to the binding; the shown subclass
     * only stores it in the field.
     */
    public abstract void setClick(@Nullable View.OnClickListener click);

    @Nullable
    public View.OnClickListener getModeClick() {
        return mModeClick;
    }

    /**
     * Implemented by the subclass, which in the shown code only stores the listener for
     * getModeClick.
     */
    public abstract void setModeClick(@Nullable View.OnClickListener modeClick);

    @NonNull
    public static SdkFragmentAdjustCanvasBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SdkFragmentAdjustCanvasBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SdkFragmentAdjustCanvasBinding>inflateInternal(inflater, R.layout.sdk_fragment_adjust_canvas, root, attachToRoot, component);
    }

    @NonNull
    public static SdkFragmentAdjustCanvasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SdkFragmentAdjustCanvasBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the inflated root is returned detached.
        return ViewDataBinding.<SdkFragmentAdjustCanvasBinding>inflateInternal(inflater, R.layout.sdk_fragment_adjust_canvas, null, false, component);
    }
    public static SdkFragmentAdjustCanvasBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SdkFragmentAdjustCanvasBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base bind which binding to build, and the cast expects the view
        // to come from sdk_fragment_adjust_canvas.
        return (SdkFragmentAdjustCanvasBinding)bind(component, view, R.layout.sdk_fragment_adjust_canvas);
    }
}

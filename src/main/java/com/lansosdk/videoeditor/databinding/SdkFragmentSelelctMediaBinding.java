/*
 * Data-binding base class for the sdk_fragment_selelct_media layout. It keeps final references to
 * six views: back button, title, arrow image and the row holding it, tab indicator and view pager.
 * The constructor assigns them once. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads. Those inflate the layout id
 * or bind an existing view and return the generated subclass that the data-binding mapper
 * registers for this layout.
 */
package com.lansosdk.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lansosdk.videoeditor.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of the media picker page: title bar with album arrow, tab strip and pages.
 */
public abstract class SdkFragmentSelelctMediaBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final LinearLayout llArrow;

    @NonNull
    public final MagicIndicator tab;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The view arguments arrive already mapped from the layout and are stored as given.
     * _localFieldCount is the number of observed fields, and the generated subclass passes 0 for
     * it.
     */
    public SdkFragmentSelelctMediaBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton btnBack, TextView tvTitle, ImageView ivArrow, LinearLayout llArrow, MagicIndicator tab, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.ivArrow = ivArrow;
        this.llArrow = llArrow;
        this.tab = tab;
        this.viewPager = viewPager;
    }

    @NonNull
    public static SdkFragmentSelelctMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component. attachToRoot follows LayoutInflater rules, so with
        // true the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SdkFragmentSelelctMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SdkFragmentSelelctMediaBinding bind(@NonNull View view) {
        // The view must come from this layout, so that the mapper can find the matching binding
        // class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SdkFragmentSelelctMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates the layout id through DataBindingUtil, which then creates the
        // generated binding for the inflated root.
        return ViewDataBinding.<SdkFragmentSelelctMediaBinding>inflateInternal(inflater, R.layout.sdk_fragment_selelct_media, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SdkFragmentSelelctMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SdkFragmentSelelctMediaBinding>inflateInternal(inflater, R.layout.sdk_fragment_selelct_media, null, false, component);
    }

    @Deprecated
    public static SdkFragmentSelelctMediaBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the mapper returns the binding class registered for this layout
        // id.
        return (SdkFragmentSelelctMediaBinding)bind(component, view, R.layout.sdk_fragment_selelct_media);
    }
}

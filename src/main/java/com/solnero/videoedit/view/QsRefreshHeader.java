/*
 * Pull-to-refresh header that only plays a Lottie animation. It fills the width at a fixed q100
 * height, and the refresh layout calls its interface methods. Of all the callbacks,
 * onStartAnimator starts playback, onFinish supplies a 500 ms delay, and getSpinnerStyle keeps the
 * header fixed in front of the content. The other callbacks are left empty, so the animation does
 * not follow drag progress or state changes.
 */
package com.solnero.videoedit.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.solnero.videoedit.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import app.ui.kit.ResourceHelper;

public class QsRefreshHeader extends RelativeLayout implements RefreshHeader {

    public final LottieAnimationView animationView;

    public QsRefreshHeader(Context context) {
        super(context);
        animationView = new LottieAnimationView(context);
        animationView.setAnimation("refresh_header.json");
        // A RelativeLayout's default params are RelativeLayout.LayoutParams, which makes the cast
        // valid.
        LayoutParams layoutParams = (LayoutParams) this.generateDefaultLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = ResourceHelper.getDimensionPixelSize(R.dimen.q100);
        this.addView(animationView, layoutParams);
        // These params belong to the header itself and add q100 margins above and below it.
        LayoutParams headerParams = (LayoutParams) this.generateDefaultLayoutParams();
        headerParams.topMargin = ResourceHelper.getDimensionPixelSize(R.dimen.q100);
        headerParams.bottomMargin = ResourceHelper.getDimensionPixelSize(R.dimen.q100);
        this.setLayoutParams(headerParams);
    }
    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Starting the animation only here means it runs once refreshing begins, not while the
        // user is still pulling.
        animationView.playAnimation();
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // This value goes back to the refresh layout as the finish delay in milliseconds.
        return 500;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedFront;
    }
}

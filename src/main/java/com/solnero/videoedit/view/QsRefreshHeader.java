package com.solnero.videoedit.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.solnero.videoedit.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import e.u.a.a.a.a.d_2;
import e.u.a.a.a.a.e_2;
import e.u.a.a.a.a.f_2;
import e.u.a.a.a.b.b_2;
import app.ui.kit.g_2;

/**
 * Refresh header showing the refresh_header.json Lottie animation at full width and q100 height.
 */
public class QsRefreshHeader extends RelativeLayout implements d_2 {

    public final LottieAnimationView animationView;

    public QsRefreshHeader(Context context) {
        super(context);
        animationView = new LottieAnimationView(context);
        // A string argument is read as a file name in the app's assets.
        animationView.setAnimation("refresh_header.json");
        LayoutParams layoutParams = (LayoutParams) this.generateDefaultLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = g_2.c(R.dimen.q100);
        this.addView(animationView, layoutParams);
        LayoutParams headerParams = (LayoutParams) this.generateDefaultLayoutParams();
        layoutParams.topMargin = g_2.c(R.dimen.q100);
        layoutParams.bottomMargin = g_2.c(R.dimen.q100);
        this.setLayoutParams(headerParams);
    }
    /**
     * These callbacks are left empty, so the header does nothing for them.
     */
    @Override
    public void a(@NonNull f_2 refreshHeaderHolder, int i, int i1) {

    }

    @Override
    public void a(boolean b, float v, int i, int i1, int i2) {

    }

    @Override
    public void a(@NonNull e_2 refreshKernel, int i, int i1) {

    }

    @Override
    public void b(@NonNull f_2 refreshHeaderHolder, int i, int i1) {
        animationView.i();
    }

    @Override
    public void a(@NonNull f_2 refreshHeaderHolder, @NonNull RefreshState refreshState, @NonNull RefreshState refreshState1) {

    }

    @Override
    public int a(@NonNull f_2 refreshHeaderHolder, boolean b) {
        return 500;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void setPrimaryColors(int... ints) {

    }

    @Override
    public void a(float v, int i, int i1) {

    }

    @Override
    @NonNull
    public View getView() {
        // The header is its own view, so this layout is what the refresh container adds.
        return this;
    }

    @Override
    @NonNull
    public b_2 getSpinnerStyle() {
        return b_2.d;
    }
}

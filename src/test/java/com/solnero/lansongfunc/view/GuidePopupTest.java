package com.solnero.lansongfunc.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lansosdk.videoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.media.util.EditorEnv;

/** A new user's first drag of a trim handle shows the guide over the bar. */
@RunWith(RobolectricTestRunner.class)
public class GuidePopupTest {

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 100, 0));
    }

    @Test
    public void firstHandleDragShowsTheGuide() {
        EditorEnv.init(RuntimeEnvironment.getApplication(), R.style.AppTheme1);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThumbnailSeekBar bar = new ThumbnailSeekBar(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(bar, new FrameLayout.LayoutParams(1000, 222));
        activity.setContentView(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(222, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 222);
        bar.setDurationUs(10_000_000L);
        bar.lastProgressX = 400;

        touch(bar, MotionEvent.ACTION_DOWN, bar.handleWidth / 2f);
        touch(bar, MotionEvent.ACTION_MOVE, bar.handleWidth / 2f + 100);
        touch(bar, MotionEvent.ACTION_UP, bar.handleWidth / 2f + 100);
        ShadowLooper.idleMainLooper();
        assertTrue(bar.guidePopup.isShowing());
    }
}

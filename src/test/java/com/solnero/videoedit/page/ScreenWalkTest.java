package com.solnero.videoedit.page;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solnero.videoedit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.PageHarness;
import app.util3.UserManager;
import cn.jzvd.Jzvd;
import rectification.policy.PolicyDialogFragment;

/**
 * A first launch on a phone of 360 by 740 dp, followed by touch: the consent, the launch popups, the
 * VIP page they lead to, and the three tabs of the home page. On each screen every control (a view
 * that takes taps, a text, a picture) has a size, lies on the screen and is reached by a tap at its
 * centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class ScreenWalkTest {

    @Test
    public void firstLaunchIsUsableByTouch() throws Exception {
        PageHarness.init();
        UserManager.getInstance().logout();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        View consent = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PolicyDialogFragment) {
                consent = f.getView().getRootView();
            }
        }
        touch(consent, consent.findViewById(com.hd.rectificationlib.R.id.agreenView));

        View benefits = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        touch(benefits, benefits.findViewById(R.id.btn_close));
        PageHarness.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.to_vip) != null);
        View discount = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        touch(discount, discount.findViewById(R.id.to_vip));
        Activity vip = PageHarness.page(PageHarness.nextPage(home)).getActivity();
        assertUsable(vip.getWindow().getDecorView());

        View screen = home.getWindow().getDecorView();
        touch(screen, screen.findViewById(R.id.btn_jiaocheng));
        touch(screen, screen.findViewById(R.id.btn_mine));
        touch(screen, screen.findViewById(R.id.iv_settings));
        Activity settings = PageHarness.page(PageHarness.nextPage(home)).getActivity();
        assertUsable(settings.getWindow().getDecorView());
    }

    /** Checks the screen, then taps the control the way a finger does: down and up at its centre. */
    private static void touch(View screen, View control) {
        assertUsable(screen);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        app.ui.kit.ClickThrottle.lastClickTime = 0;
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Frames drawn for a second: a pager scrolls to its new page as it is drawn.
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(frame);
        }
    }

    private static void assertUsable(View screen) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> faults = new ArrayList<>();
        check(screen, new Rect(0, 0, screen.getWidth(), screen.getHeight()), false, screen, faults);
        assertTrue(faults.toString(), faults.isEmpty());
    }

    /**
     * Each view is checked in what its parents leave visible; a view in a scrolling parent that lies
     * outside it is scrolled away, and the video player lays out its own controls.
     */
    private static void check(View view, Rect shown, boolean scrolls, View screen, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE || view instanceof Jzvd) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect bounds = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        if (scrolls && !shown.contains(bounds)) {
            return;
        }
        if (view.isClickable() || view instanceof TextView && ((TextView) view).length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            View reached = hit(screen, bounds.centerX(), bounds.centerY());
            if (bounds.isEmpty()) {
                faults.add(name(view) + " is 0 px");
            } else if (!shown.contains(bounds)) {
                faults.add(name(view) + " is off the screen");
            } else if (view.isClickable() && !within(reached, view)) {
                faults.add(name(view) + " is covered by " + name(reached));
            }
        }
        if (view instanceof ViewGroup) {
            Rect inner = new Rect(shown);
            inner.intersect(bounds);
            boolean scroller = scrolls || view instanceof ScrollView || view instanceof HorizontalScrollView
                    || view instanceof NestedScrollView || view instanceof AbsListView
                    || view instanceof RecyclerView || view instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(((ViewGroup) view).getChildAt(i), inner, scroller, screen, faults);
            }
        }
    }

    /** The view a tap at (x, y) reaches: the topmost child under it that takes taps, as ViewGroup hands it on. */
    private static View hit(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1]
                || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View reached = hit(((ViewGroup) view).getChildAt(i), x, y);
                if (reached != null) {
                    return reached;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    private static boolean within(View reached, View view) {
        return reached == view || reached != null && reached.getParent() instanceof View && within((View) reached.getParent(), view);
    }

    private static String name(View view) {
        return view == null ? "nothing" : view.getClass().getSimpleName()
                + (view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId()));
    }
}

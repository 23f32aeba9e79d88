/*
 * Checks the home page shown inside HomeActivity. Each test sets up a visible HomeActivity, takes
 * the HomeFragment held by the current HomePageFragment, and polls until the binding exists and
 * the card view is visible; that visibility is the sign that loading is done. One test counts the
 * tool list and the category pager. Another lays out the banner and clicks its first page. The
 * last sends a tap to the grid and checks that pull-to-refresh stays enabled.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solnero.videoedit.page.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.PageHarness;

/** The home page lists its ten tools, the template categories from the server, and the banner. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeListsToolsAndCategoriesFromServer() throws Exception {
        PageHarness.init();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        HomePageFragment pages = (HomePageFragment) home.getCurrentFragment();
        HomeFragment page = pages.homeController;
        // Loading is asynchronous, so the wait also covers the pager adapter being set; reading
        // the adapter earlier could give null.
        PageHarness.waitFor(() -> page.binding != null && page.binding.viewPager.getAdapter() != null
                && page.binding.cardView.getVisibility() == View.VISIBLE);

        assertEquals(10, page.binding.listView.getAdapter().getItemCount());
        // The server's two categories plus the "new" tab the pager adds in front.
        assertEquals(3, page.binding.viewPager.getAdapter().getCount());
        // Index 1 is the first server category, because index 0 is the added tab.
        assertEquals("热门", page.binding.viewPager.getAdapter().getPageTitle(1));
        assertEquals(View.VISIBLE, page.binding.cardView.getVisibility());
    }

    @Test
    public void bannerOpensItsTarget() throws Exception {
        PageHarness.init();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        HomeFragment page = ((HomePageFragment) home.getCurrentFragment()).homeController;
        PageHarness.waitFor(() -> page.binding != null && page.binding.cardView.getVisibility() == View.VISIBLE);
        androidx.viewpager.widget.ViewPager banner = page.binding.banner.getViewPager();
        // The banner's ViewPager has no size in a test until it is measured and laid out, here at
        // 1080x400. Without this it has no child views to click.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 400);

        banner.getChildAt(0).performClick();
        assertEquals("/fragment/shop", PageHarness.nextStarted(home).getStringExtra("KEY_FRAGMENT_NAME"));
    }

    @Test
    public void tapOnTheDraftRowLeavesPullToRefreshOn() throws Exception {
        PageHarness.init();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        HomeFragment page = ((HomePageFragment) home.getCurrentFragment()).homeController;
        PageHarness.waitFor(() -> page.binding != null && page.binding.cardView.getVisibility() == View.VISIBLE);
        assertTrue(page.binding.refreshLayout.isEnabled());

        // DOWN and UP share one start time and the same point (10,10), so the grid sees a 50 ms
        // tap and not a drag.
        long now = SystemClock.uptimeMillis();
        page.binding.gridView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        page.binding.gridView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Checked again after the tap: the touch must not leave the refresh layout disabled.
        assertTrue(page.binding.refreshLayout.isEnabled());
    }
}

/*
 * Checks the template categories page end to end under Robolectric. The test initialises the app
 * through PageHarness, opens the page through the app's router from a bare launcher activity, and
 * builds the routed host to get the page. It then waits for the pager adapter and expects the
 * latest list plus the server's two types as three pages. Finally it switches to the second page
 * and waits until that page's grid has rows.
 */
package app.ae.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.PageHarness;
import app.permission.model.AppRouter;

/** The template categories page shows the latest list and the server's types as tabs; a type's grid fills from the server. */
@RunWith(RobolectricTestRunner.class)
public class AeParentFragmentTest {

    /**
     * Idles the main looper until done holds or 15 seconds pass, so server replies delivered on
     * the main thread get processed. On timeout it returns quietly and leaves the failure to the
     * assertions.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static AeTemplateBaseFragment grid(AeParentFragment page) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            // The latest list extends the same base class, so it is excluded to find the grid of a
            // server type.
            if (f instanceof AeTemplateBaseFragment && !(f instanceof AeLatestFragment)) {
                return (AeTemplateBaseFragment) f;
            }
        }
        return null;
    }

    @Test
    public void typesBecomeTabsAndAGridFills() throws Exception {
        PageHarness.init();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openParentAe(launcher);
        AeParentFragment page = PageHarness.page(PageHarness.nextStarted(launcher));

        waitFor(() -> page.binding.viewPager.getAdapter() != null);
        // the latest list first, then the two types of the server
        assertEquals(3, page.binding.viewPager.getAdapter().getCount());
        // Page 1 is the first server type, because page 0 is the latest list.
        page.binding.viewPager.setCurrentItem(1);
        waitFor(() -> grid(page) != null && grid(page).adapter != null && grid(page).adapter.getItemCount() > 0);
        assertTrue(grid(page).adapter.getItemCount() > 0);
    }
}

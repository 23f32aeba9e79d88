/*
 * Drives the account-deletion route from a plain launcher activity until the page closes. The
 * started intent names the route under KEY_FRAGMENT_NAME, and the page is built from that intent.
 */
package app.settings.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.PageHarness;
import app.permission.model.AppRouter;

/** Account deletion: the page's "delete" call from its web page hands over to customer service and closes. */
@RunWith(RobolectricTestRunner.class)
public class LogoutAccountFragmentTest {

    @Test
    public void deleteRequestClosesThePage() throws Exception {
        PageHarness.init();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openLogoutZhuxiao(launcher);
        Intent intent = PageHarness.nextStarted(launcher);
        assertEquals("/fragment/logoutZhuxiao", intent.getStringExtra("KEY_FRAGMENT_NAME"));
        LogoutAccountFragment page = PageHarness.page(intent);

        // The test calls this bridge method directly, as the page's script would. The host
        // finishing is waited for before the assertion, so work posted by the call can run first.
        page.fdUserAccountLoginOut();
        PageHarness.waitFor(() -> page.getActivity().isFinishing());

        assertTrue(page.getActivity().isFinishing());
    }
}

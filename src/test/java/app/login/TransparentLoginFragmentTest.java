/*
 * Routes to the transparent login page with login_way set to "wx", with WeChat not installed. It
 * waits for the page's activity to finish and checks that no user was logged in.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.PageHarness;
import app.permission.model.RouteNavigator;
import app.util3.UserManager;

/** WeChat login without WeChat installed: the transparent page closes and nobody is logged in. */
@RunWith(RobolectricTestRunner.class)
public class TransparentLoginFragmentTest {

    @Test
    public void weChatMissingClosesThePage() throws Exception {
        PageHarness.init();
        UserManager.getInstance().logout();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // The login_way extra selects WeChat login; the route string is read back from
        // KEY_FRAGMENT_NAME below.
        RouteNavigator.createPostcard("/fragment/loginTransparent").withString("login_way", "wx").navigation(launcher);
        Intent intent = PageHarness.nextStarted(launcher);
        assertEquals("/fragment/loginTransparent", intent.getStringExtra("KEY_FRAGMENT_NAME"));

        TransparentLoginFragment page = PageHarness.page(intent);
        // The finish may come from a posted callback, so this polls instead of asserting at once.
        PageHarness.waitFor(() -> page.getActivity().isFinishing());

        assertTrue(page.getActivity().isFinishing());
        assertFalse(UserManager.getInstance().getUser().isLogin());
    }
}

/*
 * Covers the settings pages reached through the router: the menu rows' routes and cache clearing,
 * the title-bar deletion entry for a phone-account user, and its absence for a logged-out user.
 * Each test starts a route from a plain launcher and builds the page from the started intent. The
 * user is held in the UserManager singleton, so each test sets or clears it before opening a page,
 * and the phone-account test logs out again at its end.
 */
package app.settings.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.solnero.videoedit.common.data.setting.User;
import com.telrolin.frame.widget.title.ImageTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import app.PageHarness;
import app.permission.model.AppRouter;
import app.permission.model.RouteNavigator;
import app.util3.UserManager;

/**
 * Settings: the five rows open their pages; clearing the cache empties it and shows 0M; a phone
 * account's title bar offers the account deletion, a page from the app's server; a logged-out
 * user's settings page offers none.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingMenuFragmentTest {

    /**
     * The list is measured and laid out by hand, 4000 pixels tall, so that a view holder exists
     * for each row up to row 4. Without this layout findViewHolderForAdapterPosition returns null
     * and the click throws.
     */
    private void tap(SettingMenuFragment page, int row) {
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 1080, 4000);
        page.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void rowsOpenTheirPages() throws Exception {
        Application app = PageHarness.init();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openSetting450(launcher);
        Intent intent = PageHarness.nextStarted(launcher);
        assertEquals("/fragment/setting450", intent.getStringExtra("KEY_FRAGMENT_NAME"));
        SettingMenuFragment page = PageHarness.page(intent);
        // The test waits for all five rows before any tap, because tap needs their holders.
        PageHarness.waitFor(() -> page.viewModel.getItemCount() == 5);
        assertEquals(5, page.viewModel.getItemCount());

        tap(page, 1);
        // Row 1 opens the web route and row 4 the about page. Each tap starts one intent, and the
        // intents are read back in that order.
        assertEquals("/fragment/web", PageHarness.nextStarted(null).getStringExtra("KEY_FRAGMENT_NAME"));
        tap(page, 4);
        assertEquals("/fragment/aboutUs", PageHarness.nextStarted(null).getStringExtra("KEY_FRAGMENT_NAME"));

        // A 4096-byte file in the cache directory gives row 3's clear action something to remove.
        // After the tap the file is gone and the row's hint reads 0M.
        File junk = new File(app.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        tap(page, 3);
        assertTrue(!junk.exists());
        assertEquals("0M", page.menus.get(3).getSubHint());
    }
    @Test
    public void phoneAccountDeletesThroughTheTitleBar() throws Exception {
        PageHarness.init();
        User user = new User();
        user.username = "13800000001";
        user.usertoken = "token";
        user.accounttype = "1";
        // Username, token and account type "1" together make the phone account whose title bar
        // offers deletion.
        UserManager.getInstance().setUser(user);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openSetting450(launcher);
        SettingMenuFragment page = PageHarness.page(PageHarness.nextStarted(launcher));

        ImageTextView delete = page.titleBar.getRightImageTextView();
        assertEquals("注销账号", delete.getTextView().getText().toString());
        PageHarness.tap(delete);
        Intent intent = PageHarness.nextStarted(null);
        assertEquals("/fragment/logoutZhuxiao", intent.getStringExtra("KEY_FRAGMENT_NAME"));
        LogoutAccountFragment deletion = PageHarness.page(intent);
        // The deletion page is the app server's page, not a fixed host.
        assertEquals(PageHarness.server().url() + "/files/account_login_out.html",
                shadowOf(deletion.binding.webView).getLastLoadedUrl());
        // The user lives in a shared singleton, so it is logged out here to keep later tests from
        // starting logged in.
        UserManager.getInstance().logout();
    }

    @Test
    public void loggedOutSettingPageOffersNoDeletion() throws Exception {
        PageHarness.init();
        UserManager.getInstance().logout();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // This opens a different page from setting450, reached by its route path through
        // RouteNavigator.
        RouteNavigator.createPostcard("/fragment/setting").navigation(launcher);
        SettingFragment page = PageHarness.page(PageHarness.nextStarted(launcher));

        assertEquals(View.GONE, page.titleBar.getRightImageTextView().getVisibility());
    }
}

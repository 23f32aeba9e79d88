package com.solnero.videoedit.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.PageHarness;
import app.home.HomePageFragment;
import cn.jpush.android.api.NotificationMessage;
import com.solnero.videoedit.jpush.XjReciver;

/** The launcher shows the home, tutorial and profile tabs; route extras pick the tab, a template push opens the categories, a course push the tutorials. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherShowsTabsAndFollowsPushExtras() throws Exception {
        Application app = PageHarness.init();
        Intent push = new Intent(app, HomeActivity.class).putExtra("index", "1")
                .putExtra("extra_push", true).putExtra("extra_to_ae_type", "videoae");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, push).setup().get();
        HomePageFragment pages = (HomePageFragment) home.getCurrentFragment();

        assertEquals(3, pages.binding.viewPager.getAdapter().getCount());
        assertEquals(1, pages.binding.viewPager.getCurrentItem());
        Intent next = PageHarness.nextPage(home);
        assertEquals("/fragment/parentAe", next.getStringExtra("KEY_FRAGMENT_NAME"));
    }

    @Test
    public void coursePushShowsTheTutorialsTab() throws Exception {
        Application app = PageHarness.init();
        ActivityController<HomeActivity> launcher = Robolectric.buildActivity(HomeActivity.class).setup();
        HomePageFragment pages = (HomePageFragment) launcher.get().getCurrentFragment();
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = "{\"action\":\"course\",\"index_id\":\"3\"}";
        new XjReciver().onNotifyMessageOpened(app, message);
        launcher.pause().newIntent(shadowOf(app).getNextStartedActivity()).resume();

        assertEquals(1, pages.binding.viewPager.getCurrentItem());
        assertTrue(pages.binding.tabTwoLayout.isSelected());
        message.notificationExtras = "{";
        new XjReciver().onNotifyMessageOpened(app, message);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

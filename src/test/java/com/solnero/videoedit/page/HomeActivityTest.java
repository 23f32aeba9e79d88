package com.solnero.videoedit.page;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.PageHarness;
import app.home.HomePageFragment;

/** The launcher shows the home, tutorial and profile tabs; route extras pick the tab, a template push opens the categories. */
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
}

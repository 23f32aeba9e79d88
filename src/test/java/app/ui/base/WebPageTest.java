/*
 * Routes a privacy page address on the local test server through the common web route. It checks
 * that the page's WebView last loaded exactly that address, with nothing appended.
 */
package app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.PageHarness;
import app.permission.model.AppRouter;

/** The web route opens the common web page, which loads the given address. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void webRouteLoadsTheUrl() throws Exception {
        PageHarness.init();
        String url = PageHarness.server().url() + "/privacy.html";
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // The third argument is the page title; this test checks only the URL.
        AppRouter.openWeb(launcher, url, "隐私政策");
        WebFragment page = PageHarness.page(PageHarness.nextStarted(launcher));
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
    }
}

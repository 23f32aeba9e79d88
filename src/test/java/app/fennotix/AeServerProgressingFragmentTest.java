/*
 * Opens the server render page with fixed task arguments, presses its back button and picks the
 * first option of the popup that appears. That choice is checked by two effects: a
 * background-render counter in CacheStore and a start of HomeActivity.
 */
package app.fennotix;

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
import app.ui.kit.CacheStore;

/** The server render page's back button asks whether to keep rendering in the background; choosing so goes home. */
@RunWith(RobolectricTestRunner.class)
public class AeServerProgressingFragmentTest {

    @Test
    public void backOffersBackgroundRender() throws Exception {
        PageHarness.init();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openAeServerProgressing(launcher, "t1", "1", "", "模板");
        AeServerProgressingFragment page = PageHarness.page(PageHarness.nextStarted(launcher));

        page.findViewById(com.dordavia.R.id.btnLeft).performClick();
        // Back does not leave the page; it shows popHandler's popup.
        assertTrue(page.popHandler.popupWindow.isShowing());
        page.popHandler.popupWindow.getContentView().findViewById(com.dordavia.R.id.select_1).performClick();
        // One choice brings the counter to 1; 0 is the default when no value is stored.
        assertEquals(1, CacheStore.getInt("key_ae_background_count", 0));
        Intent home = PageHarness.nextStarted(page.getActivity());
        assertEquals("com.solnero.videoedit.page.HomeActivity", home.getComponent().getClassName());
    }
}

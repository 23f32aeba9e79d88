/*
 * Sends feature ids and a banner action through the routers from a plain launcher and reads the
 * started intents. The all-tools id opens the video-tool route, the edit id starts nothing, and a
 * type-1 banner opens the home activity with its index extra.
 */
package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.rd.RdJumpType;
import com.solnero.videoedit.common.data.Banner;
import com.solnero.videoedit.home.HomeItem;
import com.solnero.videoedit.page.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.PageHarness;
import app.permission.model.AppRouter;

/** Feature ids and banner links open their screens; editor features wait for the SDK's licence. */
@RunWith(RobolectricTestRunner.class)
public class JumpRouterTest {

    @Test
    public void featureIdsAndBannerLinksOpenScreens() throws Exception {
        PageHarness.init();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();

        // Each call is followed by exactly one read of the next started intent, so intents are
        // matched to calls in order.
        JumpRouter.openHomeItem(new HomeItem(RdJumpType.TYPE_ALL_TOOL), launcher);
        assertEquals("/fragment/videoTool", PageHarness.nextStarted(launcher).getStringExtra("KEY_FRAGMENT_NAME"));

        // The editor stays behind the editing SDK's app-key check, which refuses.
        JumpRouter.openHomeItem(new HomeItem(RdJumpType.TYPE_EDIT), launcher);
        assertNull(PageHarness.nextStarted(launcher));

        // index and subIndex are strings nested under action_data.data; index "1" reappears as the
        // home intent's index extra.
        Banner banner = new Gson().fromJson("{\"action_link\":\"hdqsapp://hd/home\","
                + "\"action_data\":{\"type\":1,\"data\":{\"index\":\"1\",\"subIndex\":\"0\"}}}", Banner.class);
        AppRouter.handleBannerAction(banner, launcher);
        Intent home = PageHarness.nextStarted(launcher);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1", home.getStringExtra("index"));
    }
}

/*
 * Opens the video tools route from a bare activity and builds the page from the started intent. It
 * then checks that the three sections hold 12, 7 and 4 tools, and checks the type and event label
 * of one tool.
 */
package app.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.solnero.videoedit.home.HomeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.PageHarness;
import app.home.adapter.HomeState;
import app.permission.model.AppRouter;

/** The video tools page lists its three tool sections; each tool keeps its own editor type. */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsFragmentTest {

    @Test
    public void toolsPageListsItsSections() throws Exception {
        PageHarness.init();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openVideoTool(launcher);
        Intent intent = PageHarness.nextStarted(launcher);
        assertEquals("/fragment/videoTool", intent.getStringExtra("KEY_FRAGMENT_NAME"));
        VideoToolsFragment page = PageHarness.page(intent);

        assertEquals(3, page.toolManager.getItemCount());
        // Item 1 of the first section must carry type 39 and the event label below, so reordering
        // that section's list would fail here.
        HomeState edit = page.toolManager.getItem(0);
        assertEquals(12, edit.getItems().size());
        HomeItem crop = edit.getItems().get(1);
        assertEquals(39, crop.getType());
        assertEquals("视频工具-视频裁剪点击量", crop.getHdEvevt());
        assertEquals(7, page.toolManager.getItem(1).getItems().size());
        assertEquals(4, page.toolManager.getItem(2).getItems().size());
    }
}

package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dordavia.R;
import com.dordavia.SelectMediaActivity;
import com.dordavia.VideoEditActivity;
import com.solnero.videoedit.home.HomeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import app.PageHarness;
import app.home.VideoToolsFragment;
import app.permission.model.AppRouter;
import app.player.fragment.GifPlayerFragment;
import app.util3.JumpRouter;

/** Issue 27.4: 视频转GIF on the tools page: one video picked, the editor's export is a .gif, played on the GIF page. */
@RunWith(RobolectricTestRunner.class)
public class GifToolTest extends EditorTestBase {

    @Test
    public void gifToolExportReachesTheGifPage() throws Exception {
        Application app = PageHarness.init();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openVideoTool(launcher);
        VideoToolsFragment tools = PageHarness.page(PageHarness.nextStarted(launcher));
        Activity host = tools.getActivity();
        HomeItem gif = tools.toolManager.getItem(1).getItems().get(5);
        assertEquals("视频转GIF", gif.getName());

        // what a tap on it runs once the SDK's app key passes (JumpRouter.openFeatureChecked)
        JumpRouter.openFeature(gif.getType(), host);
        ShadowActivity.IntentForResult album = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(2021, album.requestCode);
        shadowOf(host).getNextStartedActivity(); // the album's intent, so that the next start read is a new one
        SelectMediaActivity picker = Robolectric.buildActivity(SelectMediaActivity.class, album.intent).setup().get();
        assertTrue(picker.pick(writeFile("gif.mp4", 4096).getPath(), true));
        picker.findViewById(R.id.btnRight).performClick();
        // the tools page's host hands the album's result to the page's ActivityResultHandler
        shadowOf(host).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // SdkEntry.GIF keeps the editor behind the app-key check, which refuses
        assertNull(shadowOf(host).getNextStartedActivity());

        // what SdkEntry.GIF starts behind its app-key check
        Intent intent = new Intent(host, VideoEditActivity.class)
                .putStringArrayListExtra(VideoEditActivity.EXTRA_MEDIA_LIST, shadowOf(picker).getResultIntent().getStringArrayListExtra("album_result"))
                .putExtra(VideoEditActivity.EXTRA_GIF, true);
        host.startActivityForResult(intent, 102);
        shadowOf(host).getNextStartedActivity(); // taken off, so that the page waited for below is the next start
        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
        PageHarness.tap(editor.findViewById(R.id.btn_export));
        assertTrue(waitUntil(editor::isFinishing));
        shadowOf(host).receiveResult(intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        Intent next = PageHarness.nextStarted(host);
        assertEquals("/fragment/gifPlayer", next.getStringExtra("KEY_FRAGMENT_NAME"));
        GifPlayerFragment page = PageHarness.page(next);
        assertTrue(page.videoPath.endsWith(".gif"));
        assertEquals(4096, new File(page.videoPath).length());
    }
}

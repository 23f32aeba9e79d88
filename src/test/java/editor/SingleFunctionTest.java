package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.dordavia.R;
import com.dordavia.SelectMediaActivity;
import com.dordavia.VideoEditActivity;
import com.dordavia.api.SdkEntry;
import com.dordavia.demo.VideoEditAloneActivity;
import com.solnero.videoedit.home.HomeItem;
import com.solnero.videoedit.platform.rdsdk.NewRdSdk;
import com.solnero.videoedit.player.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import app.PageHarness;
import app.home.VideoToolsFragment;
import app.permission.model.AppRouter;
import app.util3.JumpRouter;
import editor.fragment.StickerFragment;
import editor.fragment.VideoTrimFragment;

/** E8/E9: a single tool opens the editor on its own panel; its album takes one pick. */
@RunWith(RobolectricTestRunner.class)
public class SingleFunctionTest extends EditorTestBase {

    private static VideoEditAloneActivity openAlone(int function, String path) {
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        // the Intent SdkEntry builds behind its app-key check
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditAloneActivity.class)
                .putStringArrayListExtra(VideoEditActivity.EXTRA_MEDIA_LIST, list)
                .putExtra(VideoEditAloneActivity.EXTRA_FUNCTION, function);
        return Robolectric.buildActivity(VideoEditAloneActivity.class, intent).setup().get();
    }

    @Test
    public void stickerToolOpensOnTheStickerPanel() throws Exception {
        VideoEditAloneActivity editor = openAlone(R.id.menu_sticker, writePicture("alone.png"));
        // the preview's prepared reaches the sticker panel, which tells the host, once
        editor.reload(false);
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel) instanceof StickerFragment);
    }

    @Test
    public void clipToolOpensOnTheClipMenuEntry() throws Exception {
        VideoEditAloneActivity editor = openAlone(R.id.preview_trim, writePicture("alone2.png"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel) instanceof VideoTrimFragment);
    }

    @Test
    public void singleToolAlbumTakesOnePickAndKeyStaysRefused() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NewRdSdk.toTiezhi(home);
        Intent album = shadowOf(home).getNextStartedActivity();
        SelectMediaActivity picker = Robolectric.buildActivity(SelectMediaActivity.class, album).setup().get();
        assertTrue(picker.pick(writePicture("p1.png"), false));
        assertEquals(false, picker.pick(writePicture("p2.png"), false));

        SdkEntry.videoSticker(home, writePicture("p1.png"), 102);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** 视频分割 on the tools page: the album first, its pick in the editor, whose export plays. */
    @Test
    public void splitToolPicksThenEditsAndPlaysTheExport() throws Exception {
        shadowOf(PageHarness.init()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openVideoTool(launcher);
        VideoToolsFragment tools = PageHarness.page(PageHarness.nextStarted(launcher));
        Activity host = tools.getActivity();
        HomeItem split = tools.toolManager.getItem(0).getItems().get(4);
        assertEquals("视频分割", split.getName());

        // what a tap on it runs once the SDK's app key passes (JumpRouter.openFeatureChecked)
        JumpRouter.openFeature(split.getType(), host);
        ShadowActivity.IntentForResult album = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1022, album.requestCode);
        shadowOf(host).getNextStartedActivity(); // the album's intent, so that the next start read is a new one
        SelectMediaActivity picker = Robolectric.buildActivity(SelectMediaActivity.class, album.intent).setup().get();
        assertTrue(picker.pick(writeFile("split.mp4", 4096).getPath(), true));
        picker.findViewById(R.id.btnRight).performClick();
        shadowOf(host).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // SdkEntry.splice keeps the editor behind the app-key check, which refuses
        assertNull(shadowOf(host).getNextStartedActivity());

        // what SdkEntry.splice starts behind its app-key check
        Intent intent = new Intent(host, VideoEditActivity.class)
                .putStringArrayListExtra(VideoEditActivity.EXTRA_MEDIA_LIST, shadowOf(picker).getResultIntent().getStringArrayListExtra("album_result"));
        host.startActivityForResult(intent, 102);
        shadowOf(host).getNextStartedActivity(); // taken off, so that the player waited for below is the next start
        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
        PageHarness.tap(editor.findViewById(R.id.btn_export));
        assertTrue(waitUntil(editor::isFinishing));
        shadowOf(host).receiveResult(intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        assertEquals(VideoPlayActivity.class.getName(), PageHarness.nextStarted(host).getComponent().getClassName());
    }
}

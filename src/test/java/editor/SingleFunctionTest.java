/*
 * Covers tools that open the editor or the album for a single job. openAlone builds
 * VideoEditAloneActivity with one media path and the tool's id, and the first two tests check
 * which fragment lands in edit_panel. The album tests start from a bare Activity, take the intent
 * a tool entry starts, build SelectMediaActivity from it and check how many picks pick accepts.
 * The last test goes through the tools page helpers and expects the export to start
 * VideoPlayActivity.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dordavia.R;
import com.dordavia.SelectMediaActivity;
import com.dordavia.VideoEditActivity;
import com.dordavia.api.SdkEntry;
import com.dordavia.demo.VideoEditAloneActivity;
import com.rd.RdJumpType;
import com.rd.dordavia.IRdRequestCode;
import com.solnero.videoedit.platform.rdsdk.NewRdSdk;
import com.solnero.videoedit.player.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.PageHarness;
import app.util3.JumpRouter;
import editor.fragment.StickerFragment;
import editor.fragment.VideoTrimFragment;

/** A single tool opens the editor on its own panel; its album takes one pick. */
@RunWith(RobolectricTestRunner.class)
public class SingleFunctionTest extends EditorTestBase {

    /**
     * The function extra carries a view id, such as R.id.menu_sticker or R.id.preview_trim, naming
     * the panel the editor opens on.
     */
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
        // The trim panel appears only after work on the main looper, so the looper is idled before
        // edit_panel is looked up.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel) instanceof VideoTrimFragment);
    }

    @Test
    public void singleToolAlbumTakesOnePickAndKeyStaysRefused() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // toTiezhi starts the album straight away; the test builds the picker from that started
        // intent.
        NewRdSdk.toTiezhi(home);
        Intent album = shadowOf(home).getNextStartedActivity();
        SelectMediaActivity picker = Robolectric.buildActivity(SelectMediaActivity.class, album).setup().get();
        assertTrue(picker.pick(writePicture("p1.png"), false));
        // A second pick returns false while the first is held, which is the one-pick limit of this
        // album.
        assertEquals(false, picker.pick(writePicture("p2.png"), false));
        awaitMaterials(picker);

        SdkEntry.videoSticker(home, writePicture("p1.png"), IRdRequestCode.EDIT_REQUEST_CODE);
        // With no activity started, the SDK's key check has kept videoSticker from opening the
        // editor.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** 视频编辑 after a one-clip tool (动态字幕) opens the album with the editor's own configuration. */
    @Test
    public void editAfterAOneClipToolTakesSeveralClips() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JumpRouter.openFeature(RdJumpType.TYPE_DTZM, home);
        // The intent started by the first tool is taken off the queue, so the next read returns
        // the one started for TYPE_EDIT.
        shadowOf(home).getNextStartedActivity();
        JumpRouter.openFeature(RdJumpType.TYPE_EDIT, home);
        Intent album = shadowOf(home).getNextStartedActivity();
        SelectMediaActivity picker = Robolectric.buildActivity(SelectMediaActivity.class, album).setup().get();
        // Both picks returning true shows that the editor's album does not keep the one-pick limit
        // of the tool opened before it.
        assertTrue(picker.pick(writeFile("e1.mp4", 4096).getPath(), true));
        assertTrue(picker.pick(writeFile("e2.mp4", 4096).getPath(), true));
        awaitMaterials(picker);
    }

    /** 视频分割 on the tools page: the album first, its pick in the editor, whose export plays. */
    @Test
    public void splitToolPicksThenEditsAndPlaysTheExport() throws Exception {
        // The paths picked on the tools page become the media list of the editor started below.
        ArrayList<String> picks = pickOnToolsPage(0, 4, "视频分割", IRdRequestCode.ALBUM_SPLICE_REQUEST_CODE);
        // what SdkEntry.splice starts behind its app-key check
        exportOnToolsPage(new Intent(toolsHost, VideoEditActivity.class)
                .putStringArrayListExtra(VideoEditActivity.EXTRA_MEDIA_LIST, picks), VideoEditActivity.class, R.id.btn_export);

        // The next activity the tools host starts after export must be VideoPlayActivity.
        assertEquals(VideoPlayActivity.class.getName(), PageHarness.nextStarted(toolsHost).getComponent().getClassName());
    }
}

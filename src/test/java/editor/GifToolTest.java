/*
 * Runs the 视频转GIF tool from pick to export: one video is picked on the tools page,
 * VideoEditActivity is started from the tools host with those picks and the GIF flag, and its
 * export button is pressed. It then checks that the next page the tools host starts is the GIF
 * player, holding a .gif file of 4096 bytes.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dordavia.R;
import com.dordavia.VideoEditActivity;
import com.rd.dordavia.IRdRequestCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

import app.PageHarness;
import app.player.fragment.GifPlayerFragment;

/** 视频转GIF on the tools page: one video picked, the editor's export is a .gif, played on the GIF page. */
@RunWith(RobolectricTestRunner.class)
public class GifToolTest extends EditorTestBase {

    @Test
    public void gifToolExportReachesTheGifPage() throws Exception {
        // The returned picks are the media paths passed on to the editor.
        ArrayList<String> picks = pickOnToolsPage(1, 5, "视频转GIF", IRdRequestCode.ALBUM_ALONE_GIF_REQUEST_CODE);
        // what SdkEntry.GIF starts behind its app-key check
        exportOnToolsPage(new Intent(toolsHost, VideoEditActivity.class)
                .putStringArrayListExtra(VideoEditActivity.EXTRA_MEDIA_LIST, picks)
                .putExtra(VideoEditActivity.EXTRA_GIF, true), VideoEditActivity.class, R.id.btn_export);

        // The page started after export decides where the result is shown.
        Intent next = PageHarness.nextStarted(toolsHost);
        assertEquals("/fragment/gifPlayer", next.getStringExtra("KEY_FRAGMENT_NAME"));
        GifPlayerFragment page = PageHarness.page(next);
        // The player gets the exported file, which must carry the .gif ending.
        assertTrue(page.videoPath.endsWith(".gif"));
        assertEquals(4096, new File(page.videoPath).length());
    }
}

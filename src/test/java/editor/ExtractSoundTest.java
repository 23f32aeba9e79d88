/*
 * Covers sound extraction two ways. The first test opens the extract screen directly with a
 * MediaObject built from a written picture, taps ✓ and waits for RESULT_OK. It then checks that
 * "edit_result" names a non-empty file. The second goes through the tools page: pickOnToolsPage
 * picks one video via the album, exportOnToolsPage runs the extract screen and hands its result
 * back. The test then checks that the next page started is the MP3 player, showing that same file
 * under an audio_ name.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alvaza.models.MediaObject;
import com.dordavia.R;
import com.dordavia.demo.ExtractSoundActivity;
import com.rd.dordavia.IRdRequestCode;
import com.solnero.videoedit.platform.rdsdk.RdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;

import app.PageHarness;
import app.player.fragment.Mp3PlayFragment;

/** The extract screen exports the clip's sound and returns the audio file as "edit_result". */
@RunWith(RobolectricTestRunner.class)
public class ExtractSoundTest extends EditorTestBase {

    @Test
    public void exportReturnsAudioFile() throws Exception {
        // The same SDK set-up the cut-out test runs first, done before the screen is built.
        RdSdk.checkRdInit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExtractSoundActivity.class)
                .putExtra("extra_media_list", new MediaObject(writePicture("sound.png")));
        ExtractSoundActivity screen = Robolectric.buildActivity(ExtractSoundActivity.class, intent).setup().get();
        screen.findViewById(R.id.btnRight).performClick();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        // The result code is polled because the export is not assumed to finish within the click.
        assertTrue(waitUntil(() -> shadow.getResultCode() == Activity.RESULT_OK));
        String path = shadow.getResultIntent().getStringExtra("edit_result");
        assertTrue(new File(path).length() > 0);
    }

    /** 提取音频 on the tools page, one video picked and exported: the audio opens on the MP3 page (导出音频播放). */
    @Test
    public void toolsPageAudioOpensTheMp3Page() throws Exception {
        // The tool at group 0, index 9 must be named 提取音频, and its album must open under the
        // extract-sound request code.
        ArrayList<String> picks = pickOnToolsPage(0, 9, "提取音频", IRdRequestCode.ALBUM_ALONE_EXTRACT_SOUND_REQUEST_CODE);
        // what SdkEntry.extractSound starts behind its app-key check
        Intent result = exportOnToolsPage(new Intent(toolsHost, ExtractSoundActivity.class)
                .putExtra("extra_media_list", new MediaObject(picks.get(0))), ExtractSoundActivity.class, R.id.btnRight);

        // nextStarted returns the page the tools host starts after receiving the export result.
        Intent next = PageHarness.nextStarted(toolsHost);
        assertEquals("/fragment/mp3Player", next.getStringExtra("KEY_FRAGMENT_NAME"));
        Mp3PlayFragment page = PageHarness.page(next);
        assertEquals(result.getStringExtra("edit_result"), page.videoPath);
        // The file name must be audio_ followed by digits and .mp3, e.g. audio_17.mp3.
        assertTrue(new File(page.videoPath).getName().matches("audio_\\d+\\.mp3"));
    }
}

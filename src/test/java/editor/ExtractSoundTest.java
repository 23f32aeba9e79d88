package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alvaza.models.MediaObject;
import com.dordavia.R;
import com.dordavia.SelectMediaActivity;
import com.dordavia.demo.ExtractSoundActivity;
import com.solnero.videoedit.home.HomeItem;
import com.solnero.videoedit.platform.rdsdk.RdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import app.PageHarness;
import app.home.VideoToolsFragment;
import app.permission.model.AppRouter;
import app.player.fragment.Mp3PlayFragment;
import app.util3.JumpRouter;

/** E16: the extract screen exports the clip's sound and returns the audio file as "edit_result". */
@RunWith(RobolectricTestRunner.class)
public class ExtractSoundTest extends EditorTestBase {

    @Test
    public void exportReturnsAudioFile() throws Exception {
        RdSdk.checkRdInit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExtractSoundActivity.class)
                .putExtra("extra_media_list", new MediaObject(writePicture("sound.png")));
        ExtractSoundActivity screen = Robolectric.buildActivity(ExtractSoundActivity.class, intent).setup().get();
        screen.findViewById(R.id.btnRight).performClick();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        assertTrue(waitUntil(() -> shadow.getResultCode() == Activity.RESULT_OK));
        String path = shadow.getResultIntent().getStringExtra("edit_result");
        assertTrue(new File(path).length() > 0);
    }

    /** Issue 31.5: 提取音频 on the tools page, one video picked and exported: the audio opens on the MP3 page (导出音频播放). */
    @Test
    public void toolsPageAudioOpensTheMp3Page() throws Exception {
        Application app = PageHarness.init();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openVideoTool(launcher);
        VideoToolsFragment tools = PageHarness.page(PageHarness.nextStarted(launcher));
        Activity host = tools.getActivity();
        HomeItem extract = tools.toolManager.getItem(0).getItems().get(9);
        assertEquals("提取音频", extract.getName());

        // what a tap on it runs once the SDK's app key passes (JumpRouter.openFeatureChecked)
        JumpRouter.openFeature(extract.getType(), host);
        ShadowActivity.IntentForResult album = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(2020, album.requestCode);
        shadowOf(host).getNextStartedActivity(); // the album's intent, so that the next start read is a new one
        SelectMediaActivity picker = Robolectric.buildActivity(SelectMediaActivity.class, album.intent).setup().get();
        assertTrue(picker.pick(writeFile("sound.mp4", 4096).getPath(), true));
        picker.findViewById(R.id.btnRight).performClick();
        shadowOf(host).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // SdkEntry.extractSound keeps the screen behind the app-key check, which refuses
        assertNull(shadowOf(host).getNextStartedActivity());

        // what SdkEntry.extractSound starts behind its app-key check
        Intent intent = new Intent(host, ExtractSoundActivity.class)
                .putExtra("extra_media_list", new MediaObject(shadowOf(picker).getResultIntent().getStringArrayListExtra("album_result").get(0)));
        host.startActivityForResult(intent, 102);
        shadowOf(host).getNextStartedActivity(); // taken off, so that the page waited for below is the next start
        ExtractSoundActivity screen = Robolectric.buildActivity(ExtractSoundActivity.class, intent).setup().get();
        PageHarness.tap(screen.findViewById(R.id.btnRight));
        assertTrue(waitUntil(screen::isFinishing));
        shadowOf(host).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        Intent next = PageHarness.nextStarted(host);
        assertEquals("/fragment/mp3Player", next.getStringExtra("KEY_FRAGMENT_NAME"));
        Mp3PlayFragment page = PageHarness.page(next);
        assertEquals(shadowOf(screen).getResultIntent().getStringExtra("edit_result"), page.videoPath);
        assertTrue(new File(page.videoPath).getName().matches("audio_\\d+\\.mp3"));
    }
}

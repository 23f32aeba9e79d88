package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;

import com.dordavia.R;
import com.dordavia.VideoEditActivity;
import com.dordavia.fragment.AudioInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.editor.AppConfig;
import app.util3.FileUtils2;

/** E6: a voice-over recorded while the preview plays becomes a recorded clip of the project. */
@RunWith(RobolectricTestRunner.class)
public class VoiceOverPanelTest extends EditorTestBase {

    @After
    public void tearDown() {
        AppConfig.getInstance().setAudioInfos(new ArrayList<>());
    }

    @Test
    public void recordedTakeIsKeptFromStartToStopPosition() throws Exception {
        AppConfig.getInstance().setAudioInfos(new ArrayList<>());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("dub.png")).get();
        editor.findViewById(R.id.menu_dub).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View add = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView()
                .findViewById(R.id.btn_add_item);

        add.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // the microphone's part: the recorder's file holds one second of sound
        String take = FileUtils2.getTempPath("recording", "mp3");
        try (FileOutputStream out = new FileOutputStream(take)) {
            out.write(new byte[64]);
        }
        ShadowMediaMetadataRetriever.addMetadata(take, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        int stopAt = editor.getCurrentPosition();
        assertTrue(stopAt > 500);
        add.performClick();

        ArrayList<AudioInfo> clips = AppConfig.getInstance().getAudioInfos();
        assertEquals(1, clips.size());
        assertEquals(take, clips.get(0).getAudio().getMusicPath());
        assertEquals(0, clips.get(0).getStartRecordTime());
        assertEquals(stopAt, clips.get(0).getEndRecordTime());
    }
}

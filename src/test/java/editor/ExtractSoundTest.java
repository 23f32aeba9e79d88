package editor;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alvaza.models.MediaObject;
import com.dordavia.R;
import com.dordavia.demo.ExtractSoundActivity;
import com.solnero.videoedit.platform.rdsdk.RdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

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
}

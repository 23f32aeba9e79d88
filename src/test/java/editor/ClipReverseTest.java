/*
 * Opens an editor on one picture, picks the first item of the reverse dialog from the clip menu,
 * and waits until the first clip's path differs from the source. The new path must name a
 * non-empty file, and the clip must carry a VideoOb tag.
 */
package editor;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.alvaza.models.MediaObject;
import com.dordavia.R;
import com.dordavia.VideoEditActivity;
import com.dordavia.model.VideoOb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** "reverse" in the clip menu exports the clip backwards and puts it in the clip's place. */
@RunWith(RobolectricTestRunner.class)
public class ClipReverseTest extends EditorTestBase {

    @Test
    public void reversedClipReplacesScene() throws Exception {
        final String source = writePicture("rev.png");
        final VideoEditActivity editor = openEditor(VideoEditActivity.class, source).get();
        editor.findViewById(R.id.menu_clip).performClick();
        editor.findViewById(R.id.preview_reverse).performClick();
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 0 of the dialog starts the reverse.
        Shadows.shadowOf(menu).clickOnItem(0);
        // The path changes only once the reverse completes, so the test polls for it.
        assertTrue(waitUntil(() -> !editor.getScenes().get(0).getAllMedia().get(0).getMediaPath().equals(source)));
        MediaObject reversed = editor.getScenes().get(0).getAllMedia().get(0);
        assertTrue(new File(reversed.getMediaPath()).length() > 0);
        assertTrue(reversed.getTag() instanceof VideoOb);
    }
}

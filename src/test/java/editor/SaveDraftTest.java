package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dordavia.R;
import com.dordavia.VideoEditActivity;
import com.dordavia.api.IShortVideoInfo;
import com.dordavia.api.SdkEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** E1: "save draft" writes the project where the home row and the draft page read drafts. */
@RunWith(RobolectricTestRunner.class)
public class SaveDraftTest extends EditorTestBase {

    @Test
    public void saveDraftIsListedAndReported() throws Exception {
        String path = writePicture("draft.png");
        VideoEditActivity editor = openEditor(VideoEditActivity.class, path).get();
        editor.findViewById(R.id.btn_save_draft).performClick();
        assertTrue(editor.isFinishing());
        assertTrue(shadowOf(editor).getResultIntent().getBooleanExtra("saveDraft", false));
        List<IShortVideoInfo> drafts = SdkEntry.getDraftListThree(editor);
        assertEquals(1, drafts.size());
        assertEquals(path, drafts.get(0).getCover());
        assertEquals(SdkEntry.getDraftList(editor).get(0).getId(), drafts.get(0).getId());
    }
}

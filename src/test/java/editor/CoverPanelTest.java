/*
 * Drives the cover panel of an editor opened on one written picture, through taps alone. pickFrame
 * opens the panel, taps the frame, confirms it with ✓ and waits until the edit holds a cover
 * caption, then hands back the still-open panel. Each test taps ✓ again to close the panel. It
 * then checks where the cover shows up: in the draft JSON and the exported captions, or, after a
 * delete, nowhere in the export.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alvaza.models.caption.CaptionLiteObject;
import com.dordavia.R;
import com.dordavia.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** A frame picked in the cover panel becomes the cover caption of the edit, of its draft and its export. */
@RunWith(RobolectricTestRunner.class)
public class CoverPanelTest extends EditorTestBase {

    /** 封面 → the frame (tvAddVideo) → ✓ on it, once it is the edit's cover. Returns the panel. */
    private static View pickFrame(VideoEditActivity editor) throws Exception {
        editor.findViewById(R.id.menu_cover).performClick();
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        panel.findViewById(R.id.tvAddVideo).performClick();
        panel.findViewById(R.id.btnRight).performClick();
        // waitUntil idles the main looper every 20 ms for up to 15 s, so the test fails here if no
        // cover caption is ever set.
        assertTrue(waitUntil(() -> editor.getVideoEditParams().getCoverCaption() != null));
        return panel;
    }

    @Test
    public void pickedFrameBecomesCover() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("cover.png")).get();
        View panel = pickFrame(editor);
        CaptionLiteObject cover = editor.getVideoEditParams().getCoverCaption();
        // A non-empty file at the caption's path shows the picked frame was actually written out.
        assertTrue(new File(cover.getPath()).length() > 0);
        // This second ✓ closes the panel, which the next line checks.
        panel.findViewById(R.id.btnRight).performClick();
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
        // draftData parses the editor's editing file, where the cover path is kept under "cover".
        assertEquals(cover.getPath(), draftData().getString("cover"));
        // exported taps export, waits for the editor to finish, then reads VirtualVideo's
        // liteCaptions list by reflection.
        assertTrue(exported(editor, "liteCaptions").contains(cover));
    }

    @Test
    public void deletedCoverLeavesTheExport() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("cover.png")).get();
        View panel = pickFrame(editor);
        CaptionLiteObject cover = editor.getVideoEditParams().getCoverCaption();
        panel.findViewById(R.id.btnRight).performClick();

        // The panel is reopened on an edit that already has a cover, so the delete acts on the
        // caption checked below.
        editor.findViewById(R.id.menu_cover).performClick();
        View again = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        again.findViewById(R.id.btnDelete).performClick();
        again.findViewById(R.id.btnRight).performClick();
        assertNull(editor.getVideoEditParams().getCoverCaption());
        assertTrue(!exported(editor, "liteCaptions").contains(cover));
    }
}

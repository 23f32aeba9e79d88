/*
 * Checks the 定格 panel on a two-picture project opened through openEditor, with the test server
 * supplying the panel's sort list. After waiting until the panel lists one sort, the first test
 * seeks to 1.5 s, adds an item, taps sort 0 through a listener it builds itself, waits for a name
 * to be chosen and confirms, then reads the scene list. The second test leaves with the left
 * button and checks that the panel is gone and the project untouched.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dordavia.R;
import com.dordavia.VideoEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.effect.list.EffectListAdapter;
import editor.fragment.EffectFreezeFragment;

/** 定格 puts the frame at the playhead in as a still of the item's length; the clip goes on after it. */
@RunWith(RobolectricTestRunner.class)
public class FreezeFramePanelTest extends EditorTestBase {

    @Before
    public void setUp() throws Exception {
        // The freeze panel loads its sort list from the server, and both tests wait for that list.
        startServer();
    }

    @Test
    public void freezeFrameSplitsTheClipAtThePlayhead() throws Exception {
        String first = writePicture("freeze1.png");
        VideoEditActivity editor = openEditor(VideoEditActivity.class, first, writePicture("freeze2.png")).get();
        editor.findViewById(R.id.menu_freeze).performClick();
        EffectFreezeFragment panel = (EffectFreezeFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        // The sort list fills asynchronously; one entry is expected before the panel is used.
        assertTrue(waitUntil(() -> panel.sortAdapter.getItemCount() == 1));

        // 1500 ms puts the playhead halfway through the first 3 s picture.
        editor.seekTo(1500);
        panel.getView().findViewById(R.id.btn_add_item).performClick();
        // The adapter's own inner listener is created and called directly for row 0, so no
        // laid-out row is needed for the tap.
        EffectListAdapter.ItemClickListener tap = panel.sortAdapter.new ItemClickListener();
        tap.setPosition(0);
        tap.onClick(new View(editor));
        // Confirming only after a name has been chosen makes sure the ✓ acts on the picked effect.
        assertTrue(waitUntil(() -> panel.selectedEffectName != null));
        panel.getView().findViewById(R.id.ivEffectSure).performClick();

        // Two scenes become four: the first picture split into 1.5 s before the playhead, the 3 s
        // still, the remaining 1.5 s of the first picture, then the second picture.
        assertEquals(4, editor.getScenes().size());
        assertEquals(1.5f, editor.getScenes().get(0).getDuration(), 0.01f);
        assertEquals(EffectListAdapter.FREEZE_FRAME_NAME, editor.getScenes().get(1).getTag());
        assertEquals(3f, editor.getScenes().get(1).getDuration(), 0.01f);
        assertEquals(first, editor.getScenes().get(2).getAllMedia().get(0).getMediaPath());
        assertEquals(1.5f, editor.getScenes().get(2).getDuration(), 0.01f);
    }

    @Test
    public void backLeavesThePanel() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("freeze3.png"), writePicture("freeze4.png")).get();
        editor.findViewById(R.id.menu_freeze).performClick();
        EffectFreezeFragment panel = (EffectFreezeFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        assertTrue(waitUntil(() -> panel.sortAdapter.getItemCount() == 1));
        panel.getView().findViewById(R.id.btnLeft).performClick();
        // Leaving removes the panel from the edit container.
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
        // The two scenes stay as opened, so leaving adds no freeze frame.
        assertEquals(2, editor.getScenes().size());
    }
}

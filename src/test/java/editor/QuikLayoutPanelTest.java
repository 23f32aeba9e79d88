/*
 * Opens the editor on one written picture and the Quik layout panel, then checks the first
 * medium's timeline span in three ways. The default style gives 3 s and the second list child
 * gives 2.5 s. That pick survives closing the panel with back and opening it again. The pick also
 * leaves the medium with exactly one animation group.
 */
package editor;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.models.MediaObject;
import com.dordavia.R;
import com.dordavia.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Quik layout panel lays the project's pictures out in the picked style (Boxed first, then Epic). */
@RunWith(RobolectricTestRunner.class)
public class QuikLayoutPanelTest extends EditorTestBase {

    @Test
    public void pickedLayoutTimesTheMedia() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("ql.png")).get();
        editor.findViewById(R.id.menu_quik_layout).performClick();
        // The span is read from the first medium of the first scene; opening the panel already
        // applies the first style, Boxed, which makes it 3 s here.
        MediaObject media = editor.getScenes().get(0).getAllMedia().get(0);
        assertEquals(3f, media.getTimelineTo() - media.getTimelineFrom(), 0.001f);

        RecyclerView list = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel)
                .getView().findViewById(R.id.recyclerView);
        // Child 1 is Epic. The span is read again from the same MediaObject held above, so the
        // pick must change that medium in place for the 2.5 s check to pass.
        layoutList(list).getChildAt(1).performClick();
        assertEquals(2.5f, media.getTimelineTo() - media.getTimelineFrom(), 0.001f);
    }

    @Test
    public void pickedLayoutStaysWhenThePanelReopens() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("ql2.png")).get();
        editor.findViewById(R.id.menu_quik_layout).performClick();
        layoutList(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel)
                .getView().findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        // Back closes the panel; if reopening reset the layout to Boxed, the span would return to
        // 3 s and the check below would fail.
        editor.onBackPressed();
        editor.findViewById(R.id.menu_quik_layout).performClick();
        MediaObject media = editor.getScenes().get(0).getAllMedia().get(0);
        // still Epic: its first picture lasts 2.5 s
        assertEquals(2.5f, media.getTimelineTo() - media.getTimelineFrom(), 0.001f);
    }

    @Test
    public void pickedLayoutReplacesTheOldAnimation() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("ql3.png")).get();
        editor.findViewById(R.id.menu_quik_layout).performClick();
        layoutList(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel)
                .getView().findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        MediaObject media = editor.getScenes().get(0).getAllMedia().get(0);
        // A single group shows that Epic's animation replaced the one Boxed set when the panel
        // opened, instead of being added next to it.
        assertEquals(1, media.getAnimGroupList().size());
    }
}

/*
 * Starts the harness server, opens the editor on one written picture and opens the MV panel, then
 * works its two lists. Picking the only template must give the session a positive MV id. Picking
 * the first sort entry must set the id back to zero. The test relies on the server offering one
 * sort besides the none entry, and one template in that sort.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.R;
import com.dordavia.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.PageHarness;
import app.ae.music.MusicAeFragment;

/** The editor's MV strip lists the server's MV templates; a picked one downloads, parses and becomes the session's MV. */
@RunWith(RobolectricTestRunner.class)
public class MvStripTest extends EditorTestBase {

    @Test
    public void pickedTemplateBecomesTheMvAndNoneClearsIt() throws Exception {
        // The server is started before the editor opens because the panel fills its sort and
        // template lists from it; without it the wait below would not see one template.
        PageHarness.server();
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("mv.png")).get();
        editor.findViewById(R.id.menu_mv).performClick();
        MusicAeFragment panel = (MusicAeFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        RecyclerView sorts = panel.getView().findViewById(R.id.rv_ae_sort);
        RecyclerView templates = panel.getView().findViewById(R.id.rv_ae);
        // "none" and the server's one sort; its one template
        assertTrue(waitUntil(() -> templates.getAdapter().getItemCount() == 1));
        assertEquals(2, sorts.getAdapter().getItemCount());

        layoutList(templates).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The id is polled rather than read at once because it only appears after the picked
        // template is downloaded and parsed; any positive id passes.
        assertTrue(waitUntil(() -> editor.getVideoEditParams().getMVId() > 0));

        // Position 0 of the sorts list is the none entry; the check right after the click shows
        // that it clears the MV without waiting.
        layoutList(sorts).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, editor.getVideoEditParams().getMVId());
    }
}

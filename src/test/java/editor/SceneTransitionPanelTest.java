/*
 * Two tests drive the transition panels. One opens the scene transition panel on two pictures and
 * answers its album request with a third picture. It checks that the picture is inserted at index
 * 1, that the list shows three rows, and that the add transition button swaps the edit panel to
 * TransitionFragment. The other turns on apply-to-all, presses random, picks the second grid cell
 * and confirms. It checks that the first two scenes carry the picked title.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dordavia.R;
import com.dordavia.SelectMediaActivity;
import com.dordavia.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.ae.music.SceneTransitionFragment;
import editor.fragment.TransitionFragment;

/** 片段转场 lists the scenes; a picture added there goes in after the current scene, and 添加转场 edits its transition. */
@RunWith(RobolectricTestRunner.class)
public class SceneTransitionPanelTest extends EditorTestBase {

    @Test
    public void addedPictureBecomesTheNextScene() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("t1.png"), writePicture("t2.png")).get();
        editor.findViewById(R.id.menu_scene_transition).performClick();
        SceneTransitionFragment panel = (SceneTransitionFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        panel.getView().findViewById(R.id.tvAddImage).performClick();

        // Adding an image starts SelectMediaActivity for a result; its answer is faked with the
        // new path under ALBUM_RESULT.
        ShadowActivity.IntentForResult album = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SelectMediaActivity.class.getName(), album.intent.getComponent().getClassName());
        String added = writePicture("t3.png");
        shadowOf(editor).receiveResult(album.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(SelectMediaActivity.ALBUM_RESULT, new ArrayList<>(Arrays.asList(added))));
        assertEquals(3, editor.getScenes().size());
        // Index 1 puts the picture right after the current scene, which is scene 0 when the panel
        // opens.
        assertEquals(added, editor.getScenes().get(1).getAllMedia().get(0).getMediaPath());
        assertEquals(3, layoutList(panel.recyclerView).getAdapter().getItemCount());

        panel.getView().findViewById(R.id.tvAddTransition).performClick();
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel) instanceof TransitionFragment);
    }

    /** 应用到全部 after a random preview: ✓ sends the transition then picked in the grid, not the random set. */
    @Test
    public void pickedTransitionReplacesTheRandomPreview() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("r1.png"), writePicture("r2.png"), writePicture("r3.png")).get();
        editor.findViewById(R.id.menu_transition).performClick();
        TransitionFragment panel = (TransitionFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        androidx.recyclerview.widget.RecyclerView grid = panel.getView().findViewById(R.id.gridview_transition);
        // The grid is filled after the panel shows, so the test waits for more than one cell
        // before picking cell 1.
        assertTrue(waitUntil(() -> grid.getAdapter().getItemCount() > 1));
        panel.getView().findViewById(R.id.cbTransitionApplyToAll).performClick();
        panel.getView().findViewById(R.id.btn_random).performClick();
        // The title on scene 0 right after picking cell 1 is taken as the expected one for every
        // checked scene after confirming.
        layoutList(grid).findViewHolderForAdapterPosition(1).itemView.performClick();
        String picked = editor.getScenes().get(0).getTransition().getTitle();
        panel.getView().findViewById(R.id.btnRight).performClick();

        // A match on scene 1 as well as scene 0 shows that apply-to-all spread the picked
        // transition rather than keeping the random ones.
        assertEquals(picked, editor.getScenes().get(0).getTransition().getTitle());
        assertEquals(picked, editor.getScenes().get(1).getTransition().getTitle());
    }
}

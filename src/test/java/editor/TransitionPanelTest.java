/*
 * Checks the transition panel on two-picture projects. Once the asynchronous list fills, each
 * item's cover must open as an asset. The random button followed by btnRight puts a real
 * transition on scene 0 and closes the panel. Pressing the cancel button or back after the random
 * pick closes the panel too, and leaves scene 0 without a transition.
 */
package editor;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.models.Transition;
import com.alvaza.models.TransitionType;
import com.dordavia.R;
import com.dordavia.VideoEditActivity;
import com.dordavia.model.TransitionTagInfo;

import app.effect.list.TransitionAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The transition panel lists its transitions with their icons; a random one goes on the current scene. */
@RunWith(RobolectricTestRunner.class)
public class TransitionPanelTest extends EditorTestBase {

    @Test
    public void randomTransitionGoesOnScene() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("t1.png"), writePicture("t2.png")).get();
        editor.findViewById(R.id.menu_transition).performClick();
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        // the listed transitions show icons of the app's assets (a folder named in Chinese)
        TransitionAdapter items = (TransitionAdapter) ((RecyclerView) panel.findViewById(R.id.gridview_transition)).getAdapter();
        // The transition list is filled after the panel opens, so the test waits until it is not
        // empty.
        assertTrue(waitUntil(() -> items.getItemCount() > 0));
        for (int i = 0; i < items.getItemCount(); i++) {
            editor.getAssets().open(items.getItem(i).getCover().substring("file:///android_asset/".length())).close();
        }
        panel.findViewById(R.id.btn_random).performClick();
        panel.findViewById(R.id.btnRight).performClick();
        Transition transition = editor.getScenes().get(0).getTransition();
        assertNotNull(transition);
        // The random pick is never the null type, and it carries a TransitionTagInfo as its tag.
        assertNotEquals(TransitionType.TRANSITION_NULL, transition.getType());
        assertTrue(transition.getTag() instanceof TransitionTagInfo);
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
    }

    @Test
    public void cancelledTransitionLeavesTheScene() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("t3.png"), writePicture("t4.png")).get();
        editor.findViewById(R.id.menu_transition).performClick();
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        panel.findViewById(R.id.btn_random).performClick();
        // btnLeft drops the random pick, so scene 0 has no transition.
        panel.findViewById(R.id.btnLeft).performClick();
        assertNull(editor.getScenes().get(0).getTransition());
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
    }

    @Test
    public void backLeavesTheScene() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("t5.png"), writePicture("t6.png")).get();
        editor.findViewById(R.id.menu_transition).performClick();
        editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView().findViewById(R.id.btn_random).performClick();
        // Back behaves like btnLeft: the random pick is dropped and the panel closes.
        editor.onBackPressed();
        assertNull(editor.getScenes().get(0).getTransition());
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
    }
}

package editor;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alvaza.models.Transition;
import com.alvaza.models.TransitionType;
import com.dordavia.R;
import com.dordavia.VideoEditActivity;
import com.dordavia.model.TransitionTagInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E11: a random transition from the transition panel goes on the current scene. */
@RunWith(RobolectricTestRunner.class)
public class TransitionPanelTest extends EditorTestBase {

    @Test
    public void randomTransitionGoesOnScene() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("t1.png"), writePicture("t2.png")).get();
        editor.findViewById(R.id.menu_transition).performClick();
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        panel.findViewById(R.id.btn_random).performClick();
        panel.findViewById(R.id.btnRight).performClick();
        Transition transition = editor.getScenes().get(0).getTransition();
        assertNotNull(transition);
        assertNotEquals(TransitionType.TRANSITION_NULL, transition.getType());
        assertTrue(transition.getTag() instanceof TransitionTagInfo);
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
    }
}

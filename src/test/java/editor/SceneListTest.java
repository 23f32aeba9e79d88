/*
 * Opens the editor on two pictures and the scene list. It first taps delete on scene 0 and checks
 * that both scenes remain. It then selects scene 1, taps its delete, confirms the dialog and
 * checks that one scene is left, that it is not the former second picture, and that the duration
 * text is filled.
 */
package editor;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.R;
import com.dordavia.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** A scene deleted in the scene list leaves the edit; the first scene can't be deleted. */
@RunWith(RobolectricTestRunner.class)
public class SceneListTest extends EditorTestBase {

    @Test
    public void deletedSceneLeavesTheEdit() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("s1.png"), writePicture("s2.png")).get();
        String second = editor.getScenes().get(1).getAllMedia().get(0).getMediaPath();
        editor.findViewById(R.id.menu_scene).performClick();
        RecyclerView list = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView()
                .findViewById(R.id.rvDrag);
        // The list is measured and laid out by hand at 2000 by 400 so that its view holders exist;
        // this is repeated after clicks that can change the rows.
        list.measure(2000, 400);
        list.layout(0, 0, 2000, 400);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.measure(2000, 400);
        list.layout(0, 0, 2000, 400);
        // Scene 0 is the first scene, which can't be deleted, so the count stays at two and no
        // dialog is answered.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_scene_delete).performClick();
        assertEquals(2, editor.getScenes().size());

        // As with scene 0, the row is clicked before its delete button is looked up after a fresh
        // layout.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.measure(2000, 400);
        list.layout(0, 0, 2000, 400);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_scene_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The deletion confirmed in the dialog finishes through work on the main looper, so the
        // looper is idled before the scenes are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, editor.getScenes().size());
        assertEquals(false, editor.getScenes().get(0).getAllMedia().get(0).getMediaPath().equals(second));
        // the scene list tells the editor the time it moved to
        assertEquals(false, ((android.widget.TextView) editor.findViewById(R.id.tv_duration)).getText().toString().isEmpty());
    }
}

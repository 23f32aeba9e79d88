/*
 * Opens VideoEditActivity through EditorTestBase with written pictures, then opens the second
 * background panel from menu_background2. Each test works one of the panel's paths: its colour
 * list, ✓ (btnRight), ✗ (btnLeft), back, or the album. The panel is found as the fragment in
 * edit_panel, and a null there means the panel has closed. Colours are read back from the current
 * scene and compared with the ColorView.COLORS entry at the position of the clicked cell.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.R;
import com.dordavia.VideoEditActivity;
import com.solnero.lansongfunc.view.ColorView;

import app.PageHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** A colour tag picked in the second background panel colours the scene; the same tag again hides it; cancelling restores the original. */
@RunWith(RobolectricTestRunner.class)
public class Background2PanelTest extends EditorTestBase {

    @Test
    public void colourTagSetsAndTogglesTheSceneBackground() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("bg2.png")).get();
        editor.findViewById(R.id.menu_background2).performClick();
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        RecyclerView colors = panel.findViewById(R.id.rv_color);

        // Cells are taken by their position among the list's children after layoutList; cell 5 is
        // expected to give COLORS[5].
        layoutList(colors).getChildAt(5).performClick();
        assertEquals((int) ColorView.COLORS[5], editor.getCurrentScene().getBackgroundColor());
        layoutList(colors).getChildAt(5).performClick();
        // A second click on the same cell clears the colour back to 0 instead of setting it again.
        assertEquals(0, editor.getCurrentScene().getBackgroundColor());

        panel.findViewById(R.id.btnRight).performClick();
        // ✓ closes the panel and keeps the colour that was set.
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
    }

    @Test
    public void cancellingAChangedPanelRestoresTheOriginalBackground() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("bg2c.png")).get();
        editor.findViewById(R.id.menu_background2).performClick();
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        // Changes the colour first, so that ✗ has something to undo.
        layoutList((RecyclerView) panel.findViewById(R.id.rv_color)).getChildAt(2).performClick();
        assertEquals((int) ColorView.COLORS[2], editor.getCurrentScene().getBackgroundColor());

        panel.findViewById(R.id.btnLeft).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled after the dialog's positive button so that the close can run
        // before the checks.
        ShadowLooper.idleMainLooper();
        // The picture's scene had 0 before the panel opened, so 0 here means the original was
        // restored.
        assertEquals(0, editor.getCurrentScene().getBackgroundColor());
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
    }

    /** Back with a changed colour asks first; 取消 keeps the panel open. */
    @Test
    public void backAsksAndCancelKeepsThePanel() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("bg2b.png")).get();
        editor.findViewById(R.id.menu_background2).performClick();
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        layoutList((RecyclerView) panel.findViewById(R.id.rv_color)).getChildAt(2).performClick();
        backAndAnswer(editor, DialogInterface.BUTTON_NEGATIVE);
        // The same view object is still in edit_panel, so the panel was neither closed nor
        // replaced.
        assertEquals(panel, editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView());
    }

    /** A picture from the album (添加本地, the gallery's first cell) and ✓ becomes the scene's background. */
    @Test
    public void albumPictureBecomesTheBackground() throws Exception {
        // This picture reaches the editor only through the album result below, not as a scene.
        String picture = writePicture("bg2d.png");
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("bg2e.png")).get();
        PageHarness.tap(editor.findViewById(R.id.menu_background2));
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        PageHarness.tap(panel.findViewById(R.id.btn_add_local));
        RecyclerView gallery = panel.findViewById(R.id.fragmentParent).findViewById(R.id.recyclerView);
        PageHarness.tap(layoutList(gallery).getChildAt(0));
        // Tapping the gallery's first cell starts the album for a result, which the test takes
        // here and answers by hand.
        ShadowActivity.IntentForResult album = Shadows.shadowOf(editor).getNextStartedActivityForResult();
        // The result carries the picture's path as a single string in extra_media_list.
        Shadows.shadowOf(editor).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("extra_media_list", picture));
        PageHarness.tap(panel.findViewById(R.id.btnRight));
        // ✓ is tapped twice before the panel is expected to be closed.
        PageHarness.tap(panel.findViewById(R.id.btnRight));
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
        assertEquals(picture, editor.getCurrentScene().getBackground().getMediaPath());
    }
}

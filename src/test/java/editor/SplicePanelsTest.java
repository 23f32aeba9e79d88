/*
 * Checks two splice panels. Picking 16:9 in the splice style panel becomes the editor's
 * proportion. The single-clip panel rotates the current clip by 90 degrees, closes on its close
 * button, and hides its volume controls for a picture. The panel also opens on whichever clip was
 * picked in the scene list, so its volume controls are shown when that clip is a video.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.dordavia.R;
import com.dordavia.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splice ratio panel sets the project's ratio; the single-clip panel rotates the current clip and closes. */
@RunWith(RobolectricTestRunner.class)
public class SplicePanelsTest extends EditorTestBase {

    @Test
    public void spliceRatioIsTheProjectRatio() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("sp1.png")).get();
        editor.findViewById(R.id.menu_splice_style).performClick();
        editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView()
                .findViewById(R.id.rbProportion169).performClick();
        // The proportion is checked as width over height, 16 / 9, within 0.001.
        assertEquals(16f / 9, editor.getProportion(), 0.001f);
    }

    @Test
    public void clipPanelRotatesTheClip() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("sp2.png")).get();
        editor.findViewById(R.id.menu_splice_item).performClick();
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        // a picture has no sound to mix
        assertEquals(View.GONE, panel.findViewById(R.id.volumeLayout).getVisibility());
        panel.findViewById(R.id.edit_rotate).performClick();
        // One tap of the rotate button gives the clip an angle of 90.
        assertEquals(90, editor.getCurrentScene().getAllMedia().get(0).getAngle());
        panel.findViewById(R.id.close).performClick();
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
    }

    @Test
    public void clipPanelOpensOnTheClipPickedInTheSceneList() throws Exception {
        String video = writeFile("sp3.mp4", 1024).getPath();
        // Refusing invalid image data keeps the 1024-byte .mp4 from decoding as a picture.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false);
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("sp3.png"), video).get();
        editor.findViewById(R.id.menu_scene).performClick();
        layoutList(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView()
                .findViewById(R.id.rvDrag)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The clip panel is opened only after the pick, so it must use the clip chosen in the
        // scene list.
        editor.findViewById(R.id.menu_splice_item).performClick();
        // the picked clip is the video: its sound can be mixed
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.volumeLayout).getVisibility());
    }
}

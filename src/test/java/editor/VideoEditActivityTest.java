/*
 * Opens panels from the editor's menu and checks that their values reach the engine's parameters
 * and the scenes. Export must finish the activity with an output file path. The volume and
 * proportion panels apply on their confirm button. A discarded change, whether through ✗ with a
 * confirmed dialog or through back, puts back the value the panel opened with. The alpha panel can
 * apply to every clip, and back closes it without a dialog when nothing changed.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.dordavia.R;
import com.dordavia.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import editor.fragment.AlphaFragment;
import editor.fragment.AudioVolumeFragment;
import editor.fragment.ProportionFragment;

/** The editor's menu opens the panels, and their results reach the engine. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditActivityTest extends EditorTestBase {

    @Test
    public void exportWritesFileAndReturnsEditResult() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("a.png")).get();
        editor.findViewById(R.id.btn_export).performClick();
        // Export finishes the activity only when the file is written, so the test waits for
        // isFinishing.
        assertTrue(waitUntil(editor::isFinishing));
        Intent result = shadowOf(editor).getResultIntent();
        // The output path comes back in the edit_result extra, and that file must not be empty.
        String out = result.getStringExtra("edit_result");
        assertNotNull(out);
        assertTrue(new File(out).length() > 0);
    }

    @Test
    public void videoVolumeReachesEngine() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("b.png")).get();
        editor.findViewById(R.id.menu_volume).performClick();
        AudioVolumeFragment panel = (AudioVolumeFragment) editor.getSupportFragmentManager()
                .findFragmentById(R.id.edit_panel);
        SeekBar bar = panel.getView().findViewById(R.id.sbarVideo);
        // The listener is called directly with 250, and the engine's factor becomes that same 250.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 250, true);
        assertEquals(250, editor.getVideoEditParams().getFactor());
        panel.getView().findViewById(R.id.ivSure).performClick();
        assertEquals(null, editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));

        // a change left with ✗ is put back once the panel's dialog is confirmed
        editor.findViewById(R.id.menu_volume).performClick();
        AudioVolumeFragment again = (AudioVolumeFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        SeekBar bar2 = again.getView().findViewById(R.id.sbarVideo);
        shadowOf(bar2).getOnSeekBarChangeListener().onProgressChanged(bar2, 30, true);
        // ✗ after a change opens a dialog, and its positive button confirms the discard.
        again.getView().findViewById(R.id.ivCancel).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the confirmation posts, so the restore happens
        // before the check.
        ShadowLooper.idleMainLooper();
        // The factor returns to 250, the value confirmed earlier, not 30.
        assertEquals(250, editor.getVideoEditParams().getFactor());
        assertEquals(null, editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
    }

    @Test
    public void alphaFromClipMenuIsAppliedToAll() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("c.png"), writePicture("d.png")).get();
        editor.findViewById(R.id.menu_clip).performClick();
        editor.findViewById(R.id.preview_alpha).performClick();
        AlphaFragment panel = (AlphaFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        SeekBar bar = panel.getView().findViewById(R.id.sb_alpha);
        // The test expects progress 40 to become an alpha of 0.4.
        bar.setProgress(40);
        ((CheckBox) panel.getView().findViewById(R.id.cb_All)).setChecked(true);
        panel.getView().findViewById(R.id.ivSure).performClick();
        assertEquals(0.4f, editor.getScenes().get(1).getAllMedia().get(0).getAlpha(), 0.001f);
    }

    @Test
    public void alphaReopenedUnchangedClosesOnBackWithoutAsking() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("f.png")).get();
        editor.findViewById(R.id.menu_clip).performClick();
        editor.findViewById(R.id.preview_alpha).performClick();
        AlphaFragment panel = (AlphaFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        ((SeekBar) panel.getView().findViewById(R.id.sb_alpha)).setProgress(59);
        panel.getView().findViewById(R.id.ivSure).performClick();

        // reopened on the kept 0.59 and left untouched: back closes it, no discard question
        editor.findViewById(R.id.menu_clip).performClick();
        editor.findViewById(R.id.preview_alpha).performClick();
        // Back on an unchanged panel closes it at once. If a dialog appeared, the panel would
        // still be attached and the next check would fail.
        editor.onBackPressed();
        assertEquals(null, editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
        // The alpha kept from the first visit, 59 out of 100 giving 0.59, is unchanged.
        assertEquals(0.59f, editor.getScenes().get(0).getAllMedia().get(0).getAlpha(), 0.001f);
    }

    @Test
    public void proportionReachesEngine() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("e.png")).get();
        editor.findViewById(R.id.menu_proportion).performClick();
        ProportionFragment panel = (ProportionFragment) editor.getSupportFragmentManager()
                .findFragmentById(R.id.edit_panel);
        ((RadioButton) panel.getView().findViewById(R.id.rbProportion1x1)).performClick();
        panel.getView().findViewById(R.id.ivSure).performClick();
        // 1:1 is stored as an aspect ratio of 1.
        assertEquals(1f, editor.getVideoEditParams().getProportionAsp(), 0.001f);

        // back is the panel's ✗: the ratio kept as it opened goes back
        editor.findViewById(R.id.menu_proportion).performClick();
        panel = (ProportionFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        ((RadioButton) panel.getView().findViewById(R.id.rbProportion169)).performClick();
        // The 16:9 pick is not confirmed. Back discards it, so the ratio stays at the 1:1 the
        // panel opened with.
        editor.onBackPressed();
        assertEquals(1f, editor.getVideoEditParams().getProportionAsp(), 0.001f);
        assertEquals(null, editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
    }
}

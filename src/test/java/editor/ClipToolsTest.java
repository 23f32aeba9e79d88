/*
 * Opens an editor on one picture, drives the blend, duration and opacity panels from the clip
 * menu, and checks the first clip's MediaObject. Panel lists are measured and laid out by hand so
 * that their rows have holders to click. Backing out of a panel with a changed value raises a
 * dialog, and confirming it puts the clip's value back and removes the panel; ✗ with nothing
 * picked closes the panel at once.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.models.BlendParameters;
import com.alvaza.models.MediaObject;
import com.dordavia.R;
import com.dordavia.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import editor.fragment.BlendModeFragment;
import editor.fragment.DurationFragment;

/** Clip tools opened from the clip menu change the clip in the engine's model. */
@RunWith(RobolectricTestRunner.class)
public class ClipToolsTest extends EditorTestBase {

    @Test
    public void blendModeIsSetOnClip() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("blend.png")).get();
        editor.findViewById(R.id.menu_clip).performClick();
        editor.findViewById(R.id.preview_mixed_mode).performClick();
        BlendModeFragment panel = (BlendModeFragment) editor.getSupportFragmentManager()
                .findFragmentById(R.id.edit_panel);
        RecyclerView list = panel.getView().findViewById(R.id.rv_data);
        // Robolectric does no layout pass; without this 2000 by 200 layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(2000, 200);
        list.layout(0, 0, 2000, 200);
        // Row 3 is the overlay blend.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        MediaObject media = editor.getScenes().get(0).getAllMedia().get(0);
        assertTrue(media.getBlendParameters() instanceof BlendParameters.Overlay);
    }

    @Test
    public void cancelWithNoBlendPickedLeavesThePanel() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("blend3.png")).get();
        editor.findViewById(R.id.menu_clip).performClick();
        editor.findViewById(R.id.preview_mixed_mode).performClick();
        editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView().findViewById(R.id.ivCancel).performClick();
        // With no blend picked, ✗ removes the panel at once, with no dialog to answer.
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
    }

    @Test
    public void discardedBlendLeavesThePanel() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("blend2.png")).get();
        editor.findViewById(R.id.menu_clip).performClick();
        editor.findViewById(R.id.preview_mixed_mode).performClick();
        BlendModeFragment panel = (BlendModeFragment) editor.getSupportFragmentManager()
                .findFragmentById(R.id.edit_panel);
        RecyclerView list = panel.getView().findViewById(R.id.rv_data);
        list.measure(2000, 200);
        list.layout(0, 0, 2000, 200);
        // Row 2 picks a blend that back must then discard.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        editor.onBackPressed();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper after the confirm, before the clip and the panel are checked.
        ShadowLooper.idleMainLooper();
        assertNull(editor.getScenes().get(0).getAllMedia().get(0).getBlendParameters());
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
    }

    @Test
    public void backAfterTakingTheBlendOffAsksBeforeLeaving() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("blend4.png")).get();
        MediaObject media = editor.getScenes().get(0).getAllMedia().get(0);
        // The clip already has an overlay on it before the panel opens.
        media.setBlendParameters(new BlendParameters.Overlay());
        editor.findViewById(R.id.menu_clip).performClick();
        editor.findViewById(R.id.preview_mixed_mode).performClick();
        RecyclerView list = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView().findViewById(R.id.rv_data);
        list.measure(2000, 200);
        list.layout(0, 0, 2000, 200);
        // Row 0 changes the clip's overlay; back then asks first, and confirming puts the overlay
        // back.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        backAndAnswer(editor, android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(media.getBlendParameters() instanceof BlendParameters.Overlay);
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
    }

    @Test
    public void pictureDurationIsWrittenToScene() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("dur.png")).get();
        editor.findViewById(R.id.menu_clip).performClick();
        editor.findViewById(R.id.preview_speed).performClick();
        DurationFragment panel = (DurationFragment) editor.getSupportFragmentManager()
                .findFragmentById(R.id.edit_panel);
        com.dordavia.ui.RulerSeekbar bar = panel.getView().findViewById(R.id.dragViewDuration);
        // Setting the progress is followed by a direct stop-tracking call on the listener.
        bar.setProgress(50);
        org.robolectric.Shadows.shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        panel.getView().findViewById(R.id.ivSure).performClick();
        MediaObject media = editor.getScenes().get(0).getAllMedia().get(0);
        // The expected length puts progress 50 halfway along a 7.9 s span that starts at 0.1 s:
        // 0.1 + 7.9 × 0.5 = 4.05 s between trim start and trim end.
        assertEquals(0.1f + 7.9f * 0.5f, media.getTrimEnd() - media.getTrimStart(), 0.01f);
    }

    @Test
    public void backWithAChangedOpacityAsksBeforeLeaving() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("alpha.png")).get();
        editor.findViewById(R.id.menu_clip).performClick();
        editor.findViewById(R.id.preview_alpha).performClick();
        android.widget.SeekBar bar = editor.findViewById(R.id.sb_alpha);
        bar.setProgress(40);
        // Progress 40 is set and then reported to the listener as a user change, which makes the
        // opacity a pending change.
        org.robolectric.Shadows.shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 40, true);
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel) instanceof editor.fragment.AlphaFragment);
        // the panel stays under its discard dialog; 确定 puts the opacity back and leaves
        backAndAnswer(editor, android.content.DialogInterface.BUTTON_POSITIVE);
        // Confirming leaves the clip at full opacity, 1.
        assertEquals(1f, editor.getScenes().get(0).getAllMedia().get(0).getAlpha(), 0.001f);
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
    }
}

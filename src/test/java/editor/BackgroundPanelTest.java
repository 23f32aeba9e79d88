/*
 * Opens VideoEditActivity through EditorTestBase and opens the background panel from
 * menu_background. That panel has blur, style and colour tabs; btn_blur and btn_style switch
 * between them, and ll_style and ll_color show which tab is open. The tests confirm with ivSure,
 * drop changes with ivCancel or back, and reopen the panel to check what it remembers. Results are
 * read from the scenes: the background MediaObject, its first filter, and the ExtSceneParam tag. A
 * null fragment in edit_panel means the panel has closed.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.view.View;
import android.widget.SeekBar;

import com.alvaza.models.MediaObject;
import com.dordavia.R;
import com.dordavia.VideoEditActivity;
import com.dordavia.model.ExtSceneParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.PageHarness;

/** A blurred copy of the clip, applied to all, becomes the background of every scene. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPanelTest extends EditorTestBase {

    @Test
    public void blurBackgroundAppliedToAll() throws Exception {
        // Two pictures give two scenes, so apply-to-all can be seen on a scene other than the one
        // edited.
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("bg1.png"), writePicture("bg2.png")).get();
        editor.findViewById(R.id.menu_background).performClick();
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        panel.findViewById(R.id.btn_blur).performClick();
        SeekBar blur = panel.findViewById(R.id.sb_blur);
        blur.setProgress(40);
        SeekBar.OnSeekBarChangeListener listener = Shadows.shadowOf(blur).getOnSeekBarChangeListener();
        // setProgress alone does not stand for a drag, so the listener is called by hand with
        // fromUser true and then told the touch has ended.
        listener.onProgressChanged(blur, 40, true);
        listener.onStopTrackingTouch(blur);
        ((android.widget.CheckBox) panel.findViewById(R.id.cb_All)).setChecked(true);
        panel.findViewById(R.id.ivSure).performClick();
        for (int i = 0; i < 2; i++) {
            MediaObject background = editor.getScenes().get(i).getBackground();
            // Each background is that scene's own first media, not the first scene's.
            assertEquals(editor.getScenes().get(i).getAllMedia().get(0).getMediaPath(), background.getMediaPath());
            // Progress 40 becomes a filter value of 0.4, that is 40 / 100.
            assertEquals(0.4f, background.getFilterList().get(0).getDefaultValue(), 0.001f);
        }
        // The same 0.4 is also kept on the first scene's ExtSceneParam tag.
        assertEquals(0.4f, ((ExtSceneParam) editor.getScenes().get(0).getTag()).getBgBlur(), 0.001f);
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
    }

    /** A style picked from the list (a picture of the app's assets) becomes the scene's background. */
    @Test
    public void styleBecomesBackground() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("bg3.png")).get();
        editor.findViewById(R.id.menu_background).performClick();
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        panel.findViewById(R.id.btn_style).performClick();
        // Takes the third style, by adapter position rather than by child index.
        layoutList(panel.findViewById(R.id.rv_style)).findViewHolderForAdapterPosition(2).itemView.performClick();
        panel.findViewById(R.id.ivSure).performClick();
        MediaObject background = editor.getScenes().get(0).getBackground();
        // A width of 64 is what the test checks to recognise the picked style.
        assertEquals(64, background.getWidth());

        // reopened, the panel shows the style kept and leaves it on the scene
        editor.findViewById(R.id.menu_background).performClick();
        panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        // Reopening shows the style tab because a style was kept.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ll_style).getVisibility());
        assertEquals(64, editor.getScenes().get(0).getBackground().getWidth());
    }

    /** Confirmed with no control touched, the panel reopens on the tab it showed. */
    @Test
    public void untouchedConfirmReopensOnTheShownTab() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("bg6.png")).get();
        editor.findViewById(R.id.menu_background).performClick();
        // ivSure is tapped without any tab, list or slider being touched.
        editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView().findViewById(R.id.ivSure).performClick();
        editor.findViewById(R.id.menu_background).performClick();
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        // The colour tab is the one shown on a first open, and it is still shown after an
        // untouched confirm.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ll_color).getVisibility());
    }

    /** Back with a changed style asks as ✗ does; 取消 keeps the panel open. */
    @Test
    public void backAsksAndCancelKeepsThePanel() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("bg4.png")).get();
        editor.findViewById(R.id.menu_background).performClick();
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        panel.findViewById(R.id.btn_style).performClick();
        layoutList(panel.findViewById(R.id.rv_style)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // Back is pressed after a style change and answered with the negative button.
        backAndAnswer(editor, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(panel, editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView());
    }

    /** A style picked and dropped with ✗ (its dialog's 确定) leaves the colour background, with no picture behind it. */
    @Test
    public void cancelledStyleLeavesTheColour() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("bg5.png")).get();
        PageHarness.tap(editor.findViewById(R.id.menu_background));
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        PageHarness.tap(panel.findViewById(R.id.btn_style));
        PageHarness.tap(layoutList(panel.findViewById(R.id.rv_style)).findViewHolderForAdapterPosition(2).itemView);
        PageHarness.tap(panel.findViewById(R.id.ivCancel));
        // The positive button drops the style; the looper is idled so the drop runs before the
        // check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // A null background means the scene has no picture behind its colour.
        assertNull(editor.getScenes().get(0).getBackground());
    }
}

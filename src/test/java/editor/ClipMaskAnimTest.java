/*
 * Opens an editor on one written picture, works the clip menu's mask and animation panels through
 * their views, and checks the first clip's MediaObject afterwards. openClipTool always goes
 * through the clip menu first and returns the view of whatever fragment then sits in edit_panel,
 * and clickRow lays a list out before tapping a row. Confirming with ivSure keeps a choice and
 * closes the panel, while back and ✗ leave the clip as it was. Neither back nor another menu entry
 * leaves the mask frame on the preview.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.models.MediaObject;
import com.dordavia.R;
import com.dordavia.VideoEditActivity;
import com.dordavia.model.VideoOb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The clip menu's mask and animation panels put a mask (the picked shape) and an in-animation on the clip. */
@RunWith(RobolectricTestRunner.class)
public class ClipMaskAnimTest extends EditorTestBase {

    /**
     * A tool that puts no fragment in edit_panel fails here with a NullPointerException rather
     * than at a later assertion.
     */
    private static View openClipTool(VideoEditActivity editor, int tool) {
        editor.findViewById(R.id.menu_clip).performClick();
        editor.findViewById(tool).performClick();
        return editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
    }

    private static void clickRow(View panel, int listId, int position) {
        RecyclerView list = panel.findViewById(listId);
        // Robolectric does no layout pass, and findViewHolderForAdapterPosition finds only
        // laid-out rows, so the list is measured and laid out first. A raw 2000 as a measure spec
        // is UNSPECIFIED mode, and the 2000 by 300 layout leaves room for the rows the tests tap.
        list.measure(2000, 300);
        list.layout(0, 0, 2000, 300);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void maskIsSetOnClip() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("mask.png")).get();
        View panel = openClipTool(editor, R.id.mask);
        // Row 3 of the shape list is the one the assertion below names "circle".
        clickRow(panel, R.id.mask_type, 3);
        panel.findViewById(R.id.ivSure).performClick();
        MediaObject media = editor.getScenes().get(0).getAllMedia().get(0);
        assertEquals("circle", media.getMaskObject().getName());
        // Confirming also removes the panel from edit_panel.
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
        // a feather, then another shape
        panel = openClipTool(editor, R.id.mask);
        SeekBar strength = panel.findViewById(R.id.sbarStrength);
        // The listener is called directly with fromUser true, as a drag to 35 would call it,
        // before the shape changes, so the new shape is picked with a feather already set.
        Shadows.shadowOf(strength).getOnSeekBarChangeListener().onProgressChanged(strength, 35, true);
        clickRow(panel, R.id.mask_type, 4);
        panel.findViewById(R.id.ivSure).performClick();
        assertEquals("rectangle", media.getMaskObject().getName());
    }

    @Test
    public void backPutsTheMaskBack() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("maskback.png")).get();
        View panel = openClipTool(editor, R.id.mask);
        clickRow(panel, R.id.mask_type, 3);
        panel.findViewById(R.id.ivSure).performClick();
        panel = openClipTool(editor, R.id.mask);
        clickRow(panel, R.id.mask_type, 4);
        // The rectangle was picked but not confirmed, so back must restore the confirmed circle
        // without any dialog in between.
        editor.onBackPressed();
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
        assertEquals("circle", editor.getScenes().get(0).getAllMedia().get(0).getMaskObject().getName());
    }

    @Test
    public void animationIsSetOnClip() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("anim.png")).get();
        View panel = openClipTool(editor, R.id.preview_anim);
        clickRow(panel, R.id.rv_anim, 1);
        panel.findViewById(R.id.ivSure).performClick();
        MediaObject media = editor.getScenes().get(0).getAllMedia().get(0);
        // The animation is kept on the clip's tag as a VideoOb.
        assertTrue(media.getTag() instanceof VideoOb);
        assertEquals("放大", ((VideoOb) media.getTag()).getAnimInfo().getName());
        // Row 1 is the animation named 放大, and its parameters hold two entries.
        assertEquals(2, ((VideoOb) media.getTag()).getAnimParam().getList().size());
    }

    @Test
    public void durationSliderWithNoAnimationPicked() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("animnone.png")).get();
        View panel = openClipTool(editor, R.id.preview_anim);
        clickRow(panel, R.id.rv_anim, 1);
        // Picking row 0 after row 1 leaves no animation picked, so stopping the duration slider
        // must not bring one back; the tag is already a VideoOb here, and only its animation is
        // null.
        clickRow(panel, R.id.rv_anim, 0);
        SeekBar duration = panel.findViewById(R.id.sb_anim);
        Shadows.shadowOf(duration).getOnSeekBarChangeListener().onStopTrackingTouch(duration);
        assertNull(((VideoOb) editor.getScenes().get(0).getAllMedia().get(0).getTag()).getAnimInfo());
    }

    /** ✗ gives the clip back as it was: the copy AnimFragment hands back holds the clip untouched. */
    @Test
    public void cancelledAnimationLeavesTheClip() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("anim.png")).get();
        View panel = openClipTool(editor, R.id.preview_anim);
        clickRow(panel, R.id.rv_anim, 1);
        panel.findViewById(R.id.ivCancel).performClick();
        // After ✗ undoes row 1, the tag stays null, with no VideoOb created on the clip.
        assertNull(editor.getScenes().get(0).getAllMedia().get(0).getTag());
    }

    @Test
    public void leavingTakesTheMaskFrameOffThePreview() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("mask2.png")).get();
        openClipTool(editor, R.id.mask);
        editor.onBackPressed();
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
        // Once back has closed the panel, the preview's sticker_container must hold no child.
        assertEquals(0, ((android.view.ViewGroup) editor.findViewById(R.id.sticker_container)).getChildCount());
        // nor does it stay when another panel opens in the mask panel's place
        openClipTool(editor, R.id.mask);
        // Opening the transition menu takes over edit_panel while the mask panel is open, which is
        // the other way out that is checked here.
        editor.findViewById(R.id.menu_transition).performClick();
        assertEquals(0, ((android.view.ViewGroup) editor.findViewById(R.id.sticker_container)).getChildCount());
    }
}

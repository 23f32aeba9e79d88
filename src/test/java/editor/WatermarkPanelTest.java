/*
 * Drives the editor's watermark panel under Robolectric: menu_watermark shows it in edit_panel.
 * pickLogo clicks rb_alpha, takes the activity that click started for a result and answers it with
 * a written logo.png under album_result. The tests poll with waitUntil for the picture to appear
 * as a DragView in sticker_container. btnRight keeps the result, while btnLeft plus a confirmed
 * dialog discards. Kept state is checked in the editor's VideoEditParams, WatermarkUtils'
 * overlays, the draft's overlays array and the export's pipMedia list.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dordavia.R;
import com.dordavia.VideoEditActivity;
import com.dordavia.model.CollageInfo;
import com.dordavia.ui.DragView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import e.y.editor.WatermarkUtils;

/** A picture picked in the watermark panel is placed over the video, in the draft and the export. */
@RunWith(RobolectricTestRunner.class)
public class WatermarkPanelTest extends EditorTestBase {

    /** The panel's 添加水印 (rb_alpha) and the album's answer: a picture. Returns its path. */
    private String pickLogo(VideoEditActivity editor, View panel) throws Exception {
        panel.findViewById(R.id.rb_alpha).performClick();
        ShadowActivity shadow = Shadows.shadowOf(editor);
        // Robolectric records the activity the click started for a result instead of launching it.
        // receiveResult below answers that same intent as the album would.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(writePicture("logo.png"));
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("album_result", picked));
        return picked.get(0);
    }

    /**
     * A picked picture, once kept, is the editor's watermark and appears in the draft and the
     * export, and keeping closes the panel.
     */
    @Test
    public void pickedPictureBecomesWatermark() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("video.png")).get();
        editor.findViewById(R.id.menu_watermark).performClick();
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        // The button's word is its state: "添加水印" opens the picker, "水印" the alpha bar.
        assertEquals("添加水印", ((TextView) panel.findViewById(R.id.rb_alpha)).getText().toString());
        String picked = pickLogo(editor, panel);
        final FrameLayout container = editor.findViewById(R.id.sticker_container);
        assertTrue(waitUntil(() -> container.getChildCount() > 0 && container.getChildAt(0) instanceof DragView));
        panel.findViewById(R.id.btnRight).performClick();
        CollageInfo watermark = editor.getVideoEditParams().getWatermark();
        assertTrue(watermark.getThumbPath() != null && watermark.getMediaObject().getMediaPath().endsWith("logo.png"));
        assertTrue(WatermarkUtils.getOverlays().contains(watermark));
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
        // The draft stores the overlay by its picture path, the same path pickLogo returned.
        assertEquals(picked, draftData().getJSONArray("overlays").getString(0));
        assertTrue(exported(editor, "pipMedia").contains(watermark.getMediaObject()));
    }

    /**
     * After a kept watermark is deleted and the panel is then discarded, the watermark is still
     * gone from the params, the draft and the export.
     */
    @Test
    public void deletedWatermarkLeavesTheExportAfterDiscard() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("video.png")).get();
        editor.findViewById(R.id.menu_watermark).performClick();
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        String picked = pickLogo(editor, panel);
        final FrameLayout container = editor.findViewById(R.id.sticker_container);
        assertTrue(waitUntil(() -> container.getChildCount() > 0));
        panel.findViewById(R.id.btnRight).performClick();
        CollageInfo watermark = editor.getVideoEditParams().getWatermark();

        // reopened, the watermark is deleted and the changes discarded: the deletion stays (WatermarkFragment.resetWatermark)
        editor.findViewById(R.id.menu_watermark).performClick();
        View again = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        // btn_del_item is enabled only once the reopened panel has taken up the kept watermark, so
        // clicking before that could do nothing.
        assertTrue(waitUntil(() -> again.findViewById(R.id.btn_del_item).isEnabled()));
        again.findViewById(R.id.btn_del_item).performClick();
        // Discarding asks first; the positive button of the latest AlertDialog confirms it.
        again.findViewById(R.id.btnLeft).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirmation posted, such as closing the panel, before the checks
        // below.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
        assertNull(editor.getVideoEditParams().getWatermark());
        assertTrue(draftData().getJSONArray("overlays").length() == 0);
        assertTrue(!exported(editor, "pipMedia").contains(watermark.getMediaObject()));
    }

    /** A watermark turned a quarter on the angle bar and kept shows that turn on the bar when the panel opens again. */
    @Test
    public void reopenedWatermarkShowsItsAngle() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("video.png")).get();
        editor.findViewById(R.id.menu_watermark).performClick();
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        pickLogo(editor, panel);
        final FrameLayout container = editor.findViewById(R.id.sticker_container);
        assertTrue(waitUntil(() -> container.getChildCount() > 0 && container.getChildAt(0) instanceof DragView));
        SeekBar bar = panel.findViewById(R.id.sb_angle);
        // Aims a quarter of the way along the track between the paddings. For example, a 400 px
        // bar with 10 px padding on each side gives 10 + 380 / 4 = 105.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 4f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        // A quarter of the bar gives 90 degrees here, and 25 is read back on reopening below, so
        // each progress step is 3.6 degrees: 25 × 3.6 = 90.
        assertEquals(90, ((DragView) container.getChildAt(0)).getRotateAngle());
        panel.findViewById(R.id.btnRight).performClick();

        editor.findViewById(R.id.menu_watermark).performClick();
        View again = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        assertTrue(waitUntil(() -> container.getChildCount() > 0 && container.getChildAt(0) instanceof DragView));
        // After the DragView is back, idling lets the reopened panel set sb_angle from the
        // watermark's stored angle before it is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(25, ((SeekBar) again.findViewById(R.id.sb_angle)).getProgress());
    }
}

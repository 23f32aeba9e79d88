/*
 * Exercises the graffiti panel of VideoEditActivity on one-picture projects. drawAndKeep is the
 * shared path: it opens the panel, adds an item, draws one short stroke by dispatching down, move
 * and up events to the paint view, and presses ✓ twice. The tests check a kept graffiti's timeline
 * span, saved file, draft entry and export; that the chosen transparency reaches the saved
 * picture; that a retiming dropped on leaving does not reach the export; that leaving with nothing
 * drawn, or reopening with a kept graffiti, asks nothing; and that the freeze panel and draft
 * still work after such a leave.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.alvaza.models.caption.CaptionLiteObject;
import com.dordavia.R;
import com.dordavia.VideoEditActivity;
import com.dordavia.model.GraffitiInfo;
import com.dordavia.ui.edit.ThumbNailLines;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import editor.fragment.EffectFreezeFragment;

/** A drawing made in the graffiti panel is saved as a picture and kept in the edit, its draft and export. */
@RunWith(RobolectricTestRunner.class)
public class GraffitiPanelTest extends EditorTestBase {

    /** 涂鸦 → 添加 → a stroke → ✓ (the drawing) → ✓ (the panel). */
    static void drawAndKeep(VideoEditActivity editor) {
        editor.findViewById(R.id.menu_graffiti).performClick();
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        panel.findViewById(R.id.btn_add_item).performClick();
        View paint = editor.findViewById(R.id.paint_view);
        // All three events share this down time, as a gesture's events carry the time of its
        // ACTION_DOWN; their event times step by 10 ms.
        long t = SystemClock.uptimeMillis();
        // The stroke runs from (1, 1) to (5, 5), enough to leave marks on the picture that gets
        // saved.
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 5, 5, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5, 5, 0));
        // One click already puts the graffiti in the list, as the transparency test reads it after
        // a single click; the second click leaves the panel.
        panel.findViewById(R.id.btnRight).performClick();
        panel.findViewById(R.id.btnRight).performClick();
    }

    @Test
    public void drawingBecomesGraffiti() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("g.png")).get();
        drawAndKeep(editor);
        // One stroke drawn and kept gives one graffiti entry.
        assertEquals(1, editor.getVideoEditParams().getGraffitiList().size());
        GraffitiInfo info = editor.getVideoEditParams().getGraffitiList().get(0);
        // The kept graffiti spans 3000 ms on the timeline, whatever its start.
        assertEquals(3000, info.getTimelineTo() - info.getTimelineFrom());
        // The drawing is saved as a non-empty file at the lite object's path.
        assertTrue(new File(info.getLiteObject().getPath()).length() > 0);
        // The draft lists the same file as the first entry of its captions array.
        assertEquals(info.getLiteObject().getPath(), draftData().getJSONArray("captions").getString(0));
        // The exported lite captions hold this very object.
        assertTrue(exported(editor, "liteCaptions").contains(info.getLiteObject()));
    }

    @Test
    public void backAfterReopeningWithAKeptGraffitiLeavesWithoutAsking() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("g4.png")).get();
        drawAndKeep(editor);

        // Reopening the panel with a graffiti already kept, then pressing back, must close it
        // without a dialog and keep the graffiti.
        editor.findViewById(R.id.menu_graffiti).performClick();
        editor.onBackPressed();
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, editor.getVideoEditParams().getGraffitiList().size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void graffitiKeepsTheChosenTransparency() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("g5.png")).get();
        editor.findViewById(R.id.menu_graffiti).performClick();
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        panel.findViewById(R.id.btn_add_item).performClick();
        ((SeekBar) panel.findViewById(R.id.sbSubtitleColorAlpha)).setProgress(50);
        // Idling the main looper runs whatever the seek bar change posted before the stroke is
        // drawn.
        ShadowLooper.idleMainLooper();
        View paint = editor.findViewById(R.id.paint_view);
        long t = SystemClock.uptimeMillis();
        // The stroke runs from (10, 10) to (20, 20), so it passes through (15, 15), the pixel read
        // below.
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 20, 20, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 20, 20, 0));
        // A single ✓ is enough to put the graffiti in the list and save its picture.
        panel.findViewById(R.id.btnRight).performClick();
        GraffitiInfo info = editor.getVideoEditParams().getGraffitiList().get(0);
        // The alpha is read from the saved file, not from the paint view.
        int alpha = Color.alpha(BitmapFactory.decodeFile(info.getLiteObject().getPath()).getPixel(15, 15));
        assertTrue("alpha " + alpha, Math.abs(alpha - 128) <= 1);
    }

    @Test
    public void droppedRetimingLeavesTheExportedGraffitiWhereItWas() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("g6.png")).get();
        drawAndKeep(editor);

        // reopened, the kept graffiti is selected on the strip; its end handle is held and pulled left
        editor.findViewById(R.id.menu_graffiti).performClick();
        // Half a second of looper time lets the reopened strip select the kept graffiti before its
        // handle is touched.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ThumbNailLines strip = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView().findViewById(R.id.subline_view);
        // The end handle's x position on the strip where the drag starts.
        float end = strip.editingSub.getEnd();
        long t = SystemClock.uptimeMillis();
        // The raw x of 150, then 140 and 130, keeps the finger away from the strip's edge-scroll
        // zones while the local x moves 20 and then 40 to the left of the handle.
        strip.dispatchTouchEvent(stripEvent(t, MotionEvent.ACTION_DOWN, end, 150));
        // A second of looper time between down and the first move keeps the handle held before it
        // is dragged.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        strip.dispatchTouchEvent(stripEvent(t, MotionEvent.ACTION_MOVE, end - 20, 140));
        strip.dispatchTouchEvent(stripEvent(t, MotionEvent.ACTION_MOVE, end - 40, 130));
        strip.dispatchTouchEvent(stripEvent(t, MotionEvent.ACTION_UP, end - 40, 130));
        // The drag has shortened the live graffiti to end before 3000 ms.
        assertTrue(editor.getVideoEditParams().getGraffitiList().get(0).getTimelineTo() < 3000);
        // Leaving and answering the dialog with its positive button drops the retiming.
        backAndAnswer(editor, DialogInterface.BUTTON_POSITIVE);

        Object caption = exported(editor, "liteCaptions").get(0);
        // timelineEnd is private, so it is read by reflection; 3f matches the original 3000 ms
        // span, showing the dropped retiming never reached the export.
        Field timelineEnd = CaptionLiteObject.class.getDeclaredField("timelineEnd");
        timelineEnd.setAccessible(true);
        assertEquals(3f, timelineEnd.getFloat(caption), 0.001f);
    }

    /** A touch on the strip at x, with the finger at raw x on the screen (away from its edge-scroll zones). */
    private static MotionEvent stripEvent(long down, int action, float x, float rawX) {
        // The event is made at rawX and then offset by x - rawX, so getX() gives x while getRawX()
        // stays at rawX; for end - 40 and 130 the local point moves left while the screen point
        // stays at 130.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, rawX, 5, 0);
        event.offsetLocation(x - rawX, 0);
        return event;
    }

    @Test
    public void backWithNothingDrawnLeavesWithoutAsking() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("g2.png")).get();
        editor.findViewById(R.id.menu_graffiti).performClick();
        // With nothing drawn, the left button closes the panel straight away.
        editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView().findViewById(R.id.btnLeft).performClick();
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
        // No dialog was raised on the way out.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void freezeAndDraftWorkAfterGraffitiLeftWithNothingDrawn() throws Exception {
        // The freeze panel later in this test loads its sort list from the server.
        startServer();
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("g3.png")).get();
        editor.findViewById(R.id.menu_graffiti).performClick();
        // The panel is left twice, once with its left button and once with back after reopening,
        // before the freeze panel is opened.
        editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView().findViewById(R.id.btnLeft).performClick();
        editor.findViewById(R.id.menu_graffiti).performClick();
        editor.onBackPressed();
        editor.findViewById(R.id.menu_freeze).performClick();
        EffectFreezeFragment panel = (EffectFreezeFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        // The freeze panel still loads its one sort after the graffiti panel was left.
        assertTrue(waitUntil(() -> panel.sortAdapter.getItemCount() == 1));
        panel.getView().findViewById(R.id.btnLeft).performClick();
        editor.findViewById(R.id.btn_save_draft).performClick();
        // Saving the draft ends the editor, so a finishing activity means the draft went through.
        assertTrue(editor.isFinishing());
    }
}

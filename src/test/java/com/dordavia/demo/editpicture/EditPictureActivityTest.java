/*
 * Runs the photo editor under Robolectric with native graphics, so real bitmaps are drawn, encoded
 * and decoded. Each test writes a solid 400x300 picture and opens the editor on it, either
 * directly or through the album result handler. It then works the editor's tabs with clicks,
 * dialog items, seek-bar key presses and synthetic touches. saveAndWait presses btnRight, idles
 * the main looper until the activity finishes and returns the saved path from its result. The
 * tests decode that file to check its size, its colours or where drawn pixels lie; some check the
 * editor's data model instead.
 */
package com.dordavia.demo.editpicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dordavia.R;
import com.rd.dordavia.IRdRequestCode;

import org.junit.Test;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.solnero.videoedit.platform.rdsdk.ActivityResultHandler;

import java.util.ArrayList;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/** The photo editor opens on a picked picture, crops, writes text, sticks, tones and saves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPictureActivityTest {

    /**
     * Writes a PNG of one colour, 0xFF3366CC, under a fixed name, so each call replaces the last
     * picture; the tone and pixel checks compare against this colour.
     */
    private static String writePicture(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void cropToSquareSavesSquareBitmap() throws Exception {
        // 400x300 is 4:3, so a 1:1 crop can keep at most the full 300 height.
        String path = writePicture(400, 300);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPictureActivity.class)
                .putExtra(EditPictureActivity.PICTURE_PATH_KEY, path);
        EditPictureActivity activity = Robolectric.buildActivity(EditPictureActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        activity.onCropRatioSelected();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        // entry 0 of R.array.crop_scale is 1:1
        shadowOf(dialog).clickOnItem(0);
        // The expected 0.75 is 300/400, the square's width over the picture's width.
        assertEquals(0.75f, activity.dataModel.getCropRect().width(), 0.001f);

        String saved = saveAndWait(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap out = BitmapFactory.decodeFile(saved);
        // A 300x300 output is the square cut from the 300-pixel height.
        assertEquals(300, out.getWidth());
        assertEquals(300, out.getHeight());
        // the gallery is told of the new picture
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i ->
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()) && saved.equals(i.getData().getPath())));
    }

    /** 16:9 on a 4:3 picture keeps the whole width and cuts the height. */
    @Test
    public void crop16To9OnFourThreeSavesWideBitmap() throws Exception {
        // entry 1 of R.array.crop_scale is 16:9
        EditPictureActivity activity = croppedFourThree(1);

        // 16:9 at the full width of 400 gives a height of 400 * 9 / 16 = 225, which fits within
        // 300.
        Bitmap out = BitmapFactory.decodeFile(saveAndWait(activity));
        assertEquals(400, out.getWidth());
        assertEquals(225, out.getHeight());
    }

    /** The editor on a 400 x 300 picture, cropped at entry {@code ratio} of R.array.crop_scale. */
    private static EditPictureActivity croppedFourThree(int ratio) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPictureActivity.class)
                .putExtra(EditPictureActivity.PICTURE_PATH_KEY, writePicture(400, 300));
        EditPictureActivity activity = Robolectric.buildActivity(EditPictureActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The crop tab's ratio button opens the same list dialog as onCropRatioSelected.
        activity.findViewById(R.id.rb_menu_crop).performClick();
        activity.findViewById(R.id.btn_crop_ratio).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(ratio);
        // This click confirms the crop tab; the later btnRight inside saveAndWait does the save.
        activity.findViewById(R.id.btnRight).performClick();
        return activity;
    }

    /** Opens a 400x300 picture in a visible editor. */
    private static EditPictureActivity openShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPictureActivity.class)
                .putExtra(EditPictureActivity.PICTURE_PATH_KEY, writePicture(400, 300));
        // visible() attaches the window, which layOut and the touch-driven tests rely on.
        EditPictureActivity activity = Robolectric.buildActivity(EditPictureActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Lays the editor's window out at 320x480, so its views have sizes to touch. */
    private static void layOut(EditPictureActivity activity) {
        View window = activity.getWindow().getDecorView();
        // EXACTLY specs force 320x480 whatever the views request, and measure has to come before
        // layout.
        window.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 320, 480);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time share one timestamp, so a gesture is a series of these calls on
        // the same view.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static String saveAndWait(EditPictureActivity activity) throws Exception {
        // Saving finishes the activity asynchronously, so the loop idles the main looper until
        // isFinishing, for at most 10 s.
        activity.findViewById(R.id.btnRight).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The saved path comes back in the result under the same key that brought the picture in.
        return shadowOf(activity).getResultIntent().getStringExtra(EditPictureActivity.PICTURE_PATH_KEY);
    }

    @Test
    public void pickedPictureGetsTextStickerDoodleAndToneAndIsSaved() throws Exception {
        String path = writePicture(400, 300);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(path);
        // Passes the picked path as an album result; the handler must start EditPictureActivity,
        // and that intent is then used to build it.
        new ActivityResultHandler().onActivityResult(IRdRequestCode.ALBUM_REQUEST_CODE, Activity.RESULT_OK, new Intent().putStringArrayListExtra("album_result", picked), home);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(EditPictureActivity.class.getName(), open.getComponent().getClassName());
        EditPictureActivity activity = Robolectric.buildActivity(EditPictureActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();

        // doodle tab: a text, a sticker and a stroke
        activity.findViewById(R.id.rb_menu_doodle).performClick();
        activity.findViewById(R.id.btn_text).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_text).getVisibility());
        ((EditText) activity.findViewById(R.id.subtitle_et)).setText("你好");
        activity.findViewById(R.id.subtitle_save).performClick();
        activity.findViewById(R.id.btn_sticker).performClick();
        RecyclerView stickers = activity.findViewById(R.id.rv_sticker);
        // The sticker list is measured and laid out by hand, so that its adapter binds rows and
        // child 0 exists to click.
        stickers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        stickers.layout(0, 0, 1080, 200);
        stickers.getChildAt(0).performClick();
        activity.findViewById(R.id.btn_doodle).performClick();
        View layer = activity.findViewById(R.id.sv_subtitle);
        // A horizontal drag in the layer's view coordinates draws the stroke.
        touch(layer, MotionEvent.ACTION_DOWN, 20, 20);
        touch(layer, MotionEvent.ACTION_MOVE, 120, 20);
        touch(layer, MotionEvent.ACTION_UP, 120, 20);
        // Confirming the doodle tab is what puts the text and the sticker into the data model.
        activity.findViewById(R.id.btnRight).performClick();
        assertEquals("你好", activity.dataModel.getSubtitleInfos().get(0).getText());
        assertEquals(1, activity.dataModel.getStickerList().size());

        // adjust tab: brightness up by 20 %
        activity.findViewById(R.id.rb_menu_adjust).performClick();
        SeekBar bright = activity.findViewById(R.id.sbar_bright);
        // The loop runs 10 divided by the bar's key step, so the bar moves 10 units whatever the
        // step is.
        for (int i = 0; i < 10 / bright.getKeyProgressIncrement(); i++) {
            bright.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        activity.findViewById(R.id.btnRight).performClick();

        // Each channel of 0x3366CC times 1.2 gives 51 to 61, 102 to 122 and 204 to 245. Point
        // (380, 280) lies near the corner, away from the text, the sticker and the stroke.
        Bitmap out = BitmapFactory.decodeFile(saveAndWait(activity));
        // 0x3366CC brightened by 20 % (saved as jpeg)
        assertColor(Color.rgb(61, 122, 245), out.getPixel(380, 280));
        // the stroke is drawn, the sticker (a red disc) sits in the middle
        assertTrue(Math.abs(Color.red(out.getPixel(70, 20)) - 61) > 20 || Math.abs(Color.blue(out.getPixel(70, 20)) - 245) > 20);
        assertColor(Color.rgb(0xFF, 0x5A, 0x5F), out.getPixel(200, 150));
    }

    /** The contrast bar moved and brought back to its middle leaves the picture's colours as they were. */
    @Test
    public void contrastBackAtItsMiddleKeepsColours() throws Exception {
        String path = writePicture(400, 300);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPictureActivity.class)
                .putExtra(EditPictureActivity.PICTURE_PATH_KEY, path);
        EditPictureActivity activity = Robolectric.buildActivity(EditPictureActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.rb_menu_adjust).performClick();
        SeekBar contrast = activity.findViewById(R.id.sbar_contrast);
        // One step right and then one step left return the bar to its middle.
        contrast.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        contrast.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        activity.findViewById(R.id.btnRight).performClick();

        Bitmap out = BitmapFactory.decodeFile(saveAndWait(activity));
        // The corner pixel must match the colour written by writePicture.
        assertColor(0xFF3366CC, out.getPixel(380, 280));
    }

    /** A text written after a 1:1 crop stays where it was shown: centred in the saved square. */
    @Test
    public void textAfterCropStaysCentred() throws Exception {
        // Entry 0 is 1:1, so the saved picture is a 300x300 square.
        EditPictureActivity activity = croppedFourThree(0);
        activity.findViewById(R.id.rb_menu_doodle).performClick();
        activity.findViewById(R.id.btn_text).performClick();
        ((EditText) activity.findViewById(R.id.subtitle_et)).setText("你好你好");
        activity.findViewById(R.id.subtitle_save).performClick();
        activity.findViewById(R.id.btnRight).performClick();

        Bitmap out = BitmapFactory.decodeFile(saveAndWait(activity));
        assertEquals(300, out.getWidth());
        long sum = 0, count = 0;
        // Collects every pixel whose blue differs from the background's 0xCC by more than 60,
        // which marks the text, and sums their x.
        for (int x = 0; x < out.getWidth(); x++) {
            for (int y = 0; y < out.getHeight(); y++) {
                if (Math.abs(Color.blue(out.getPixel(x, y)) - 0xCC) > 60) {
                    sum += x;
                    count++;
                }
            }
        }
        assertTrue(count > 0);
        // The mean x of the text pixels must lie within 10 of 150, the square's centre.
        assertEquals(150, sum / count, 10);
    }

    /** A tap on a placed text opens it for editing; confirming changes that text, not adds one. */
    @Test
    public void tappedTextIsEditedInPlace() throws Exception {
        EditPictureActivity activity = openShown();
        activity.findViewById(R.id.rb_menu_doodle).performClick();
        activity.findViewById(R.id.btn_text).performClick();
        ((EditText) activity.findViewById(R.id.subtitle_et)).setText("你好");
        activity.findViewById(R.id.btn_sure).performClick();
        // Laid out before touching, so the layer has a size and its centre a position.
        layOut(activity);

        // the text sits in the middle of the text layer
        View layer = activity.findViewById(R.id.sv_subtitle);
        // A down and an up at the same point with no move act as a tap on the placed text.
        touch(layer, MotionEvent.ACTION_DOWN, layer.getWidth() / 2f, layer.getHeight() / 2f);
        touch(layer, MotionEvent.ACTION_UP, layer.getWidth() / 2f, layer.getHeight() / 2f);
        // The tap loads the text back into subtitle_et for editing.
        assertEquals("你好", ((EditText) activity.findViewById(R.id.subtitle_et)).getText().toString());
        ((EditText) activity.findViewById(R.id.subtitle_et)).setText("再见");
        activity.findViewById(R.id.btn_sure).performClick();
        activity.findViewById(R.id.btnRight).performClick();

        // Still one text, now carrying the new words.
        assertEquals(1, activity.dataModel.getSubtitleInfos().size());
        assertEquals("再见", activity.dataModel.getSubtitleInfos().get(0).getText());
    }

    /** A colour picked after the eraser draws in that colour: the pick turns the eraser off. */
    @Test
    public void colourAfterEraserDraws() throws Exception {
        EditPictureActivity activity = openShown();
        // the doodle tab opens on the doodle menu
        activity.findViewById(R.id.rb_menu_doodle).performClick();
        layOut(activity);
        // The eraser is turned on first, so the colour pick below has to turn it off.
        activity.findViewById(R.id.btn_eraser).performClick();
        // swatch 14 of the strip is red
        View strip = ((ViewGroup) activity.findViewById(R.id.color_doodle)).getChildAt(0);
        // The strip holds 24 equal swatches; 14.5/24 of its width is the middle of swatch 14,
        // counting from 0, clear of its edges.
        float x = strip.getWidth() * 14.5f / 24;
        touch(strip, MotionEvent.ACTION_DOWN, x, strip.getHeight() / 2f);
        touch(strip, MotionEvent.ACTION_UP, x, strip.getHeight() / 2f);
        View layer = activity.findViewById(R.id.sv_subtitle);
        touch(layer, MotionEvent.ACTION_DOWN, 20, 20);
        touch(layer, MotionEvent.ACTION_MOVE, 120, 20);
        touch(layer, MotionEvent.ACTION_UP, 120, 20);
        activity.findViewById(R.id.btnRight).performClick();

        // View points (20, 20) to (120, 20) land at (25, 25) to (150, 25) in the picture, a scale
        // of 1.25, so x = 90 lies on the stroke.
        Bitmap out = BitmapFactory.decodeFile(saveAndWait(activity));
        // the stroke runs from (25, 25) to (150, 25) of the picture
        assertTrue(Color.red(out.getPixel(90, 25)) > 150 && Color.blue(out.getPixel(90, 25)) < 100);
    }

    /** A press on one background swatch dragged onto another and lifted there picks the second. */
    @Test
    public void backgroundDraggedOntoOtherSwatchPicksIt() throws Exception {
        EditPictureActivity activity = openShown();
        activity.findViewById(R.id.rb_menu_crop).performClick();
        activity.findViewById(R.id.btn_background).performClick();
        layOut(activity);

        // from swatch 2 (dark grey) to swatch 14 (red) of the 24
        View strip = activity.findViewById(R.id.color_bg);
        float y = strip.getHeight() / 2f;
        // Down in the middle of swatch 2.
        touch(strip, MotionEvent.ACTION_DOWN, strip.getWidth() * 2.5f / 24, y);
        // The finger moves through the middle of each swatch from 3 to 14, crossing every swatch
        // in between before lifting on 14.
        for (int i = 3; i <= 14; i++) {
            touch(strip, MotionEvent.ACTION_MOVE, strip.getWidth() * (i + 0.5f) / 24, y);
        }
        touch(strip, MotionEvent.ACTION_UP, strip.getWidth() * 14.5f / 24, y);

        // Only the swatch under the lift counts: the model must hold the red of swatch 14, not the
        // grey of swatch 2.
        assertEquals(Color.parseColor("#FF0016"), activity.dataModel.getBackgroundColor());
    }

    /**
     * Compares only the red, green and blue channels, each within 4, because the saved JPEG shifts
     * colours slightly; alpha is not checked.
     */
    private static void assertColor(int expected, int actual) {
        assertEquals(Color.red(expected), Color.red(actual), 4);
        assertEquals(Color.green(expected), Color.green(actual), 4);
        assertEquals(Color.blue(expected), Color.blue(actual), 4);
    }
}

package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import com.dordavia.R;
import com.dordavia.VideoEditActivity;
import com.dordavia.model.StickerInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.editor.AppConfig;
import editor.fragment.StickerFragment;

/** A sticker picked in the sticker panel is saved for the video when the panel is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class StickerPanelTest extends EditorTestBase {

    @Before
    public void setUp() throws Exception {
        startServer();
        AppConfig.getInstance().saveStickers(new ArrayList<StickerInfo>());
    }

    /** The lists and the style download run on other threads; the panel waits 100 ms before it scrolls. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    static StickerFragment openPanel(VideoEditActivity editor) throws InterruptedException {
        editor.findViewById(R.id.menu_sticker).performClick();
        StickerFragment panel = (StickerFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        // the server's first category is shown
        assertTrue(await(() -> panel.stickerAdapter.getItemCount() > 0 && panel.dataPrepared && panel.viewActive));
        return panel;
    }

    @Test
    public void pickedStickerIsSaved() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("sticker.png")).get();
        addSticker(openPanel(editor), editor);
        editor.findViewById(R.id.btnRight).performClick();
        ShadowLooper.idleMainLooper();

        ArrayList<StickerInfo> saved = AppConfig.getInstance().getStickers();
        assertEquals(1, saved.size());
        assertEquals((server.url() + "/files/sticker.zip").hashCode(), saved.get(0).getStyleId());
        assertEquals(0, saved.get(0).getStart());
    }

    /** Add at the playhead: the style strip opens; the picked style is downloaded and shown on the preview. */
    static void addSticker(StickerFragment panel, VideoEditActivity editor) throws InterruptedException {
        panel.addItemButton.performClick();
        assertTrue(await(() -> panel.stickerRecycler.findViewHolderForAdapterPosition(0) != null));
        panel.stickerRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(await(() -> panel.activeRotate != null && panel.stickerAdapter.getItem(0).isDownloaded));
        editor.findViewById(R.id.ivAddStickerSure).performClick();
    }

    /** Back with a new sticker asks first; 取消 keeps the panel open, so ✓ still saves the sticker. */
    @Test
    public void backAsksAndCancelKeepsThePanel() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("sticker_back.png")).get();
        addSticker(openPanel(editor), editor);
        backAndAnswer(editor, DialogInterface.BUTTON_NEGATIVE);
        editor.findViewById(R.id.btnRight).performClick();
        assertEquals(1, AppConfig.getInstance().getStickers().size());
    }

    /** Too close to the end (the last 1/20 of the video, at most 500 ms): no sticker is started. */
    @Test
    public void addNearTheEndIsRefused() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("sticker_end.png")).get();
        StickerFragment panel = openPanel(editor);
        editor.seekTo(editor.getDuration() - 100);
        panel.addItemButton.performClick();

        assertEquals(editor.getString(R.string.addsticker_video_between_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(panel.isAdding);
        assertEquals(View.GONE, panel.specialMenuLayout.getVisibility());
    }
}

/*
 * Adds picture-in-picture items over an edited clip through the collage panel and checks where
 * they end up: AppConfig's collage list, WatermarkUtils' overlays, the draft and the export. A
 * test MediaProvider under the media store authority serves the picker from the static
 * picturePath, videoPath and scanGate, which tests set before the picker scans. openPanel,
 * openPicker and placeItem run in that order, and addPicture chains them for one picture. Leaving
 * after a change, with ✗ or back, asks first and drops the new item on confirm, and a new editor
 * starts with empty collage and overlay lists.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import com.alvaza.models.MediaObject;
import com.dordavia.R;
import com.dordavia.VideoEditActivity;
import com.dordavia.model.CollageInfo;
import com.dordavia.ui.DragMediaView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.editor.AppConfig;
import e.y.editor.WatermarkUtils;
import editor.fragment.CollageFragment;
import editor.fragment.MediaSelectFragment;

/** A picture picked in the picture-in-picture panel is laid over the video, in the draft and the export. */
@RunWith(RobolectricTestRunner.class)
public class CollagePanelTest extends EditorTestBase {
    /**
     * Static so that the provider instance Robolectric builds can read the paths the test wrote.
     */
    static String picturePath;
    static String videoPath;
    /** When set, the media store answers only once it is opened (a slow scan). */
    static java.util.concurrent.CountDownLatch scanGate;

    /** The device's MediaStore, holding one picture the test made. */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            try {
                // Blocks the querying thread until the test counts the latch down or 15 s pass;
                // the wait's boolean result is ignored, so a timeout still answers.
                if (scanGate != null) scanGate.await(15, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that the catch cleared, then still answers.
                Thread.currentThread().interrupt();
            }
            // The cursor takes the caller's projection, and MatrixCursor.addRow throws unless each
            // row has exactly as many values as there are columns, so five columns are expected.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Rows are chosen by the media types found among the selection arguments, compared as
            // strings: an image query gets the picture row with id 3, bucket "pics" and duration
            // 0.
            if (args != null && Arrays.asList(args).contains(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE))) {
                cursor.addRow(new Object[]{3L, picturePath, "pics", 0L, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE});
            }
            if (videoPath != null && Arrays.asList(args).contains(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO))) {
                // The video row, id 4 in bucket "videos", reports 5000 in its duration column
                // whatever videoPath's own metadata says.
                cursor.addRow(new Object[]{4L, videoPath, "videos", 5000L, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Opens the panel over the media store's items (picturePath, videoPath). */
    static CollageFragment openPanel(VideoEditActivity editor) {
        ProviderInfo info = new ProviderInfo();
        // Registered under "media", the authority that MediaStore URIs use, so the picker's media
        // queries reach MediaProvider.
        info.authority = "media";
        Robolectric.buildContentProvider(MediaProvider.class).create(info);
        editor.findViewById(R.id.menu_collage).performClick();
        CollageFragment panel = (CollageFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        // Runs 300 ms of main-looper time so the panel's posted start-up work completes before the
        // panel is used.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return panel;
    }

    /** "Add" opens the panel's picker. */
    static MediaSelectFragment openPicker(CollageFragment panel) throws Exception {
        panel.getView().findViewById(R.id.btn_add_item).performClick();
        // waitUntil repeats the lookup until a fragment sits in fragmentParent.
        waitUntil(() -> panel.getChildFragmentManager().findFragmentById(R.id.fragmentParent) != null);
        return (MediaSelectFragment) panel.getChildFragmentManager().findFragmentById(R.id.fragmentParent);
    }

    /** Picks the picker's one item and places it (first "sure"). */
    static void placeItem(VideoEditActivity editor, CollageFragment panel, MediaSelectFragment picker) throws Exception {
        // Builds the grid's row-0 view through the adapter and clicks it, since no layout pass
        // created rows in the grid.
        picker.gridView.getAdapter().getView(0, null, picker.gridView).performClick();
        FrameLayout container = editor.findViewById(R.id.sticker_container);
        // The item counts as placed on the preview once a DragMediaView is the container's first
        // child.
        assertTrue(waitUntil(() -> container.getChildCount() > 0 && container.getChildAt(0) instanceof DragMediaView));
        // This first "sure" places the item; in pickedPictureIsLaidOverVideoAndExported a second
        // press closes the panel and saves the list.
        panel.getView().findViewById(R.id.btnRight).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** Opens the panel, picks the picture from the photos and places it (first "sure"). */
    static CollageFragment addPicture(VideoEditActivity editor) throws Exception {
        picturePath = writePicture("pip.png");
        CollageFragment panel = openPanel(editor);
        MediaSelectFragment picker = openPicker(panel);
        // the videos (none) are listed first; then the user switches to photos
        assertTrue(waitUntil(() -> picker.findViewById(R.id.pbProgress).getVisibility() == View.GONE && !picker.loading));
        panel.getView().findViewById(R.id.rbPhoto).performClick();
        // One photo is listed: the picture written above.
        assertTrue(waitUntil(() -> picker.gridView.getAdapter().getCount() == 1));
        placeItem(editor, panel, picker);
        return panel;
    }

    @Test
    public void pickedPictureIsLaidOverVideoAndExported() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("video.png")).get();
        // The count taken before adding lets the new item be found at that index, whatever earlier
        // tests saved.
        int saved = AppConfig.getInstance().getCollageList().size();
        CollageFragment panel = addPicture(editor);
        panel.getView().findViewById(R.id.btnRight).performClick();
        assertFalse(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel) instanceof CollageFragment);
        List<CollageInfo> collages = AppConfig.getInstance().getCollageList();
        // The second press adds exactly one item to the list.
        assertEquals(saved + 1, collages.size());
        CollageInfo collage = collages.get(saved);
        assertEquals(picturePath, collage.getMediaObject().getMediaPath());
        // A non-zero width shows that the item was given a place on the video.
        assertTrue(collage.getMediaObject().getShowRectF().width() > 0);
        assertTrue(WatermarkUtils.getOverlays().contains(collage));
        // The draft lists the overlay by its media path.
        assertEquals(picturePath, draftData().getJSONArray("overlays").getString(0));

        // The export's pipMedia carries the same MediaObject, and the editor then finishes with
        // RESULT_OK and a file path under EDIT_RESULT.
        assertTrue(exported(editor, "pipMedia").contains(collage.getMediaObject()));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(editor).getResultCode());
        String out = Shadows.shadowOf(editor).getResultIntent().getStringExtra(VideoEditActivity.EDIT_RESULT);
        assertNotNull(out);
        assertTrue(new File(out).isFile());

        // a new edit starts without the last project's items
        VideoEditActivity next = openEditor(VideoEditActivity.class, writePicture("next.png")).get();
        // Opening a new editor clears both lists and the new project's pipMedia.
        assertTrue(AppConfig.getInstance().getCollageList().isEmpty() && WatermarkUtils.getOverlays().isEmpty());
        assertTrue(project(next, "pipMedia").isEmpty());
    }

    /** A 5 s video laid over an 8 s one at about 1 s lasts its own length, not to the end. */
    @Test
    public void videoItemLastsItsOwnLength() throws Exception {
        // With an 8000 ms main video, the position 1010 reached below is inside it and far from
        // its end.
        VideoEditActivity editor = openEditor(VideoEditActivity.class, video("main.mp4", "8000")).get();
        videoPath = video("pip.mp4", "5000");
        // With no picture path, the picker's video list holds only the 5000 ms video.
        picturePath = null;
        CollageFragment panel = openPanel(editor);
        // Seeks to 1010 ms before the picker opens, so the item starts at 1.01 s, within the 0.02
        // s tolerance.
        editor.seekTo(1010);
        MediaSelectFragment picker = openPicker(panel);
        assertTrue(waitUntil(() -> !picker.loading && picker.gridView.getAdapter().getCount() == 1));
        placeItem(editor, panel, picker);
        MediaObject pip = WatermarkUtils.getOverlays().get(0).getMediaObject();
        assertEquals(1.01f, pip.getTimelineFrom(), 0.02f);
        // Its span is 5 s, the video's own length from its metadata, not the 6.99 s left to the
        // end of the 8 s video.
        assertEquals(5f, pip.getTimelineTo() - pip.getTimelineFrom(), 0.001f);
        videoPath = null;
    }

    private static String video(String name, String millis) throws Exception {
        // With invalid image data not allowed, decoding the file's 64 bytes gives no bitmap, so
        // the file is not taken as a picture.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File file = writeFile(name, 64);
        // The retriever shadow reports this duration in milliseconds and a 32 by 18 size for the
        // path.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, millis);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "32");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "18");
        return file.getPath();
    }

    /** Leaving with changes asks first; confirming drops the new item and keeps the saved ones. */
    @Test
    public void cancelDropsTheNewItem() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("video.png")).get();
        int saved = AppConfig.getInstance().getCollageList().size();
        CollageFragment panel = addPicture(editor);
        // The new item is the last one in the panel's manager list.
        CollageInfo added = panel.collageManager.getCollages().get(panel.collageManager.getCollages().size() - 1);
        assertTrue(WatermarkUtils.getOverlays().contains(added));
        panel.getView().findViewById(R.id.btnLeft).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog is up while the panel stays in edit_panel.
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel) instanceof CollageFragment);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper after the confirm, before the panel and the lists are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel) instanceof CollageFragment);
        // The saved list is back at the size it had before the panel opened, and the overlay is
        // gone.
        assertEquals(saved, AppConfig.getInstance().getCollageList().size());
        assertFalse(WatermarkUtils.getOverlays().contains(added));
    }

    /** Back with a new item asks as ✗ does; confirming drops the item, which then stays out of the project. */
    @Test
    public void backAsksAndDropsTheNewItem() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("video.png")).get();
        CollageFragment panel = addPicture(editor);
        CollageInfo added = panel.collageManager.getCollages().get(panel.collageManager.getCollages().size() - 1);
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
        assertFalse(WatermarkUtils.getOverlays().contains(added));
    }

    /** The delete button takes the selected item off the video and out of the list. */
    @Test
    public void deleteRemovesTheSelectedItem() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("video.png")).get();
        CollageFragment panel = addPicture(editor);
        CollageInfo added = panel.collageManager.getCollages().get(panel.collageManager.getCollages().size() - 1);
        FrameLayout container = editor.findViewById(R.id.sticker_container);
        // The item's view is looked up in the preview container by its sub-info id, both before
        // and after the delete.
        assertNotNull(container.findViewById(added.getSubInfo().getId()));
        assertTrue(panel.getView().findViewById(R.id.btn_del_item).isEnabled());
        panel.getView().findViewById(R.id.btn_del_item).performClick();
        assertFalse(panel.collageManager.getCollages().contains(added));
        assertFalse(WatermarkUtils.getOverlays().contains(added));
        assertNull(container.findViewById(added.getSubInfo().getId()));
    }

    /** Back while the picker still scans closes it; the scan's late answer leaves the closed picker alone. */
    @Test
    public void backWhileThePickerScansClosesIt() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("video.png")).get();
        picturePath = writePicture("pip.png");
        CollageFragment panel = openPanel(editor);
        // The gate is set after openPanel, so only the picker's scan waits.
        scanGate = new java.util.concurrent.CountDownLatch(1);
        try {
            MediaSelectFragment picker = openPicker(panel);
            // Back closes the picker while its scan is still blocked.
            editor.onBackPressed();
            ShadowLooper.idleMainLooper();
            assertNull(panel.getChildFragmentManager().findFragmentById(R.id.fragmentParent));
            // Releases the scan only after the picker is gone, so its answer arrives late.
            scanGate.countDown();
            // the main looper is left alone until the scan's answer is queued, then runs it
            for (int i = 0; i < 750 && !picker.handler.hasMessages(picker.loadedMessage); i++) {
                Thread.sleep(20);
            }
            assertTrue(picker.handler.hasMessages(picker.loadedMessage));
            // Runs the late message; the panel must still be the one in edit_panel afterwards.
            ShadowLooper.idleMainLooper();
        } finally {
            // Releases the latch even if an assertion failed, so a blocked query does not wait out
            // its 15 s, and clears the gate for later tests.
            scanGate.countDown();
            scanGate = null;
        }
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel) instanceof CollageFragment);
    }

    /** A picture-in-picture item can't start in the last part of the video: the picker stays closed. */
    @Test
    public void addingNearTheEndIsRefused() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("video.png")).get();
        editor.findViewById(R.id.menu_collage).performClick();
        CollageFragment panel = (CollageFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // At 100 ms before the end, the add is refused with the between-failed toast.
        editor.seekTo(editor.getDuration() - 100);
        panel.getView().findViewById(R.id.btn_add_item).performClick();
        assertEquals(editor.getString(R.string.addcollage_video_between_failed), ShadowToast.getTextOfLatestToast());
        // At 5 ms before the end, the end-failed toast is shown instead.
        editor.seekTo(editor.getDuration() - 5);
        panel.getView().findViewById(R.id.btn_add_item).performClick();
        assertEquals(editor.getString(R.string.addcollage_video_end_failed), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // Neither refusal opens the picker.
        assertNull(panel.getChildFragmentManager().findFragmentById(R.id.fragmentParent));
    }
}

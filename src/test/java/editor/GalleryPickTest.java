/*
 * Stands up a fake MediaStore provider over one test-made picture and one video, then opens the
 * background panel's gallery in the editor. listMedia writes the files into the static fields the
 * provider reads and registers it under the "media" authority, so it must run before any query.
 * openGallery opens the panel, waits until the image and video pages each show two cells, and lays
 * out the image list. One test taps the picture cell; the other taps cell 0, runs the
 * SelectMediaActivity started for a result, picks the video and hands the picker's result back to
 * the editor.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;


import com.dordavia.R;
import com.dordavia.SelectMediaActivity;
import com.dordavia.VideoEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import editor.fragment.BackgroundFragment2;
import editor.fragment.GalleryFragment;

/** The background panel's gallery lists the device's pictures and videos; a pick there, or in the full picker behind its first cell, becomes the background. */
@RunWith(RobolectricTestRunner.class)
public class GalleryPickTest extends EditorTestBase {
    /**
     * Static because Robolectric creates the provider itself with no link to the test instance;
     * listMedia sets both paths before registering it.
     */
    static String picture;
    static String video;

    /** The MediaStore: one picture and one 8 s video the test made, each in its own bucket; the video is also a song. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Returning true lets the provider finish its creation.
         */
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns follow the caller's projection, so each row must give its values in that
            // order: id, path, bucket, duration, media type for file queries, and path, "song",
            // duration for the query without a selection.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Any query with a null selection gets the single song row, whatever its uri.
            if (selection == null) {
                cursor.addRow(new Object[]{video, "song", 8000L}); // one song: the video's sound
                return cursor;
            }
            // The 8000 ms video duration comes from this row, not from the file written in
            // listMedia.
            Object[][] rows = {{1L, picture, "pictures", 0L, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE},
                    {2L, video, "videos", 8000L, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}};
            for (Object[] row : rows) {
                // When the selection filters by bucket, the last argument is taken as the bucket
                // and compared with column 2; arguments ending in "videos" keep only the video
                // row.
                boolean inBucket = !selection.contains("bucket_id") || args[args.length - 1].equals(row[2]);
                // A row is kept only when its media type, as a string, is one of the arguments; an
                // image query must pass String.valueOf(MEDIA_TYPE_IMAGE).
                if (Arrays.asList(args).contains(String.valueOf(row[4])) && inBucket) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * An exact 1080x1920 measure and layout gives the view a size, so pagers create pages and
     * lists create their cells.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Opens the background panel's gallery on the media the test made. */
    static GalleryFragment openGallery(VideoEditActivity editor) throws Exception {
        // The background panel replaces whatever sits in the edit container and is read back from
        // it.
        editor.findViewById(R.id.menu_background2).performClick();
        BackgroundFragment2 panel = (BackgroundFragment2) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        panel.getView().findViewById(R.id.btn_add_local).performClick();
        GalleryFragment gallery = panel.mediaPicker;
        // cell 0 of each page opens the full picker; the media follow it
        assertTrue(waitUntil(() -> {
            if (gallery.viewPager != null) {
                layout(gallery.viewPager);
            }
            return gallery.imageFragment != null && gallery.imageFragment.mAdapter != null
                    && gallery.imageFragment.mAdapter.getItemCount() == 2
                    && gallery.videoFragment.mAdapter != null && gallery.videoFragment.mAdapter.getItemCount() == 2;
        }));
        // The image list is laid out so getChildAt finds cells: child 0 is the entry cell, child 1
        // the picture.
        layout(gallery.imageFragment.mRecyclerView);
        return gallery;
    }

    /** A picture and a video named after prefix, listed by the media store the pickers read. */
    static void listMedia(String prefix) throws Exception {
        picture = writePicture(prefix + "_pic.png");
        // Only the path is used; the 2048-byte content matters to nothing the provider returns.
        video = writeFile(prefix + "_clip.mp4", 2048).getAbsolutePath();
        ProviderInfo info = new ProviderInfo();
        // "media" is the authority MediaStore URIs use, so content resolver queries on those URIs
        // reach this provider.
        info.authority = "media";
        Robolectric.buildContentProvider(MediaProvider.class).create(info);
    }

    @Before
    public void makeMedia() throws Exception {
        // Runs before each test, so the static paths and the provider match the files of this run.
        listMedia("gallery");
    }

    @Test
    public void pickedPictureBecomesTheBackground() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("gallery_scene.png")).get();
        GalleryFragment gallery = openGallery(editor);
        // Child 1 is the picture, after the entry cell.
        gallery.imageFragment.mRecyclerView.getChildAt(1).performClick();

        assertEquals(picture, editor.getCurrentScene().getBackground().getMediaPath());
    }

    @Test
    public void entryCellOpensTheFullPickerWhosePickBecomesTheBackground() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("gallery_scene.png")).get();
        GalleryFragment gallery = openGallery(editor);
        gallery.imageFragment.mRecyclerView.getChildAt(0).performClick();

        // The editor's start for a result is recorded rather than run; its request code ties the
        // later result to the background panel.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(BackgroundFragment2.REQUEST_CODE_MEDIA, started.requestCode);
        // The picker is built from the recorded intent so it gets the same extras the editor sent.
        SelectMediaActivity picker = Robolectric.buildActivity(SelectMediaActivity.class, started.intent).setup().get();
        layout(picker.findViewById(R.id.vp_media));
        // the video panel, picking one, starts with its camera cell
        assertTrue(waitUntil(() -> SelectMediaPanelsTest.grid(picker.videos) != null && SelectMediaPanelsTest.grid(picker.videos).getCount() == 2));
        SelectMediaPanelsTest.tap(picker.videos, 1);
        // onNext ends the pick, and awaitMaterials waits for the picker to finish preparing before
        // its result is read.
        picker.onNext();
        awaitMaterials(picker);
        // Robolectric does not pass results between activities it built, so the picker's result
        // code and data are handed to the editor here.
        shadowOf(editor).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals(video, editor.getCurrentScene().getBackground().getMediaPath());
    }
}

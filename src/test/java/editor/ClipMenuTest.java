/*
 * Opens an editor on two pictures, picks the second in the scene list, and checks that each
 * clip-menu entry acts on that clip and not on the first. twoClips leaves the clip menu open after
 * the pick, and menu_clip is clicked again before each later entry. Filter tests call startServer
 * before opening the editor; the filter list must reach three entries, and the picked filter's
 * file must be non-empty. The results of the album and crop screens are fed back by hand with
 * receiveResult.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alvaza.models.FlipType;
import com.alvaza.models.MediaObject;
import com.dordavia.R;
import com.dordavia.SelectMediaActivity;
import com.dordavia.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import editor.fragment.LookupFragment;
import editor.fragment.VideoTrimFragment;

/** The clip menu's entries act on the clip picked in the scene list. */
@RunWith(RobolectricTestRunner.class)
public class ClipMenuTest extends EditorTestBase {

    private static VideoEditActivity twoClips() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("m1.png"), writePicture("m2.png")).get();
        // the second clip is picked in the scene list
        editor.findViewById(R.id.menu_scene).performClick();
        // layoutList from the base gives the drag list a size, so the holder at position 1 exists
        // to be clicked.
        androidx.recyclerview.widget.RecyclerView list = layoutList(editor.getSupportFragmentManager()
                .findFragmentById(R.id.edit_panel).getView().findViewById(R.id.rvDrag));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        editor.findViewById(R.id.menu_clip).performClick();
        return editor;
    }

    @Test
    public void trimFlipAndDeleteReachThePickedClip() throws Exception {
        VideoEditActivity editor = twoClips();
        // Index 1 shows that the scene-list pick reached the editor, and the clip tools below read
        // it.
        assertEquals(1, editor.getSceneIndex());
        MediaObject second = editor.getScenes().get(1).getAllMedia().get(0);

        editor.findViewById(R.id.preview_flip_horizontal).performClick();
        editor.findViewById(R.id.preview_flip_vertical).performClick();
        // Flipping horizontally and then vertically combines into one vertical-and-horizontal
        // value, not just the last flip.
        assertEquals(FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL, second.getFlipType());

        editor.findViewById(R.id.preview_trim).performClick();
        VideoTrimFragment trim = (VideoTrimFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        // Runs the work queued on the main looper while the trim panel opens, before the range is
        // set.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The range is in milliseconds: 500 and 2000 become a trim start of 0.5 s and a trim end
        // of 2 s on the picked clip.
        trim.rangeSeekBar.setSeekBarRangeValues(500, 2000);
        trim.getView().findViewById(R.id.ivSure).performClick();
        assertEquals(0.5f, second.getTrimStart(), 0.001f);
        assertEquals(2f, second.getTrimEnd(), 0.001f);

        editor.findViewById(R.id.menu_clip).performClick();
        editor.findViewById(R.id.preview_delete).performClick();
        // Deleting the picked clip drops the scene count from 2 to 1, and the clip that is left is
        // not the deleted one.
        assertEquals(1, editor.getScenes().size());
        assertTrue(editor.getScenes().get(0).getAllMedia().get(0) != second);
        // the last clip stays
        editor.findViewById(R.id.menu_clip).performClick();
        // With one scene left, delete leaves the count at 1.
        editor.findViewById(R.id.preview_delete).performClick();
        assertEquals(1, editor.getScenes().size());
    }

    @Test
    public void replacedClipAndFilterGoOnThePickedClip() throws Exception {
        startServer();
        VideoEditActivity editor = twoClips();
        // the second filter: the page downloads it, then hands it to the editor
        MediaObject second = pickFilter(editor, 1);
        assertTrue(new java.io.File(second.getFilterList().get(0).getFilterFilePath()).length() > 0);
        // The editor keeps the picked filter's position, 1, while the first clip's filter list
        // stays empty.
        assertEquals(1, editor.getCurrentLookupIndex());
        assertTrue(editor.getScenes().get(0).getAllMedia().get(0).getFilterList().isEmpty());

        editor.findViewById(R.id.menu_clip).performClick();
        editor.findViewById(R.id.preview_replace).performClick();
        Intent album = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(SelectMediaActivity.class.getName(), album.getComponent().getClassName());
        // Replace asks the album for exactly one item.
        assertEquals(1, album.getIntExtra(SelectMediaActivity.EXTRA_MAX_COUNT, 0));
        String picked = writePicture("m3.png");
        ArrayList<String> result = new ArrayList<>();
        result.add(picked);
        // The album's answer is a list of one path under ALBUM_RESULT, delivered as the framework
        // would, and it lands on the picked scene at index 1.
        shadowOf(editor).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(SelectMediaActivity.ALBUM_RESULT, result));
        assertEquals(picked, editor.getScenes().get(1).getAllMedia().get(0).getMediaPath());
    }

    @Test
    public void videoSpeedAndCropReachTheClip() throws Exception {
        java.io.File video = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "v.mp4");
        java.nio.file.Files.write(video.toPath(), new byte[1024]);
        // With invalid image data not allowed, decoding the 1024 zero bytes gives no bitmap, so
        // the editor does not take the file as a picture.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false);
        VideoEditActivity editor = openEditor(VideoEditActivity.class, video.getPath()).get();
        editor.findViewById(R.id.menu_clip).performClick();
        // For this non-picture clip, speed opens a list dialog rather than the duration panel that
        // a picture gets.
        editor.findViewById(R.id.preview_speed).performClick();
        android.app.AlertDialog speeds = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The list item at position 3 is the one that sets speed 2.
        speeds.getListView().performItemClick(null, 3, 3);
        MediaObject media = editor.getScenes().get(0).getAllMedia().get(0);
        assertEquals(2f, media.getSpeed(), 0.001f);

        editor.findViewById(R.id.menu_clip).performClick();
        editor.findViewById(R.id.preview_edit).performClick();
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The test edits the scene read from the crop screen's extra and sends it back, and the
        // clip's rect must then equal the edited one.
        com.alvaza.models.Scene cropped = crop.getParcelableExtra(com.dordavia.CropRotateMirrorActivity.INTENT_EXTRA_SCENE);
        android.graphics.RectF rect = new android.graphics.RectF(0, 0, 0.5f, 0.5f);
        cropped.getAllMedia().get(0).setClipRectF(rect);
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra(com.dordavia.CropRotateMirrorActivity.INTENT_EXTRA_SCENE, cropped));
        assertEquals(rect, media.getClipRectF());
    }

    /** 滤镜 on the second clip (the picked one): the filter at position, once it is on the clip; returns the clip. */
    private MediaObject pickFilter(VideoEditActivity editor, int position) throws Exception {
        editor.findViewById(R.id.preview_filter).performClick();
        LookupFragment filters = (LookupFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        androidx.recyclerview.widget.RecyclerView list = filters.getView().findViewById(R.id.filter_list);
        // Waits for the list to reach its three filters before a row is tapped.
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 3));
        // The row is clicked once laid out, and the filter counts as on the second clip only when
        // waitUntil sees that clip's filter list non-empty.
        layoutList(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        MediaObject second = editor.getScenes().get(1).getAllMedia().get(0);
        assertTrue(waitUntil(() -> !second.getFilterList().isEmpty()));
        return second;
    }

    @Test
    public void firstFilterGoesOnTheClip() throws Exception {
        startServer();
        VideoEditActivity editor = twoClips();
        // the first filter: downloaded, then on the clip
        pickFilter(editor, 0);
        // Position 0 is kept as the current lookup index.
        assertEquals(0, editor.getCurrentLookupIndex());
    }
}

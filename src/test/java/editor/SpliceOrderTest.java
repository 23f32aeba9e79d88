/*
 * Runs the splice order panel on projects that mix a video with pictures. The first test drags the
 * first clip two places through the panel's ItemTouchHelper callback. It then reads the scene
 * order back from the editor to show the scenes were reordered with the list. The second test
 * checks that the panel's frame preview holds a frame for each clip. Both register metadata for
 * the fake video file through ShadowMediaMetadataRetriever, so the editor can treat it as a 2000
 * ms video.
 */
package editor;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadataRetriever;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.models.Scene;
import com.dordavia.R;
import com.dordavia.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.splice.SpliceOrderFragment;

/** A clip dragged two places in the splice order list moves there, and the scenes follow. */
@RunWith(RobolectricTestRunner.class)
public class SpliceOrderTest extends EditorTestBase {

    @Test
    public void clipDraggedTwoPlacesEndsThere() throws Exception {
        // With invalid image data refused, the 64-byte .mp4 does not decode as a bitmap and is not
        // taken for a picture.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        String a = writeFile("a.mp4", 64).getPath();
        // The duration is registered for this exact path, so the editor reads 2000 ms for the
        // video.
        ShadowMediaMetadataRetriever.addMetadata(a, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        String b = writePicture("b.png"), c = writePicture("c.png");
        VideoEditActivity editor = openEditor(VideoEditActivity.class, a, b, c).get();
        editor.findViewById(R.id.menu_order).performClick();
        SpliceOrderFragment panel = (SpliceOrderFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        // the sort view is offered with a video among the clips
        assertEquals(View.VISIBLE, panel.getView().findViewById(R.id.rbSpliceOrder2).getVisibility());
        panel.getView().findViewById(R.id.rbSpliceOrder2).performClick();
        RecyclerView list = layoutList(panel.getView().findViewById(R.id.recyclerView));
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // The long press on the preview frame is what starts a drag in this list.
        first.itemView.findViewById(R.id.previewFrame).performLongClick();
        // the drag passes the second clip, then the third
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) field.get(panel.touchHelper);
        // The same holder is moved twice, first to position 1 and then to position 2, so clip a
        // travels from the front to the end.
        drag.onMove(list, first, list.findViewHolderForAdapterPosition(1));
        drag.onMove(list, first, list.findViewHolderForAdapterPosition(2));
        // Returning to the idle state ends the drag before the scenes are read.
        drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);

        List<String> order = new ArrayList<>();
        for (Scene scene : editor.getScenes()) {
            order.add(scene.getAllMedia().get(0).getMediaPath());
        }
        // Clip a ends last, and b and c each move up one place.
        assertEquals(Arrays.asList(b, c, a), order);
    }

    @Test
    public void previewPlaysAFrameOfEachClip() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        String a = writeFile("pa.mp4", 64).getPath();
        ShadowMediaMetadataRetriever.addMetadata(a, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // One 8x8 frame at time 0 gives the video something to show in the preview.
        ShadowMediaMetadataRetriever.addFrame(a, 0, android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
        VideoEditActivity editor = openEditor(VideoEditActivity.class, a, writePicture("pb.png")).get();
        editor.findViewById(R.id.menu_order).performClick();
        SpliceOrderFragment panel = (SpliceOrderFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        assertEquals(View.VISIBLE, panel.frameView.getVisibility());
        // frames is private to the preview view's class, so it is read by reflection.
        Field frames = panel.frameView.getClass().getDeclaredField("frames");
        frames.setAccessible(true);
        // The list holds 2 frames, one each for the video and the picture.
        assertEquals(2, ((List<?>) frames.get(panel.frameView)).size());
    }
}

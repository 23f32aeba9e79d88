package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alvaza.models.FlipType;
import com.alvaza.models.MediaObject;
import com.alvaza.models.VisualFilterConfig;
import com.dordavia.R;
import com.dordavia.SelectMediaActivity;
import com.dordavia.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import editor.fragment.LookupFragment;
import editor.fragment.VideoTrimFragment;

/** E8: the clip menu's entries act on the clip picked in the scene list. */
@RunWith(RobolectricTestRunner.class)
public class ClipMenuTest extends EditorTestBase {

    private static VideoEditActivity twoClips() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("m1.png"), writePicture("m2.png")).get();
        // the second clip is picked in the scene list
        editor.findViewById(R.id.menu_scene).performClick();
        androidx.recyclerview.widget.RecyclerView list = layoutList(editor.getSupportFragmentManager()
                .findFragmentById(R.id.edit_panel).getView().findViewById(R.id.rvDrag));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        editor.findViewById(R.id.menu_clip).performClick();
        return editor;
    }

    @Test
    public void trimFlipAndDeleteReachThePickedClip() throws Exception {
        VideoEditActivity editor = twoClips();
        assertEquals(1, editor.getSceneIndex());
        MediaObject second = editor.getScenes().get(1).getAllMedia().get(0);

        editor.findViewById(R.id.preview_flip_horizontal).performClick();
        editor.findViewById(R.id.preview_flip_vertical).performClick();
        assertEquals(FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL, second.getFlipType());

        editor.findViewById(R.id.preview_trim).performClick();
        VideoTrimFragment trim = (VideoTrimFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        trim.rangeSeekBar.setSeekBarRangeValues(500, 2000);
        trim.getView().findViewById(R.id.ivSure).performClick();
        assertEquals(0.5f, second.getTrimStart(), 0.001f);
        assertEquals(2f, second.getTrimEnd(), 0.001f);

        editor.findViewById(R.id.menu_clip).performClick();
        editor.findViewById(R.id.preview_delete).performClick();
        assertEquals(1, editor.getScenes().size());
        assertTrue(editor.getScenes().get(0).getAllMedia().get(0) != second);
        // the last clip stays
        editor.findViewById(R.id.menu_clip).performClick();
        editor.findViewById(R.id.preview_delete).performClick();
        assertEquals(1, editor.getScenes().size());
    }

    @Test
    public void replacedClipAndFilterGoOnThePickedClip() throws Exception {
        VideoEditActivity editor = twoClips();
        editor.findViewById(R.id.preview_filter).performClick();
        LookupFragment filters = (LookupFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        // the page hands the picked lookup to its host (BaseFragment2.applyItem)
        ((app.caption.FilterListener) filters.getActivity()).changeFilterLookup(new VisualFilterConfig("/lut.png"), 2);
        assertEquals("/lut.png", editor.getScenes().get(1).getAllMedia().get(0).getFilterList().get(0).getFilterFilePath());
        assertEquals(2, editor.getCurrentLookupIndex());

        editor.findViewById(R.id.menu_clip).performClick();
        editor.findViewById(R.id.preview_replace).performClick();
        Intent album = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(SelectMediaActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(1, album.getIntExtra(SelectMediaActivity.EXTRA_MAX_COUNT, 0));
        String picked = writePicture("m3.png");
        ArrayList<String> result = new ArrayList<>();
        result.add(picked);
        shadowOf(editor).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(SelectMediaActivity.ALBUM_RESULT, result));
        assertEquals(picked, editor.getScenes().get(1).getAllMedia().get(0).getMediaPath());
    }
}

/*
 * Builds the media picker the way a template detail page asks for one picture and one video, and
 * waits until both grids are filled and materials are ready. It then taps grid cells by position
 * and checks the outcome. A picture and a video come back to the caller in that order. A second
 * picture taken from the camera is refused, and the finish button leaves the picker open. grid and
 * tap reach each panel's GridView through its fragment's view, and the @Before method makes the
 * gallery media that fill the grids.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.alvaza.models.MediaObject;
import com.dordavia.R;
import com.dordavia.SelectMediaActivity;

import com.rd.dordavia.IRdRequestCode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The media picker hosts the picture and video panels; what is picked there goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class SelectMediaPanelsTest extends EditorTestBase {

    @Before
    public void makeMedia() throws Exception {
        // Makes the gallery media whose paths GalleryPickTest.picture and GalleryPickTest.video
        // hold, before any picker is built.
        GalleryPickTest.listMedia("picker");
    }

    static GridView grid(Fragment page) {
        // Returns null while the fragment has no view, so the wait in openPicker can poll it
        // before the panels exist.
        return page.getView() == null ? null : (GridView) page.getView().findViewById(R.id.gridVideosSelector);
    }

    static void tap(Fragment page, int position) {
        GridView grid = grid(page);
        // The cell is built straight from the adapter and clicked, so the grid itself needs no
        // layout.
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    /** Opens the picker as a template's detail page does (one picture, one video) and waits for both panels. */
    static SelectMediaActivity openPicker(Activity caller) throws Exception {
        SelectMediaActivity.gotoSelectMedia(caller, 1, 1, IRdRequestCode.REQUEST_FOR_SELECT_MEDIA, false);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        SelectMediaActivity picker = Robolectric.buildActivity(SelectMediaActivity.class, intent).setup().get();
        // The view pager is laid out so that both panel fragments get their views and grid can
        // find their GridViews.
        GalleryPickTest.layout(picker.findViewById(R.id.vp_media));
        // the picture panel starts with its camera cell; the video panel, picking several, has none
        assertTrue(waitUntil(() -> grid(picker.photos) != null && grid(picker.photos).getCount() == 2
                && grid(picker.videos) != null && grid(picker.videos).getCount() == 1));
        awaitMaterials(picker);
        return picker;
    }

    @Test
    public void picturePanelAndVideoPanelPicksReturnToTheCaller() throws Exception {
        SelectMediaActivity picker = openPicker(Robolectric.buildActivity(Activity.class).setup().get());
        // Position 1 skips the camera cell and picks the picture.
        tap(picker.photos, 1);
        tap(picker.videos, 0);
        picker.findViewById(R.id.btnRight).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<MediaObject> media = shadowOf(picker).getResultIntent().getParcelableArrayListExtra(SelectMediaActivity.EXTRA_MEDIA_LIST);
        assertEquals(GalleryPickTest.picture, media.get(0).getMediaPath());
        assertEquals(GalleryPickTest.video, media.get(1).getMediaPath());
    }

    @Test
    public void picksBeyondTheCountsAreRefusedAndNextWaitsForTheCounts() throws Exception {
        SelectMediaActivity picker = openPicker(Robolectric.buildActivity(Activity.class).setup().get());
        tap(picker.photos, 1);
        // a second picture, from the camera cell, is one more than the template takes
        tap(picker.photos, 0);
        // Tapping the camera cell starts a capture activity for a result, answered here with a new
        // picture path under EXTRA_MEDIA_LIST.
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra(SelectMediaActivity.EXTRA_MEDIA_LIST, writePicture("picker_shot.png")));
        picker.findViewById(R.id.btnRight).performClick();

        // Only the first picture is kept, and the picker stays open because the video count has
        // not been met.
        assertEquals(1, picker.picked.size());
        assertFalse(picker.isFinishing());
        // Tapping the kept picture again unpicks it, leaving the picked list empty.
        tap(picker.photos, 1);
        assertTrue(picker.picked.isEmpty());
    }
}

/*
 * Drives a draft save from the editor through to the work room under Robolectric. A small PNG in
 * the cache directory becomes the editor's only media item, and clicking save-draft produces a
 * result intent. The test hands that intent to the home activity's onActivityResult itself,
 * because the editor and the home activity are built separately. It then reads the next activity
 * the home activity started and expects the work room route. Finally it clicks the two menu
 * entries and checks that the pager index moves from 0 to 1 and back.
 */
package app.fennotix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.dordavia.VideoEditActivity;
import com.rd.dordavia.IRdRequestCode;
import com.solnero.videoedit.R;
import com.solnero.videoedit.page.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.PageHarness;

/** Saving a draft in the editor opens the work room; its menu switches between drafts and works. */
@RunWith(RobolectricTestRunner.class)
public class WorkRoomTest {

    @Test
    public void savedDraftOpensTheWorkRoomPager() throws Exception {
        Application app = PageHarness.init();
        // The grant has to be in place before the activities below are set up, since permission
        // checks made during their setup would not see a later grant.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(app.getCacheDir(), "room.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 32x18 ARGB bitmap compressed to PNG gives the editor a real, decodable image file
            // rather than an empty one.
            Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ArrayList<String> media = new ArrayList<>();
        media.add(picture.getAbsolutePath());
        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class, new Intent(app, VideoEditActivity.class)
                .putStringArrayListExtra(VideoEditActivity.EXTRA_MEDIA_LIST, media)).setup().get();
        // Runs the work posted to the main looper, so the editor finishes handling its media
        // before the save button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(com.dordavia.R.id.btn_save_draft).performClick();
        // The editor was opened for an edit (EDIT_REQUEST_CODE): its result comes back to the launcher.
        home.onActivityResult(IRdRequestCode.EDIT_REQUEST_CODE, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        Intent room = PageHarness.nextStarted(home);
        assertEquals("/fragment/workRoom", room.getStringExtra("KEY_FRAGMENT_NAME"));
        WorkRoomFragment page = PageHarness.page(room);
        // Index 0 is the drafts page, and the room is expected to open on it after a draft save.
        assertEquals(0, page.binding.viewPager.getCurrentItem());
        page.binding.getRoot().findViewById(R.id.menu_work).performClick();
        assertEquals(1, page.binding.viewPager.getCurrentItem());
        page.binding.getRoot().findViewById(R.id.menu_draft).performClick();
        assertEquals(0, page.binding.viewPager.getCurrentItem());
    }
}

/*
 * Writes a small file named like an export into the export folder, opens the Works page through
 * AppRouter and waits for its view model to list the file. It then drives the item's menu with a
 * bare delete view. Last, it checks the file is still on disk after the main looper idles.
 */
package app.export.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.works.Media;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import app.PageHarness;
import app.fennotix.WorksFragment;
import app.permission.model.AppRouter;
import app.util3.FileUtils2;

/** An exported file shows in Works; its menu's delete waits for the editing SDK's licence. */
@RunWith(RobolectricTestRunner.class)
public class WorksMenuTest {

    @Test
    public void workFileShowsAndDeleteStaysBehindTheLicence() throws Exception {
        Application app = PageHarness.init();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 2048-byte file named like an export is written; only its presence and its path are
        // checked.
        File work = new File(FileUtils2.getExportDir(), "edit_3_demo.mp4");
        try (FileOutputStream out = new FileOutputStream(work)) {
            out.write(new byte[2048]);
        }
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openWork(launcher);
        WorksFragment page = PageHarness.page(PageHarness.nextStarted(launcher));
        // The export folder may hold other tests' files: find this one among the works.
        PageHarness.waitFor(() -> find(page, work) != null);
        Media media = find(page, work);
        assertEquals(work.getAbsolutePath(), media.getPath());

        // The callback would delete the file at the given path, so a file still present afterwards
        // shows the delete never reached it.
        MediaMorePopup menu = new MediaMorePopup(page.getActivity(), media, 0, (index, path) -> new File(path).delete());
        View delete = new View(page.getActivity());
        delete.setId(R.id.ll_delete);
        menu.onClick(delete);
        // Idling lets any posted delete work run before the file is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(work.exists());
    }

    /**
     * Scans the listed media by absolute path and returns null when the file is absent, which the
     * polling above treats as not yet loaded.
     */
    private static Media find(WorksFragment page, File work) {
        for (Media m : page.viewModel.getItems()) {
            if (work.getAbsolutePath().equals(m.getPath())) {
                return m;
            }
        }
        return null;
    }
}

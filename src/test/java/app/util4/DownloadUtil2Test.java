package app.util4;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.PageHarness;
import app.resource.ResourceDirs;
import server.AppServer;

/** A resource pack is downloaded from the server, unpacked into the resource folder, then the job goes on. */
@RunWith(RobolectricTestRunner.class)
public class DownloadUtil2Test {

    @Test
    public void packIsDownloadedAndUnpacked() throws Exception {
        AppServer server = PageHarness.server();
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        boolean[] done = new boolean[1];

        DownloadUtil2.downloadResource(activity, server.url() + "/files/res.zip", "res.zip", () -> done[0] = true);
        for (int i = 0; i < 200 && !done[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(done[0]);
        assertTrue(new File(ResourceDirs.getUnzipDir(), "config.json").exists());
    }
}

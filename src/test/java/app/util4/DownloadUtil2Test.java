/*
 * Runs DownloadUtil2.downloadResource against the local server with a completion callback. A whole
 * pack runs the callback and leaves config.json in the unzip folder. A truncated zip already in
 * the download folder closes the progress dialog and never runs the callback. Each wait sleeps and
 * idles the main looper so that work posted back to it runs.
 */
package app.util4;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.PageHarness;
import app.resource.ResourceDirs;
import app.util3.FileUtils2;
import server.AppServer;

/** A resource pack is downloaded from the server, unpacked into the resource folder, then the job goes on. */
@RunWith(RobolectricTestRunner.class)
public class DownloadUtil2Test {

    @Test
    public void packIsDownloadedAndUnpacked() throws Exception {
        AppServer server = PageHarness.server();
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // A one-element array lets the lambda set a flag, since a captured local must be
        // effectively final.
        boolean[] done = new boolean[1];

        DownloadUtil2.downloadResource(activity, server.url() + "/files/res.zip", "res.zip", () -> done[0] = true);
        // Allows up to 200 rounds of 50 ms, about 10 seconds, before the assertions decide.
        for (int i = 0; i < 200 && !done[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(done[0]);
        assertTrue(new File(ResourceDirs.getUnzipDir(), "config.json").exists());
    }

    /** A pack cut short by an earlier download can't be unpacked: the progress dialog closes and the job stops. */
    @Test
    public void brokenPackClosesTheProgress() throws Exception {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("config.json"));
            out.write("{}".getBytes());
        }
        // Writes half of a valid one-entry zip under the name the second download uses, so a
        // cut-short file is already there.
        Files.write(new File(FileUtils2.getDownloadDir(), "cut.zip").toPath(), Arrays.copyOf(zip.toByteArray(), zip.size() / 2));
        boolean[] done = new boolean[1];

        DownloadUtil2.downloadResource(activity, PageHarness.server().url() + "/files/cut.zip", "cut.zip", () -> done[0] = true);
        // The latest dialog right after the call is taken as the progress dialog, and the loop
        // ends once it stops showing.
        Dialog progress = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 200 && progress.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(progress.isShowing());
        assertFalse(done[0]);
    }
}

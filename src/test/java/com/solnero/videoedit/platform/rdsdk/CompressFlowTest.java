/*
 * Drives the compress flow across three pages. NewRdSdk.toYasuo opens the album for a result, and
 * a SelectMediaActivity built from that intent picks one file and returns it. The test then passes
 * the picker's result to ActivityResultHandler, which shows a list of sizes. Picking the third
 * size and confirming sets the compress width in the SDK config. A background copy then writes a
 * compress_ file to the export path. The player starts only after the test has added metadata for
 * that output, and the output must match the source byte for byte.
 */
package com.solnero.videoedit.platform.rdsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import com.dordavia.R;
import com.dordavia.SelectMediaActivity;
import com.solnero.videoedit.player.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.PageHarness;
import app.util3.FileUtils2;

/** 视频压缩 picks one video, asks for the size, compresses it and plays the result. */
@RunWith(RobolectricTestRunner.class)
public class CompressFlowTest {

    /**
     * Registers width, height and duration for one path with the metadata retriever shadow; the
     * height is always 360 and the duration is in milliseconds.
     */
    private static void metadata(String path, String width, String duration) {
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, duration);
    }

    @Test
    public void pickedVideoIsCompressedAndPlayed() throws Exception {
        Application app = PageHarness.init();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File video = new File(app.getFilesDir(), "big.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // 200,000 zero bytes; the loop below uses this length to tell when the copy has been
            // fully written.
            out.write(new byte[200_000]);
        }
        // The source is 640 wide and 2000 ms long.
        metadata(video.getPath(), "640", "2000");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        NewRdSdk.toYasuo(page);
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(page).getNextStartedActivityForResult();
        // The request code is what later tells the handler that this result belongs to
        // compression.
        assertEquals(NewRdSdk.ALBUM_COMPRESS_REQUEST_CODE, album.requestCode);
        shadowOf(page).getNextStartedActivity(); // the album's intent, so that only the player is waited for below
        // The picker is built from the album's own intent, so it sees the extras toYasuo put on
        // it.
        SelectMediaActivity picker = Robolectric.buildActivity(SelectMediaActivity.class, album.intent).setup().get();
        picker.pick(video.getPath(), true);
        picker.findViewById(R.id.btnRight).performClick();
        Intent picked = shadowOf(picker).getResultIntent();
        // the album's 素材 tab loads on the io pool; its answer is waited for, or it binds in a later test
        PageHarness.waitFor(() -> picker.materials == null || !picker.materials.isDataInitiated
                || picker.materials.loadingView.getVisibility() == android.view.View.GONE);

        // the tools page hands its results to the handler
        new ActivityResultHandler().onActivityResult(album.requestCode, shadowOf(picker).getResultCode(), picked, page);
        AlertDialog size = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Selects position 2, the third entry; with the 640-wide source this leads to the width of
        // 320 checked below.
        size.getListView().performItemClick(null, 2, 2);
        // Lets the selection be handled before the confirm button reads it.
        ShadowLooper.idleMainLooper();
        size.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // up to the button's own message (others may stand before it): the copy's end stays queued
        // until the output has the metadata a real encoder would write
        for (int i = 0; i < 100 && com.dordavia.api.SdkEntry.getSdkService().getCompressConfig().videoWidth != 320; i++) {
            // Runs one queued main-thread task at a time, at most 100, so the run stops as soon as
            // the width is set.
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        assertEquals(320, com.dordavia.api.SdkEntry.getSdkService().getCompressConfig().videoWidth);
        // Polls every 10 ms, up to 500 times (about 5 s), until a compress_ file exists that is at
        // least as long as the source.
        File[] outs = {null};
        for (int i = 0; i < 500 && (outs[0] == null || outs[0].length() < video.length()); i++) {
            Thread.sleep(10);
            File[] found = new File(FileUtils2.getExportPath()).listFiles((d, n) -> n.startsWith("compress_"));
            outs[0] = found == null || found.length == 0 ? null : found[0];
        }
        // Gives the output the 320 width and 2000 ms duration, so the queued end of the copy can
        // go on to start the player.
        metadata(outs[0].getPath(), "320", "2000");
        Intent player = PageHarness.nextStarted(page);
        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        // The output holds exactly the source's bytes.
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(outs[0].toPath()));
    }
}

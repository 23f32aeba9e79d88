/*
 * Calls ActivityResultHandler.onActivityResult three times on one plain activity, always with the
 * editor's request code and RESULT_OK; only the extras change from call to call. After each call
 * the test checks the next intent that activity started. An mp4 path in edit_result leads to the
 * player, with that same path passed on and given to the media scanner. A gif path leads to the
 * gif route, and a saveDraft flag with no path leads to the work room.
 */
package com.solnero.videoedit.platform.rdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.rd.dordavia.IRdRequestCode;
import com.solnero.videoedit.player.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

import app.PageHarness;

/** The editor's answer to the page that opened it (request EDIT_REQUEST_CODE): an export goes to the gallery and the player (a GIF to the GIF page), a saved draft to the work room. */
@RunWith(RobolectricTestRunner.class)
public class ActivityResultHandlerTest {

    @Test
    public void editorResultsAreRouted() throws Exception {
        Application app = PageHarness.init();
        // Write permission is granted before any call, as the export case hands its file to the
        // gallery scan.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The file is never written; only its path is passed to the handler and compared
        // afterwards.
        String out = new File(app.getExternalFilesDir(null), "edit_1.mp4").getPath();

        new ActivityResultHandler().onActivityResult(IRdRequestCode.EDIT_REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("edit_result", out), page);
        // nextStarted consumes the intent, so each case below sees only the intent its own call
        // started.
        Intent player = PageHarness.nextStarted(page);
        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(out, player.getStringExtra("video_path"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(out));

        String gif = new File(app.getExternalFilesDir(null), "edit_2.gif").getPath();
        // Same request code and result as above; the .gif ending is the only difference that
        // routes this path to the gif page.
        new ActivityResultHandler().onActivityResult(IRdRequestCode.EDIT_REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("edit_result", gif), page);
        Intent gifPage = PageHarness.nextStarted(page);
        assertEquals("/fragment/gifPlayer", gifPage.getStringExtra("KEY_FRAGMENT_NAME"));
        assertEquals(gif, gifPage.getStringExtra("video_path"));

        // No edit_result here, only the saveDraft flag.
        new ActivityResultHandler().onActivityResult(IRdRequestCode.EDIT_REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("saveDraft", true), page);
        assertEquals("/fragment/workRoom", PageHarness.nextStarted(page).getStringExtra("KEY_FRAGMENT_NAME"));
    }
}

/*
 * Drives the template camera activity under Robolectric. Each test opens it through one helper
 * that points the API client at the shared test server, initialises the SDK, grants camera, audio
 * and storage permissions and reports free space for the record directory, then waits until the
 * camera is prepared. Downloads, recording and result delivery all finish asynchronously, so the
 * tests poll with a wait that keeps idling the main looper. One test checks the beauty toggle. One
 * records a take with a parsed template and follows it through the preview's result back to the
 * caller. One checks that two quick taps on the template list leave each template its own zip.
 */
package com.dordavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.alvaza.recorder.api.RecorderCore;
import com.dordavia.ae.model.AETemplateInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.editor.template.TemplateParser;
import editor.fragment.TemplateListFragment;
import app.PageHarness;
import app.net.ApiClient;
import app.util3.FileUtils2;
import com.solnero.videoedit.platform.rdsdk.RdSdk;
import server.AppServer;

/** The template camera, with its default music, records a take through the recorder stand-in and returns its path; 美颜 toggles the beauty. */
@RunWith(RobolectricTestRunner.class)
public class RecorderTemplateActivityTest {

    /**
     * Polls the condition for at most 15 s, idling the main looper between checks. It returns
     * quietly on timeout, so the assertion after it is what reports a condition that never came
     * true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Work posted to the main looper by background tasks runs here; without this idle the
            // polled state could not change.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Builds a minimal template archive in the cache: a config.json giving a 3 s duration and a
     * background file, plus that background as 2048 zero bytes.
     */
    private static String writeTemplateZip() throws Exception {
        // The fixed name means each call overwrites the archive of the previous one.
        File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera_template.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("config.json"));
            out.write("{\"name\":\"Camera\",\"duration\":3,\"background\":\"bg.mp4\"}".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("bg.mp4"));
            out.write(new byte[2048]);
        }
        return zip.getAbsolutePath();
    }

    /**
     * All of this happens before buildActivity, so the activity's lifecycle already sees the
     * server url, the SDK state, the permissions and the storage figures.
     */
    private static RecorderTemplateActivity openCamera(Intent intent) throws Exception {
        ApiClient.setServer(AppServer.shared().url());
        PageHarness.forgetLoadingDialog();
        // the SDK init: the intercept and the resource urls the camera's template list reads
        RdSdk.checkRdInit();
        // Granted up front so the activity's permission check finds them held; the recording test
        // asserts permissionGranted afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers 100000 total, free and available blocks for the record directory, so a
        // free-space check there sees room.
        ShadowStatFs.registerStats(FileUtils2.getRecordDir(), 100000, 100000, 100000);
        // setup() runs the lifecycle through resume, but the camera is prepared later, so the
        // helper waits on mCameraPrepared before returning.
        RecorderTemplateActivity activity = Robolectric.buildActivity(RecorderTemplateActivity.class, intent).setup().get();
        waitFor(() -> activity.mCameraPrepared);
        return activity;
    }

    @Test
    public void beautyButtonTogglesTheRecordersBeauty() throws Exception {
        RecorderTemplateActivity activity = openCamera(new Intent(RuntimeEnvironment.getApplication(), RecorderTemplateActivity.class));
        // The state is read first rather than assumed, so the test holds whatever default
        // RecorderCore starts with.
        boolean before = RecorderCore.isBeautyEnabled();

        // One tap must flip both the recorder's flag and the button's selected state.
        PageHarness.tap(activity.findViewById(R.id.btnRecorderBeauty));
        assertEquals(!before, RecorderCore.isBeautyEnabled());
        assertEquals(!before, activity.findViewById(R.id.btnRecorderBeauty).isSelected());
    }

    @Test
    public void recordsThroughTheStandInAndReturnsItsPath() throws Exception {
        // The template comes from the local archive and travels in the intent, so it needs no
        // download.
        AETemplateInfo template = TemplateParser.parse(writeTemplateZip());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecorderTemplateActivity.class)
                .putExtra(RecorderTemplateActivity.PARAM_AE, template)
                .putExtra(RecorderTemplateActivity.PARAM_AE_SAME_STYLE, true);
        RecorderTemplateActivity activity = openCamera(intent);
        assertTrue(activity.permissionGranted);
        // the default music, copied from the app's assets, is the camera's music
        assertEquals("回忆", activity.mAudioMusic.getName());
        // same style: the passed template replaces the list's first one once the list has loaded
        waitFor(() -> activity.mTemplateHandler.mCurrentAEInfo != null
                && activity.mTemplateHandler.mCurrentAEInfo.getAEFragmentInfo() != null);

        // The first call starts recording; the start completes asynchronously, hence the wait on
        // mIsRecording.
        activity.onRecordButtonClick();
        waitFor(() -> activity.mIsRecording);
        // what the device's media probe reads from the 3 s take
        ShadowMediaMetadataRetriever.addMetadata(activity.mLocalSaveFileName, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        // The second call stops the take.
        activity.onRecordButtonClick();
        waitFor(() -> !activity.mIsRecording);
        // Confirming ends the session and opens the preview for a result.
        activity.findViewById(R.id.btnSure).performClick();
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);

        // the take goes to the preview first; saving there returns its path
        ShadowActivity.IntentForResult preview = shadow.getNextStartedActivityForResult();
        assertEquals(RecorderPreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        // The preview receives the take's file under the PATH extra, and that file must be
        // non-empty.
        String take = preview.intent.getStringExtra("PATH");
        assertTrue(new File(take).length() > 0);
        // Returning RESULT_OK with VALUE_SAVE as the preview's result is what makes the activity
        // finish.
        shadow.receiveResult(preview.intent, Activity.RESULT_OK,
                new Intent().putExtra("value", RecorderPreviewActivity.VALUE_SAVE).putExtra("path", take));
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The caller gets the path under intent_key_video_path, and the file it names must exist.
        String path = shadow.getResultIntent().getStringExtra("intent_key_video_path");
        assertNotNull(path);
        assertTrue(new File(path).exists());
    }

    @Test
    public void secondTemplateTappedDuringTheFirstDownloadLeavesTheFirstItsOwnZip() throws Exception {
        RecorderTemplateActivity activity = openCamera(new Intent(RuntimeEnvironment.getApplication(), RecorderTemplateActivity.class));
        // The template menu builds the handler's page adapter, whose first page is the template
        // list.
        PageHarness.tap(activity.findViewById(R.id.aeTempletMenu));
        waitFor(() -> activity.mTemplateHandler.mPageAdapter != null);
        TemplateListFragment list = (TemplateListFragment) activity.mTemplateHandler.mPageAdapter.getItem(0);
        // Waits until exactly two template rows are bound.
        waitFor(() -> list.recyclerView != null && list.recyclerView.getChildCount() == 2);
        // Kept so that its zip url and expected zip path can be compared once both downloads have
        // reported.
        AETemplateInfo first = list.templates.get(0);

        // two taps before either download's result reaches the main thread (the list drops taps within 1 s)
        View second = list.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Zeroing lastClickTime lets the second tap through the click guard.
        list.adapter.lastClickTime = 0;
        second.performClick();
        // Both entries must have a zip file before comparing, meaning both downloads have reported
        // back.
        waitFor(() -> list.templates.get(0) != null && !TextUtils.isEmpty(list.templates.get(0).getZipFile())
                && list.templates.get(1) != null && !TextUtils.isEmpty(list.templates.get(1).getZipFile()));

        // Entry 0 must still be the first template, and its zip must be the path
        // getTemplateZipPath derives for it, not the file of the second download.
        assertEquals(first.getZipUrl(), list.templates.get(0).getZipUrl());
        assertEquals(TemplateListFragment.getTemplateZipPath(first), list.templates.get(0).getZipFile());
    }
}

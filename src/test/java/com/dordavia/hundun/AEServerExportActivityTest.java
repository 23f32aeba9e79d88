/*
 * Drives the template render page against the shared local server and checks what the render
 * leaves behind. It checks four things: a saved video file, that file playing on the result page,
 * one uploaded picture per server task even after the VIP page round trip, and the work list entry
 * of a render sent to the background. Each test builds the page through open, which writes a small
 * PNG and fills the static arrays and intent extras the page reads. The tests then poll fields of
 * the activity and its fragments while idling the main looper, since the upload and the server's
 * task finish outside the test's own calls. setUp resets the client's address, the menu intercept
 * and the signed-in user before every test.
 */
package com.dordavia.hundun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.dordavia.hundun.activity.AEServerExportActivity;

import com.rd.AppSdkUtil;
import com.solnero.videoedit.page.HomeActivity;
import com.solnero.videoedit.platform.rdsdk.RdIntercept;

import app.PageHarness;
import app.config.MineHeaderFragment;
import app.fennotix.WorksFragment;
import app.home.HomePageFragment;
import app.net.ApiClient;
import app.util3.UserManager;

import com.dordavia.AEDetailActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import server.AppServer;

/**
 * The server renders a template from an uploaded picture and the video is saved; a render left
 * to the background shows in the profile's works as 制作中, then as a saved work.
 */
@RunWith(RobolectricTestRunner.class)
public class AEServerExportActivityTest {
    /**
     * Kept so tests can read the request paths the server saw (requests) and the tasks it holds
     * (tasks).
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.shared();
        // The client is pointed at the shared server before any page is built, so the page's
        // requests reach it.
        ApiClient.setServer(AppServer.shared().url());
        // what the SDK init (RdSdk.checkRdInit) registers
        AppSdkUtil.getInstance().setMenuIntercept(new RdIntercept());
        // the render signs in a guest of this server, whatever user an earlier test left
        UserManager.getInstance().logout();
    }

    /** The render page as the media pick opens it for a server template, with one picture. */
    private static AEServerExportActivity open(String guid, String aeId) throws Exception {
        // A fixed name in the cache dir, so each call to open overwrites the picture written by an
        // earlier one.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        // 72 by 128 keeps the 9:16 ratio of the 720x1280 keyframe set below: 72/128 and 720/1280
        // are both 0.5625.
        Bitmap bitmap = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality argument 100 has no effect on the bytes written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> images = new ArrayList<>();
        images.add(picture.getAbsolutePath());
        ArrayList<String> sizes = new ArrayList<>();
        // One entry per picture, in the same order as images.
        sizes.add("false");
        // what AEDetailActivity keeps of a server template before the media pick
        AEDetailActivity.keyframeArray = new JSONArray("[[720,1280]]");
        // These are static fields, so the values set here stay in place for any later test in the
        // same run until set again.
        AEDetailActivity.layerArray = new JSONArray("[]");
        // The ae_id extra shows up in the saved file's name, which is why the tests check for
        // prefixes such as ae_101_ and ae_bg_producing_2_.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AEServerExportActivity.class)
                .putExtra("server_guid", guid)
                .putExtra("ae_id", aeId)
                .putExtra("ae_name", "Server template")
                .putExtra("cover_url", "")
                .putStringArrayListExtra("extra_media_list", images)
                .putStringArrayListExtra("upload_image_size", sizes);
        // The page is returned already resumed, so its fragments have started their work by the
        // time a test begins polling.
        return Robolectric.buildActivity(AEServerExportActivity.class, intent).setup().visible().get();
    }

    @Test
    public void renderCompletesAndSavesItsFile() throws Exception {
        AEServerExportActivity activity = open("guid-1", "101");

        // A 30 s wall-clock deadline; on timeout the loop just ends and the assertNotNull below
        // reports it.
        long end = System.currentTimeMillis() + 30000;
        while (activity.mExportFragment.mVideoUrl == null && System.currentTimeMillis() < end) {
            // idle runs main-thread tasks posted by the render work, and the sleep gives that work
            // real time to progress between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        String path = activity.mExportFragment.mVideoUrl;
        assertNotNull(path);
        File video = new File(path);
        // Both checks are needed: a file created but never written would exist with length 0.
        assertTrue(video.exists() && video.length() > 0);
        assertTrue(video.getName().startsWith("ae_101_"));
        // requests holds request paths, so this shows the page asked the server for the render's
        // result.
        assertTrue(server.requests.contains("/api/v4/material/ae-server/result"));
    }

    @Test
    public void resultPagePlaysTheRenderedVideo() throws Exception {
        AEServerExportActivity activity = open("guid-1", "101");
        // The render is over once the export fragment is the current one and resumed, i.e. the
        // result page is on screen.
        awaitRender(() -> activity.mCurrentFragment == activity.mExportFragment && activity.mExportFragment.isResumed());

        android.widget.VideoView video = (android.widget.VideoView) activity.mExportFragment.mPlayView.getVideoSurfaceView();
        // Compares string forms so the path in mVideoUrl and the URI the shadow recorded match
        // even if built differently.
        assertEquals(android.net.Uri.parse(activity.mExportFragment.mVideoUrl).toString(), shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
    }

    @Test
    public void renderAfterTheVipPageSendsThePictureOnce() throws Exception {
        PageHarness.init();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AEServerExportActivity activity = open("guid-1", "101");
        // The server's task (deleted once its video is saved) holds the one picture.
        awaitRender(() -> activity.mProgressingFragment.mTaskId != null);
        // The first task's id is kept to tell the second render's task apart from it.
        String first = activity.mProgressingFragment.mTaskId;
        // The task stores its images as a JSON string; parsing it and counting gives the number of
        // pictures sent, here exactly 1.
        assertEquals(1, new JSONArray(server.tasks.get(first).get("images").getAsString()).length());
        awaitRender(() -> activity.mCurrentFragment == activity.mExportFragment && activity.mExportFragment.isResumed());

        // 无水印 opens the VIP page; the user pays and comes back, and the picture is rendered again.
        PageHarness.tap(activity.mExportFragment.getView().findViewById(com.dordavia.R.id.no_watermark));
        // The tap leads to an activity started for a result; the test waits until Robolectric has
        // recorded it.
        PageHarness.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // get (unlike peek) removes the recorded start, so it is not read twice.
        org.robolectric.shadows.ShadowActivity.IntentForResult vip = shadowOf(activity).getNextStartedActivityForResult();
        // 6000 is the request code the page uses for the VIP page.
        assertEquals(6000, vip.requestCode);
        // Hands RESULT_OK with no data back to the page, as if the VIP page had returned after
        // payment.
        shadowOf(activity).receiveResult(vip.intent, Activity.RESULT_OK, null);
        // Waits for a task id other than the first, meaning a new render was sent to the server.
        awaitRender(() -> activity.mProgressingFragment.mTaskId != null && !first.equals(activity.mProgressingFragment.mTaskId));
        String again = activity.mProgressingFragment.mTaskId;
        assertTrue(again != null && !first.equals(again));
        // The second task must also hold one picture, not the first picture plus a second copy.
        assertEquals(1, new JSONArray(server.tasks.get(again).get("images").getAsString()).length());
    }

    @Test
    public void backgroundRenderShowsInTheProfileWorks() throws Exception {
        PageHarness.init();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Template id 2 is what makes the background work's file name contain ae_bg_producing_2_,
        // the text saved() looks for.
        AEServerExportActivity activity = open("guid-2", "2");
        PageHarness.waitFor(() -> activity.mProgressingFragment.mTaskId != null);
        // Back, then 后台继续制作: the render goes on at the server and the app goes home.
        PageHarness.tap(activity.findViewById(com.dordavia.R.id.btnLeft));
        // select_1 is the popup option the comment above calls 后台继续制作; the popup belongs to the
        // progressing fragment's popHandler.
        PageHarness.tap(activity.mProgressingFragment.popHandler.popupWindow.getContentView().findViewById(com.dordavia.R.id.select_1));
        // Robolectric only records started activities, so the home is built here from the intent
        // the page started.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, PageHarness.nextStarted(activity)).setup().visible().get();
        HomePageFragment pages = (HomePageFragment) home.getCurrentFragment();
        PageHarness.tap(pages.binding.tabThreeLayout);
        // The works list sits two levels down: the home pages fragment holds MineHeaderFragment,
        // which holds WorksFragment; child returns null if one is missing.
        WorksFragment works = (WorksFragment) child(child(pages, MineHeaderFragment.class), WorksFragment.class);
        PageHarness.waitFor(() -> shows(works.recyclerView, "制作中"));
        assertTrue(shows(works.recyclerView, "制作中"));

        // The works list asks again every 30 s until the render is done; its video is then saved among the works.
        for (int i = 0; i < 3 && !saved(works); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            PageHarness.waitFor(() -> saved(works));
        }
        assertTrue(saved(works));
    }

    /** A render's upload, task and polls (every 2 s) take some seconds. */
    private static void awaitRender(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to six rounds of PageHarness.waitFor, ending early once done is true; the caller's
        // next assertion reports a render that is still unfinished.
        for (int i = 0; i < 6 && !done.getAsBoolean(); i++) {
            PageHarness.waitFor(done);
        }
    }

    private static boolean saved(WorksFragment works) {
        // Matches by path substring, so any saved work whose path contains ae_bg_producing_2_
        // counts.
        return works.viewModel.getItems().stream().anyMatch(m -> m.getPath().contains("ae_bg_producing_2_"));
    }

    private static Fragment child(Fragment parent, Class<?> type) {
        // Returns the first child of the given type in the fragment manager's order, or null when
        // none is attached.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** Whether a row of the laid-out list shows the text. */
    private static boolean shows(View view, String text) {
        if (view instanceof RecyclerView) {
            // A RecyclerView creates and binds its row views only during layout, so it is given a
            // 1080x2000 size first; otherwise it may have no children to search.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 2000);
        }
        // contentEquals compares against the CharSequence as shown, so a styled text still
        // matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // The instanceof test sits in the loop condition, so views that are not groups end the
        // search at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}

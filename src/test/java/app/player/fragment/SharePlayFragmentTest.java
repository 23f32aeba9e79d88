/*
 * Opens the player share page through AppRouter.openPlayerShare with a 1024-byte file and checks
 * what SharePlayFragment does with it. PageHarness.init prepares the app, nextStarted captures the
 * started intent, and page builds the host and returns its fragment. The first test checks that
 * the player takes the file path and starts preparing, and that jumpId is read from the name. The
 * second checks that the btn_share_qq click sends exactly one ACTION_SEND intent to the expected
 * package. The third checks that pausing and resuming the host pauses and resumes playback.
 */
package app.player.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.base.CommonActivity;
import com.solnero.videoedit.common.data.setting.User;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

import app.PageHarness;
import app.permission.model.AppRouter;
import app.util3.FileUtils2;
import app.util3.UserManager;

/** The share page plays the exported file it is given and reads the feature id from its name. */
@RunWith(RobolectricTestRunner.class)
public class SharePlayFragmentTest {

    @Test
    public void sharePagePlaysTheGivenFile() throws Exception {
        Application app = PageHarness.init();
        // The content is 1024 zero bytes, not a playable video; the name edit_9_demo.mp4 is what
        // yields jumpId 9.
        File video = new File(app.getExternalFilesDir(null), "edit_9_demo.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[1024]);
        }
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // The path and a route string are passed to the router; the started page is identified by
        // its KEY_FRAGMENT_NAME extra.
        AppRouter.openPlayerShare(launcher, video.getPath(), "/activity/home");
        Intent intent = PageHarness.nextStarted(launcher);
        assertEquals("/fragment/playerShare", intent.getStringExtra("KEY_FRAGMENT_NAME"));

        SharePlayFragment page = PageHarness.page(intent);
        assertEquals(video.getPath(), page.player.jzDataSource.getCurrentUrl().toString());
        // Any state from STATE_PREPARING upward passes, so the check holds whether or not
        // preparing has already finished.
        assertTrue(page.player.state >= cn.jzvd.Jzvd.STATE_PREPARING);
        assertEquals("9", page.jumpId);
        assertFalse(page.isAeTemplate);
        assertEquals("再次编辑", ((TextView) page.getView().findViewById(R.id.tv_one_more)).getText().toString());
    }

    @Test
    public void qqShareSendsTheFileToQqOnly() throws Exception {
        Application app = PageHarness.init();
        User user = new User();
        user.username = "13812345678";
        user.usertoken = "token";
        user.accounttype = "1";
        // A logged-in user is stored before the page opens, with username, token and account type
        // set directly on its fields.
        UserManager.getInstance().setUser(user);
        // Unlike the other tests, this file is placed in FileUtils2's export directory rather than
        // the app's external files directory.
        File video = new File(FileUtils2.getExportDir(), "edit_9_demo.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[1024]);
        }
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openPlayerShare(launcher, video.getPath(), "/activity/home");
        SharePlayFragment page = PageHarness.page(PageHarness.nextStarted(launcher));

        View qq = new View(page.getActivity());
        qq.setId(R.id.btn_share_qq);
        page.onViewClick(qq);
        // nextStarted(null) reads the next started activity without a launcher. The share must be
        // the first intent that is not a permission request, and the final assert requires that no
        // further intent follows.
        Intent shared = PageHarness.nextStarted(null);
        // a permission request that an earlier test's late answer started is not the share
        while (shared != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(shared.getAction())) {
            shared = PageHarness.nextStarted(null);
        }
        assertEquals("com.tencent.mobileqq", shared.getPackage());
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertNull(PageHarness.nextStarted(null));
    }

    @Test
    public void leavingThePagePausesThePlayingVideo() throws Exception {
        Application app = PageHarness.init();
        File video = new File(app.getExternalFilesDir(null), "edit_9_playing.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[1024]);
        }
        // Registers the path with ShadowMediaPlayer as media 3000 ms long with no preparation
        // delay, so the shadow player can prepare this data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openPlayerShare(launcher, video.getPath(), "/activity/home");
        // The controller is kept so the test can pause and resume the host later; visible() is
        // called after setup.
        ActivityController<CommonActivity> host = Robolectric.buildActivity(CommonActivity.class, PageHarness.nextStarted(launcher)).setup().visible();
        SharePlayFragment page = (SharePlayFragment) host.get().getCurrentFragment();
        // The player's surface comes up, the file is prepared and its first frame is drawn.
        page.player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 16, 16);
        // PageHarness.waitFor polls until the player reports STATE_PREPARED; the render-start info
        // below then moves it to STATE_PLAYING.
        PageHarness.waitFor(() -> page.player.state == Jzvd.STATE_PREPARED);
        // The MediaPlayer inside the player's JZMediaSystem is reached so its shadow can fire
        // MEDIA_INFO_VIDEO_RENDERING_START.
        MediaPlayer mediaPlayer = ((JZMediaSystem) page.player.mediaInterface).mediaPlayer;
        shadowOf(mediaPlayer).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        PageHarness.waitFor(() -> page.player.state == Jzvd.STATE_PLAYING);
        assertEquals(Jzvd.STATE_PLAYING, page.player.state);

        // The state is checked straight after pause and resume return, so the player must change
        // state synchronously in those lifecycle calls.
        host.pause();
        assertEquals(Jzvd.STATE_PAUSE, page.player.state);
        host.resume();
        assertEquals(Jzvd.STATE_PLAYING, page.player.state);
    }
}

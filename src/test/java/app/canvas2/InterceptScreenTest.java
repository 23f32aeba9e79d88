/*
 * Tests the trim screen and its audio-extract variant on an 8-second, 1920x1080 clip file of 4096
 * zero bytes, described to Robolectric's metadata retriever. setUp grants the phone-state and
 * storage permissions, logs the user out, resets the click throttle, and opens the screen, waiting
 * for its presenter's layer. A test may then open another screen class, which rebinds the fields.
 * The tests cover the trim range and export duration, the extracted audio file, play and pause,
 * handle drags, the tab that removes the middle part, the VIP page for a logged-out export, and
 * the first-drag guide.
 */
package app.canvas2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.MotionEvent;

import com.lansosdk.box.LSOExportType;
import com.lansosdk.videoeditor.R;
import com.solnero.lansongfunc.common.base.BetterBaseActivity;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.solnero.lansongfunc.view.ThumbnailSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Supplier;

import app.media.util.EditorEnv;
import app.util3.FileUtils2;
import app.util2.ClickUtils;
import app.util3.UserManager;
import video.intercept.AudioExtractPresenter;

/** The trim screen ("截取视频") on the com.lansosdk stand-in, whose licence check refuses. */
@RunWith(RobolectricTestRunner.class)
public class InterceptScreenTest {
    /**
     * activity and screen are rebound by each open call, so after a second open the test works on
     * the newer screen.
     */
    private BetterBaseActivity activity;
    private InterceptFragment screen;
    private File video;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        video = new File(app.getFilesDir(), "trim.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        EditorEnv.init(app, R.style.AppTheme1);
        // With the user logged out, the export test expects the VIP page instead of an export.
        UserManager.getInstance().logout();
        // the title bar drops a tap within ClickUtils' interval of the last one, in any test
        ClickUtils.lastClickTime = 0;
        open(InterceptFragment.class);
    }

    /**
     * Opens any InterceptFragment subclass in a fresh host, passing the class name as the fragment
     * name and the clip as an 8000 ms media item.
     */
    private void open(Class<? extends InterceptFragment> function) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BetterBaseActivity.class)
                .putExtra("KEY_FRAGMENT_NAME", function.getName())
                .putExtra("data", new MediaItem(Uri.fromFile(video), video.getAbsolutePath(), "video/mp4", 8000));
        activity = Robolectric.buildActivity(BetterBaseActivity.class, intent).setup().visible().get();
        screen = (InterceptFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        // A null layer after the polling rounds fails the test here.
        assertNotNull(waitFor(() -> screen.presenter.layer));
    }

    /**
     * Polls value for up to 300 rounds of 10 ms, idling the main looper each round, and returns
     * the first non-null value or null; AdjustCanvasScreenTest uses it too.
     */
    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        T result = value.get();
        for (int i = 0; i < 300 && result == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            result = value.get();
        }
        return result;
    }

    @Test
    public void trimKeepsTheChosenRangeInTheExport() throws Exception {
        // The borders are fractions of the 8,000,000 µs clip: 0.25 gives 2,000,000 and 0.75 gives
        // 6,000,000.
        screen.presenter.onBorderChanged(0.25f, 0.75f, true, true, true, true);
        assertEquals(2_000_000L, screen.presenter.cutStartUs);
        assertEquals(6_000_000L, screen.presenter.cutEndUs);

        screen.presenter.startExport(LSOExportType.TYPE_720P);
        // Idles once so that work the export posted to the main thread has run before the duration
        // is read.
        ShadowLooper.idleMainLooper();

        // Only 6,000,000 - 2,000,000 = 4,000,000 µs of the clip remain in the player.
        assertEquals(4_000_000L, screen.getPlayer().getDurationUs());
    }

    @Test
    public void audioExtractWritesTheAudioTrackOfTheRange() throws Exception {
        // After this, screen is the audio-extract screen, whose presenter the cast below expects
        // to be an AudioExtractPresenter.
        open(AudioExtractFragment.class);
        screen.presenter.onBorderChanged(0.25f, 0.75f, true, true, true, true);
        screen.presenter.startExport(LSOExportType.TYPE_720P);

        // audioPath stays null until the extraction has produced a file, and waitFor returns the
        // first non-null path it sees.
        String audio = waitFor(() -> ((AudioExtractPresenter) screen.presenter).audioPath);
        assertNotNull(audio);
        // AppExport keeps the result as a copy in the export folder
        File kept = new File(FileUtils2.getExportPath(), "edit__" + new File(audio).getName());
        // waitFor needs a non-null result, so the check maps the file to itself when it exists and
        // to null otherwise.
        assertTrue(waitFor(() -> kept.exists() ? kept : null) != null);
        assertEquals(4_000_000L, screen.getPlayer().getDurationUs());
    }

    /** The preview plays once the clip loads: the button shows pause, and a tap pauses it. */
    @Test
    public void playButtonShowsThePlayingPreview() throws Exception {
        assertTrue(screen.getPlayer().isPlaying());
        // getCreatedFromResId gives the resource the drawable was loaded from, so the icon is
        // compared by id.
        assertEquals(R.mipmap.sdk_icon_pause, shadowOf(screen.binding.btnPlay.getDrawable()).getCreatedFromResId());

        screen.binding.btnPlay.performClick();

        assertFalse(screen.getPlayer().isPlaying());
        assertEquals(R.mipmap.sdk_icon_play, shadowOf(screen.binding.btnPlay.getDrawable()).getCreatedFromResId());
    }

    /** Dragging a handle stops the preview on the range's new start, as the ▶ the screen then shows says. */
    @Test
    public void handleDragStopsThePreviewAtTheHandle() throws Exception {
        assertTrue(screen.getPlayer().isPlaying());
        ThumbnailSeekBar bar = screen.binding.thumbnailView.seekBar;
        // The drag starts at the left handle's centre, at the bar's vertical middle, with events
        // at x, x + 60 and x + 120.
        float x = bar.leftRect.centerX();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0));
            x += 60;
        }
        // Waits 200 ms and then idles the main looper, so work scheduled by the release has run
        // before the player is read.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();

        assertFalse(screen.getPlayer().isPlaying());
        // The player stops on exactly the range start that the drag produced.
        assertEquals(screen.presenter.cutStartUs, screen.getPlayer().getCurrentPositionUs());
        assertEquals(R.mipmap.sdk_icon_play, shadowOf(screen.binding.btnPlay.getDrawable()).getCreatedFromResId());
    }

    /** 去中间: ▶ after a pause past the removed part plays on from the pause, not from the part's end. */
    @Test
    public void playPastTheRemovedPartResumesWhereItPaused() throws Exception {
        // The right tab selects removal of the middle part; with borders at 0.25 and 0.75, the
        // removed part runs from 2,000,000 to 6,000,000 µs.
        screen.binding.tabView.rightTab.performClick();
        screen.presenter.onBorderChanged(0.25f, 0.75f, true, true, true, true);
        // 0.875 of 8,000,000 µs is 7,000,000 µs, which is past the removed part's end.
        screen.presenter.onSeek(0.875f);

        screen.binding.btnPlay.performClick();

        assertTrue(screen.getPlayer().isPlaying());
        assertEquals(7_000_000L, screen.getPlayer().getCurrentPositionUs());
    }

    @Test
    public void exportOfNonVipUserOpensTheVipPage() throws Exception {
        // setUp logged the user out, so this export goes to the VIP page.
        activity.findViewById(R.id.btn_export).performClick();

        // The VIP page opens as another activity, and its route travels in the KEY_FRAGMENT_NAME
        // extra, the same way the screens here are opened.
        Intent vip = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertNotNull(vip);
        assertEquals("/dialog/vip", vip.getStringExtra("KEY_FRAGMENT_NAME"));
    }

    @Test
    public void firstHandleDragShowsTheTrimGuide() throws Exception {
        // Runs whatever was posted during setup before the step buttons are checked as hidden.
        ShadowLooper.idleMainLooper();
        // the step buttons wait for a handle to step
        assertFalse(screen.binding.btnForwardS.isShown());
        ThumbnailSeekBar bar = screen.binding.thumbnailView.seekBar;
        screen.binding.thumbnailView.setLastProgress(0.5f);
        float x = bar.leftRect.centerX();
        // Events at x, x + 30 and x + 60 make a drag of 60 px in all, half that of the stop test.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0));
            x += 30;
        }
        ShadowLooper.idleMainLooper();

        assertTrue(bar.guidePopup.isShowing());
        assertTrue(screen.binding.btnForwardS.isShown());
    }
}

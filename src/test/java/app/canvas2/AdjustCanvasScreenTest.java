/*
 * Tests the adjust-canvas screen on a 5-second, 1920x1080 clip file of 4096 zero bytes, described
 * to Robolectric's metadata retriever. The screen is opened in its host activity with the fragment
 * name and the media item as extras. One test taps the 9:16 preset and reads the player's
 * composition size. The other switches between the background tabs and checks which rows are
 * shown. Each test opens its own screen, and the static tap time is reset before each test.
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

import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;
import com.solnero.lansongfunc.common.base.BetterBaseActivity;
import com.solnero.lansongfunc.media.bean.MediaItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import app.PageHarness;
import app.media.util.EditorEnv;
import app.util2.ClickUtils;

/** The adjust-canvas screen sets the composition to the chosen ratio preset. */
@RunWith(RobolectricTestRunner.class)
public class AdjustCanvasScreenTest {

    /** The screen drops a tap within ClickUtils' interval of the last one, which another test may have made. */
    @Before
    public void forgetLastTap() {
        // Zero puts the last tap far enough in the past for the next click to pass.
        ClickUtils.lastClickTime = 0;
    }

    /** The screen on a 1920x1080 clip, as the media picker opens it. */
    private static AdjustCanvasFragment open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File video = new File(app.getFilesDir(), "canvas.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Each metadata key is registered against the file's absolute path, the same path the
        // media item below carries.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        EditorEnv.init(app, R.style.AppTheme1);
        Intent intent = new Intent(app, BetterBaseActivity.class)
                .putExtra("KEY_FRAGMENT_NAME", AdjustCanvasFragment.class.getName())
                .putExtra("data", new MediaItem(Uri.fromFile(video), video.getAbsolutePath(), "video/mp4", 5000));
        // visible() attaches the activity's window, and isShown is false for views that are not
        // attached, so the tab test needs it.
        BetterBaseActivity activity = Robolectric.buildActivity(BetterBaseActivity.class, intent).setup().visible().get();
        AdjustCanvasFragment screen = (AdjustCanvasFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        // Borrows InterceptScreenTest's polling helper from the same package; a null layer after
        // its rounds fails here.
        assertNotNull(InterceptScreenTest.waitFor(() -> screen.presenter.layer));
        return screen;
    }

    @Test
    public void ratioPresetSetsTheCanvasSize() throws Exception {
        AdjustCanvasFragment screen = open();

        screen.binding.btnCrop916.performClick();

        NewLSOEditPlayer player = screen.getPlayer();
        // The 9:16 canvas is expected at 720x1280 (720 / 1280 = 0.5625 = 9/16), not at a size
        // taken from the 1080-pixel source height, which would be 607.5x1080.
        assertEquals(720f, player.getCompWidth(), 0.1f);
        assertEquals(1280f, player.getCompHeight(), 0.1f);
    }

    @Test
    public void backgroundTabsShowTheirOwnRows() throws Exception {
        AdjustCanvasFragment screen = open();
        assertFalse(screen.binding.rgBackground.isShown());

        // PageHarness.tap also clears the app's other click throttle and idles the looper, so the
        // tab change has been applied before the rows are checked.
        PageHarness.tap(screen.binding.rbBackground);
        assertFalse(screen.binding.viewProportion.isShown());
        assertTrue(screen.binding.colorView.isShown());
        assertFalse(screen.binding.seekbar.isShown());

        // The dim tab shows the slider in place of the colour row.
        PageHarness.tap(screen.binding.rbDim);
        assertTrue(screen.binding.seekbar.isShown());
        assertFalse(screen.binding.colorView.isShown());
    }
}

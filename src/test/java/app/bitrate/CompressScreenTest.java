/*
 * Drives the compress screen on a clip file of 4096 zero bytes. Robolectric's metadata retriever
 * is told that the file is a 5-second, 1280x720 source at 4,000,000 bps. The screen is opened in
 * its host activity the way the app opens it, with the fragment name and the media item as extras.
 * The test waits for the presenter's layer and checks the bitrate text and the slider's start. It
 * then moves the slider, exports, and reads the player's private exportBitRate by reflection.
 */
package app.bitrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.lansosdk.box.LSOExportType;
import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;
import com.solnero.lansongfunc.common.base.BetterBaseActivity;
import com.solnero.lansongfunc.ls.func.FuncDes;
import com.solnero.lansongfunc.media.bean.MediaItem;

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
import java.util.function.Supplier;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import app.media.util.EditorEnv;

/** The compress screen ("视频压缩") on the com.lansosdk stand-in, whose licence check refuses. */
@RunWith(RobolectricTestRunner.class)
public class CompressScreenTest {

    /**
     * Polls value for up to 300 rounds of 10 ms, idling the main looper each round. It returns the
     * first non-null value, or null once the rounds run out.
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
    public void chosenBitrateReachesTheExport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File video = new File(app.getFilesDir(), "compress.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        // Makes BitmapFactory reject image data it cannot read, such as the clip's zero bytes.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The metadata is keyed by the file's absolute path, which is the same path the media item
        // below carries.
        DataSource source = DataSource.toDataSource(video.getAbsolutePath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_BITRATE, "4000000");
        EditorEnv.init(app, R.style.AppTheme1);
        Intent intent = new Intent(app, BetterBaseActivity.class)
                .putExtra("KEY_FRAGMENT_NAME", FuncDes.COMPRESS.getFragmentName())
                .putExtra("data", new MediaItem(Uri.fromFile(video), video.getAbsolutePath(), "video/mp4", 5000));
        BetterBaseActivity activity = Robolectric.buildActivity(BetterBaseActivity.class, intent).setup().get();
        CompressFragment screen = (CompressFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        // Nothing on the screen is checked until the presenter has its layer; a null after the
        // wait fails here rather than as a NullPointerException further down.
        assertNotNull(waitFor(() -> screen.presenter.layer));
        // the source's 4,000,000 bps in the screen's Mbps (1024 x 1024)
        assertEquals("3.8Mbps", screen.binding.tvBitRate.getText().toString());
        // the slider runs from 1 Mbps to the source and starts at half of it
        assertEquals(32, screen.binding.bitSeekProgress.getProgress());

        screen.binding.bitSeekProgress.setProgress(50);
        screen.presenter.startExport(LSOExportType.TYPE_ORIGINAL);

        NewLSOEditPlayer player = screen.getPlayer();
        // exportBitRate is private to the player, so reflection reads the value the export was
        // given.
        Field bitRate = NewLSOEditPlayer.class.getDeclaredField("exportBitRate");
        bitRate.setAccessible(true);
        // 1,048,576 + 50% of (4,000,000 - 1,048,576) = 2,524,288 bps, which the screen shows as
        // 2,524,288 / 1,048,576 = 2.4 Mbps.
        assertEquals(2524288, bitRate.getInt(player));
        assertEquals("2.4Mbps", screen.binding.tvResultBit.getText().toString());
    }
}

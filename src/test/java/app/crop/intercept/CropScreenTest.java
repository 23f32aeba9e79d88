/*
 * Runs the crop screen on a real 64x48 PNG and on a described 1920x1080 clip, then checks the
 * exported size or the crop frame the engine received. Each case builds BetterBaseActivity with
 * the crop fragment name and a MediaItem, then waits for the presenter's layer. It then starts an
 * export and polls the file system or the presenter for the result. The clip's metadata comes from
 * Robolectric's ShadowMediaMetadataRetriever, where both the clip and its first-pass copy are
 * described.
 */
package app.crop.intercept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.lansosdk.box.LSOExportType;
import com.lansosdk.videoeditor.MediaInfo;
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

import android.graphics.Rect;
import android.media.MediaMetadataRetriever;

import com.lansosdk.videoeditor.archApi.LanSongFileUtil;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.io.File;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import app.media.util.EditorEnv;
import app.util3.FileUtils2;

/** The crop screen ("画面裁切") on the com.lansosdk stand-in, whose licence check refuses. */
@RunWith(RobolectricTestRunner.class)
public class CropScreenTest {

    /**
     * Polls up to 1000 times, 10 ms apart (about 10 s), idling the main looper between reads so
     * posted callbacks run; returns null if the value never appears.
     */
    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        T result = value.get();
        for (int i = 0; i < 1000 && result == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            result = value.get();
        }
        return result;
    }

    @Test
    public void cropOfAPictureGivesTheFramedSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(app.getFilesDir(), "crop.png");
        // ImageIO writes an all-black 64x48 image, giving real dimensions for the export to keep.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        // With invalid data refused, decoding a bad file yields no bitmap rather than a
        // placeholder size.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        EditorEnv.init(app, R.style.AppTheme1);
        Intent intent = new Intent(app, BetterBaseActivity.class)
                .putExtra("KEY_FRAGMENT_NAME", FuncDes.CROP.getFragmentName())
                .putExtra("data", new MediaItem(Uri.fromFile(picture), picture.getAbsolutePath(), "image/png", 0));
        BetterBaseActivity activity = Robolectric.buildActivity(BetterBaseActivity.class, intent).setup().get();
        CropFragment screen = (CropFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        // A non-null layer means the presenter has loaded the media and can export.
        assertNotNull(waitFor(() -> screen.presenter.layer));

        screen.presenter.startExport(LSOExportType.TYPE_ORIGINAL);

        // The host activity finishing marks the end of the export.
        assertNotNull(waitFor(() -> activity.isFinishing() ? activity : null));
        // AppExport keeps a copy of the result in the export folder; the other test's clip crops,
        // copied late, may land beside it (the folder is read when the copy runs)
        MediaInfo result = waitFor(() -> {
            // Only names with this prefix are taken, and each candidate must pass
            // MediaInfo.prepare; a file that does not prepare is skipped and polling goes on.
            File[] files = new File(FileUtils2.getExportPath()).listFiles((dir, name) -> name.startsWith("edit_39_"));
            // A missing folder lists as null and is treated as empty.
            for (File file : files == null ? new File[0] : files) {
                MediaInfo info = new MediaInfo(file.getAbsolutePath());
                if (info.prepare()) return info;
            }
            return null;
        });
        assertNotNull(result);
        // The original-size export of a 64x48 picture keeps 64x48.
        assertEquals(64, result.getWidth());
        assertEquals(48, result.getHeight());
    }

    /**
     * Registers a 5-second, 1920x1080 clip for this path with the shadow retriever, so metadata
     * reads of the path return those values.
     */
    private static void describeVideo(String path) {
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
    }

    /** Crops a 1920x1080 clip with the ratio button and returns the frame the engine's crop pass gets. */
    private static Rect cropWith(int ratioButton) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File video = new File(app.getFilesDir(), "wide.mp4");
        // The bytes carry no video: the clip's shape comes from describeVideo, and the file's
        // length identifies the engine's copy below.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        describeVideo(video.getAbsolutePath());
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        EditorEnv.init(app, R.style.AppTheme1);
        Intent intent = new Intent(app, BetterBaseActivity.class)
                .putExtra("KEY_FRAGMENT_NAME", FuncDes.CROP.getFragmentName())
                .putExtra("data", new MediaItem(Uri.fromFile(video), video.getAbsolutePath(), "video/mp4", 5000));
        BetterBaseActivity activity = Robolectric.buildActivity(BetterBaseActivity.class, intent).setup().visible().get();
        CropFragment screen = (CropFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        assertNotNull(waitFor(() -> screen.presenter.layer));
        ShadowLooper.idleMainLooper();

        activity.findViewById(ratioButton).performClick();
        File engineDir = new File(LanSongFileUtil.getPath());
        // Files already in the engine folder are listed first so the new copy can be told apart; a
        // missing folder counts as empty.
        List<String> before = engineDir.list() == null ? Arrays.asList() : Arrays.asList(engineDir.list());
        screen.presenter.startExport(LSOExportType.TYPE_ORIGINAL);
        // the device's media reader knows the first pass's copy of the clip once it is written
        File first = null;
        // Makes up to 300 checks, 10 ms apart, for a file not listed before whose length equals
        // the clip's 4096 bytes.
        for (int i = 0; i < 300 && first == null; i++) {
            Thread.sleep(10);
            for (File f : engineDir.listFiles()) {
                if (!before.contains(f.getName()) && f.length() == video.length()) first = f;
            }
        }
        // Describing the copy gives the second pass the same 1920x1080, 5-second shape.
        describeVideo(first.getAbsolutePath());
        assertNotNull(waitFor(() -> screen.presenter.videoOneDo));
        // cropRect is a private field of the engine object, so it is read by reflection.
        Field crop = screen.presenter.videoOneDo.getClass().getDeclaredField("cropRect");
        crop.setAccessible(true);
        return (Rect) crop.get(screen.presenter.videoOneDo);
    }

    @Test
    public void ratioButtonsCropAWideClipToTheirShape() throws Exception {
        // Square: the height stays 1080 and the width becomes 1080, centred, so the left edge is
        // (1920 - 1080) / 2 = 420.
        Rect square = cropWith(R.id.btn_crop_1_1);
        assertEquals(1080, square.height());
        assertEquals(1080, square.width(), 2);
        assertEquals(420, square.left, 2);

        // 9:16: the width is 1080 * 9 / 16 = 607.5, about 607, and the left edge is (1920 - 607) /
        // 2 = 656.5, about 656; the delta of 2 absorbs rounding.
        Rect portrait = cropWith(R.id.btn_crop_9_16);
        assertEquals(1080, portrait.height());
        assertEquals(607, portrait.width(), 2);
        assertEquals(656, portrait.left, 2);
    }
}

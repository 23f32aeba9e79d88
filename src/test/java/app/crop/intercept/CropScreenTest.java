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

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import app.media.util.EditorEnv;
import app.util3.FileUtils2;

/** The crop screen ("画面裁切") on the com.lansosdk stand-in, whose licence check refuses. */
@RunWith(RobolectricTestRunner.class)
public class CropScreenTest {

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
    public void cropOfAPictureGivesTheFramedSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(app.getFilesDir(), "crop.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        EditorEnv.init(app, R.style.AppTheme1);
        Intent intent = new Intent(app, BetterBaseActivity.class)
                .putExtra("KEY_FRAGMENT_NAME", FuncDes.CROP.getFragmentName())
                .putExtra("data", new MediaItem(Uri.fromFile(picture), picture.getAbsolutePath(), "image/png", 0));
        BetterBaseActivity activity = Robolectric.buildActivity(BetterBaseActivity.class, intent).setup().get();
        CropFragment screen = (CropFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        assertNotNull(waitFor(() -> screen.presenter.layer));

        screen.presenter.startExport2(LSOExportType.TYPE_ORIGINAL);

        assertNotNull(waitFor(() -> activity.isFinishing() ? activity : null));
        // AppExport keeps a copy of the result in the export folder
        MediaInfo result = waitFor(() -> {
            File[] files = new File(FileUtils2.getExportPath()).listFiles((dir, name) -> name.startsWith("edit_39_"));
            MediaInfo info = files != null && files.length > 0 ? new MediaInfo(files[0].getAbsolutePath()) : null;
            return info != null && info.prepare() ? info : null;
        });
        assertNotNull(result);
        assertEquals(64, result.getWidth());
        assertEquals(48, result.getHeight());
    }
}

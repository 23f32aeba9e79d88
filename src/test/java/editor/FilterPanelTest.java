/*
 * Drives the picture editor under Robolectric with native graphics against the test server,
 * checking its filter panel. The setup points the SDK's UI configuration at the ConfigData type
 * and app-data addresses, so both tests read their filter data from there. The first test writes a
 * flat grey PNG, opens EditPictureActivity on it, taps the second filter, then checks that the
 * server served the lookup image and that the centre pixel turned warm. The second test plants a
 * cached, empty sort list before opening the editor and checks that the panel still appears with a
 * single sort entry.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.R;
import com.dordavia.api.SdkEntry;
import com.dordavia.demo.editpicture.EditPictureActivity;
import com.dordavia.manager.UIConfiguration;
import com.solnero.videoedit.platform.rdsdk.ConfigData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The filter panel lists the server's filters; a picked one is downloaded and its lookup image changes the picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterPanelTest extends EditorTestBase {

    @Before
    public void setUp() throws Exception {
        // The server must be up before any activity is built, because the filter list and the
        // lookup image requested later are served by it.
        startServer();
        UIConfiguration config = SdkEntry.getSdkService().getUIConfig();
        // Both fields sit on the configuration object held by the SDK service, so the activities
        // built later in each test read these addresses.
        config.mResTypeUrl = ConfigData.TYPE_URL;
        config.filterUrl = ConfigData.APP_DATA;
    }

    @Test
    public void pickedFilterIsDownloadedAndChangesThePicture() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "filter.png");
        // A uniform 32x18 grey of 128 in every channel gives a known baseline: the final assertion
        // needs red above 148 and blue below 108 after the filter.
        Bitmap grey = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
        grey.eraseColor(Color.rgb(128, 128, 128));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            grey.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // EditPictureActivity reads the picture to edit from this extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPictureActivity.class)
                .putExtra(EditPictureActivity.PICTURE_PATH_KEY, picture.getAbsolutePath());
        // setup() runs the activity to resumed, and visible() attaches its window so clicks and
        // layout reach the views.
        EditPictureActivity activity = Robolectric.buildActivity(EditPictureActivity.class, intent).setup().visible().get();
        // the filter sits in the adjust menu
        activity.findViewById(R.id.rb_menu_adjust).performClick();
        activity.findViewById(R.id.btn_filter).performClick();
        // A one-element array lets the lambda below hand back the list it found, since a local
        // captured by a lambda must be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        // The list is created and filled asynchronously, so the check repeats the lookup and needs
        // both a list and exactly three items.
        assertTrue(waitUntil(() -> {
            list[0] = activity.findViewById(R.id.filter_list);
            return list[0] != null && list[0].getAdapter().getItemCount() == 3;
        }));
        // the second filter (a warm lookup image): the page downloads it, then hands it to the host
        layoutList(list[0]).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Waiting for the data model's filter path to become non-null orders the request check and
        // the pixel read after the pick has been handled.
        assertTrue(waitUntil(() -> activity.dataModel.getFilterPath() != null));

        // The server records the paths it was asked for; the warm lookup image must be among them.
        assertTrue(server.requests.contains("/files/filter/lookup_warm.png"));
        // The centre pixel, (16, 9) for this 32x18 picture, is read from the adjusted bitmap
        // rather than the source file.
        int pixel = activity.adjustedBitmap.getPixel(activity.adjustedBitmap.getWidth() / 2, activity.adjustedBitmap.getHeight() / 2);
        // From 128, red must rise past 148 and blue fall below 108, a shift of more than 20 each
        // way.
        assertTrue(Color.red(pixel) > 128 + 20 && Color.blue(pixel) < 128 - 20);
    }

    /** A filter type list with no sorts: the panel still shows, with its none entry. */
    @Test
    public void emptySortListStillShowsThePanel() throws Exception {
        // the material type list as kept from the server: no filter sorts
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "material");
        // Files.write below cannot create the parent folder, so it is made first.
        dir.mkdirs();
        // The cache file is named by the MD5 hex of this exact URL string, so changing the type or
        // os parameter, or their order, gives a different file name.
        String url = ConfigData.TYPE_URL + "?type=filter2&os=android";
        // The body reports code 0 with an empty data array, so the panel gets no filter sorts.
        Files.write(new File(dir, okio.ByteString.encodeUtf8(url).md5().hex() + ".json").toPath(),
                "{\"code\": 0, \"data\": []}".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPictureActivity.class)
                .putExtra(EditPictureActivity.PICTURE_PATH_KEY, EditorTestBase.writePicture("empty.png"));
        EditPictureActivity activity = Robolectric.buildActivity(EditPictureActivity.class, intent).setup().visible().get();
        activity.findViewById(R.id.rb_menu_adjust).performClick();
        activity.findViewById(R.id.btn_filter).performClick();

        // The content view may not exist yet, so it is null-checked before its visibility is read.
        assertTrue(waitUntil(() -> activity.findViewById(R.id.filter_content) != null
                && activity.findViewById(R.id.filter_content).getVisibility() == View.VISIBLE));
        // Exactly one item shows that the empty data array added no sorts beside the panel's own
        // entry.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.filter_sort)).getAdapter().getItemCount());
    }
}

package editor;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.R;
import com.dordavia.api.SdkEntry;
import com.dordavia.demo.editpicture.EditPictureActivity;
import com.dordavia.manager.UIConfiguration;
import com.solnero.videoedit.platform.rdsdk.ConfigData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.net.ApiClient;
import app.util3.AppContext;
import server.AppServer;

/** E12: the filter panel lists the server's filters; a picked one is downloaded and set on its host. */
@RunWith(RobolectricTestRunner.class)
public class FilterPanelTest extends EditorTestBase {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        ApiClient.setServer(server.url());
        AppContext.init(RuntimeEnvironment.getApplication());
        UIConfiguration config = SdkEntry.getSdkService().getUIConfig();
        config.mResTypeUrl = ConfigData.TYPE_URL;
        config.filterUrl = ConfigData.APP_DATA;
    }

    @After
    public void tearDown() {
        server.stop();
    }


    @Test
    public void pickedFilterIsDownloadedAndSetOnTheHost() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPictureActivity.class)
                .putExtra(EditPictureActivity.PICTURE_PATH_KEY, writePicture("filter.png"));
        EditPictureActivity activity = Robolectric.buildActivity(EditPictureActivity.class, intent).setup().get();
        activity.onFilter();
        assertTrue(waitUntil(() -> {
            RecyclerView shown = activity.findViewById(R.id.filter_list);
            return shown != null && shown.getAdapter().getItemCount() == 3;
        }));
        // the second filter: the page downloads it, then hands it to the host
        activity.filterFragment.onItemSelected(1);
        assertTrue(waitUntil(() -> activity.dataModel.getFilterPath() != null));

        File lookup = new File(activity.dataModel.getFilterPath());
        assertTrue(lookup.length() > 0);
        assertTrue(server.requests.contains("/files/res.zip"));
    }
}

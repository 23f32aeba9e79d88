/*
 * setUp points ApiClient at the shared AppServer and initialises the app before any CacheStore
 * call. The sticker test reads one module twice and counts the server's app-data requests to show
 * that only one fetch happened. The music test reads one page of the list and checks that its page
 * fields mark it as the last page.
 */
package e.y.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solnero.videoedit.platform.rdsdk.ConfigData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.kit.AppInitializer;
import app.net.ApiClient;
import app.util3.AppContext;
import server.AppServer;

/** A material list is fetched from the server once, cached, and read back from the cache. */
@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {
    /**
     * Shared across tests, so its request log builds up and counts are compared with a value taken
     * at the start.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.shared();
        ApiClient.setServer(server.url());
        Application app = RuntimeEnvironment.getApplication();
        AppInitializer.init(app);
        AppContext.init(app);
    }

    /**
     * Counts only the exact app-data path among all the requests the server has logged.
     */
    private long appDataRequests() {
        return server.requests.stream().filter("/api/v4/material/app-data"::equals).count();
    }

    @Test
    public void stickerListIsFetchedCachedAndReadBack() throws Exception {
        long before = appDataRequests();
        String first = CacheStore.readModuleCache(ConfigData.APP_DATA, "stickers", "1");
        String second = CacheStore.readModuleCache(ConfigData.APP_DATA, "stickers", "1");

        assertEquals(3, new JSONObject(first).getJSONArray("data").length());
        assertEquals(first, second);
        // The two reads together cost one request, so the second read was served from the cache.
        assertEquals(before + 1, appDataRequests());
        // Resource links in the list point at the test server's own address.
        assertTrue(first.contains(server.url() + "/files/res.zip"));
    }

    @Test
    public void musicPagesEndAtTheLastPage() throws Exception {
        JSONObject page = new JSONObject(CacheStore.getWebMusicList(ConfigData.getVersionSoundUrl(), "audio", "1", 1)).getJSONObject("data");

        assertEquals(7, page.getJSONArray("data").length());
        // With 7 items, page 1 is also the last page.
        assertEquals(page.getInt("last_page"), page.getInt("current_page"));
    }
}

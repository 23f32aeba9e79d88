/*
 * Exercises RemoteResourceLoader against a fresh AppServer. Category lists, labeled items and
 * stickers are all loaded through one ResourceListCallback, which collects results into sorts and
 * items, counts failures and raises done. await polls until done, idling the main looper, then
 * resets the flag for the next load. The tests cover four cases: a filter list fetched, cached and
 * read back after the server stops; an unknown category; a hand-written cached sort list that ends
 * in onFailed; and a stored sticker that stays downloaded until an older stored copy is seen.
 */
package app.remote.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dordavia.model.ISortApi;
import com.solnero.videoedit.platform.rdsdk.ConfigData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.editor.dao.StickerDao;
import app.editor.manager.StickerManager;
import e.y.editor.timeline.EffectItem;

import app.net.ApiClient;
import app.util3.AppContext;
import e.y.editor.timeline.LabeledItem;
import server.AppServer;

/** A resource list fetched from the server, cached, and read back from the cache. */
@RunWith(RobolectricTestRunner.class)
public class RemoteResourceLoaderTest {
    private AppServer server;
    /**
     * The lists accumulate across loads within a test; the tests clear items themselves before
     * reloading.
     */
    private final List<ISortApi> sorts = new ArrayList<>();
    private final List<Object> items = new ArrayList<>();
    private int failures;
    /**
     * Set by every callback except onLoaded, so a load that ended only in onLoaded would leave
     * await to run out its time.
     */
    private boolean done;

    private final RemoteResourceLoader.ResourceListCallback callback = new RemoteResourceLoader.ResourceListCallback() {
        @Override
        public void onSortModelsLoaded(ArrayList<ISortApi> list) {
            sorts.addAll(list);
            done = true;
        }

        @Override
        public void onItemsLoaded(List list, String categoryId) {
            items.addAll(list);
            done = true;
        }

        @Override
        public void onLoaded(List itemList) {
        }

        @Override
        public void onFailed() {
            failures++;
            done = true;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        ApiClient.setServer(server.url());
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits up to 500 rounds of 10 ms, about 5 seconds, idling the main looper so results posted
     * there reach the callback. It does not fail on timeout, and resetting done afterwards readies
     * the flag for the next load.
     */
    private void await() throws InterruptedException {
        for (int i = 0; i < 500 && !done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        done = false;
    }

    @Test
    public void filterListIsFetchedCachedAndReadBack() throws Exception {
        // The test expects two categories for filter2, with the first carrying the name asserted
        // below.
        RemoteResourceLoader loader = new RemoteResourceLoader(callback, ConfigData.TYPE_URL, ConfigData.APP_DATA, "filter2");
        loader.loadSorts();
        await();
        assertEquals(2, sorts.size());
        assertEquals("人像", sorts.get(0).getName());

        loader.loadLabeledItems(sorts.get(0).getId(), sorts.get(0).getName());
        await();
        assertEquals(3, items.size());
        assertEquals("人像1", ((LabeledItem) items.get(0)).getName());
        // Item urls must start with this server's url plus /files/, so they follow the server
        // chosen in setUp.
        assertTrue(((LabeledItem) items.get(0)).getUrl().startsWith(server.url() + "/files/"));

        // with the server gone, the same list comes from the cache
        server.stop();
        items.clear();
        // A new loader is used, so the three items cannot come from the first loader object; they
        // must arrive with no failure counted.
        new RemoteResourceLoader(callback, ConfigData.TYPE_URL, ConfigData.APP_DATA, "filter2").loadLabeledItems("1", "人像");
        await();
        assertEquals(0, failures);
        assertEquals(3, items.size());
        assertEquals("人像2", ((LabeledItem) items.get(1)).getName());
    }

    @Test
    public void unknownCategoryEndsInFailure() throws Exception {
        server.stop();
        // With the server stopped, this category must end in exactly one onFailed and leave items
        // empty.
        new RemoteResourceLoader(callback, ConfigData.TYPE_URL, ConfigData.APP_DATA, "filter2").loadLabeledItems("no-such", "x");
        await();
        assertEquals(1, failures);
        assertTrue(items.isEmpty());
    }

    @Test
    public void cachedSortListMissingAFieldEndsInFailure() throws Exception {
        server.stop();
        // The cache file's name is the hex MD5 of the request url, TYPE_URL plus
        // ?type=filter3&os=android, followed by .json, under cacheDir/material. Writing it
        // directly lets the loader find it while the server is down.
        String url = ConfigData.TYPE_URL + "?type=filter3&os=android";
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "material");
        dir.mkdirs();
        // The entry has code 0 and one category with only an id and a name; the loader must report
        // a failure and leave sorts empty.
        Files.write(new File(dir, okio.ByteString.encodeUtf8(url).md5().hex() + ".json").toPath(),
                "{\"code\": 0, \"data\": [{\"id\": \"1\", \"name\": \"人像\"}]}".getBytes(StandardCharsets.UTF_8));
        new RemoteResourceLoader(callback, ConfigData.TYPE_URL, ConfigData.APP_DATA, "filter3").loadSorts();
        await();
        assertEquals(1, failures);
        assertTrue(sorts.isEmpty());
    }

    @Test
    public void storedStickerStaysDownloadedUntilTheServerUpdatesIt() throws Exception {
        // A temporary directory with a config.json holds the stored sticker's files; its text hi
        // must come back as getText of the first item.
        File dir = Files.createTempDirectory("sticker").toFile();
        Files.write(new File(dir, "config.json").toPath(), "{\"text\": \"hi\"}".getBytes(StandardCharsets.UTF_8));
        EffectItem stored = new EffectItem(true, true);
        stored.name = "sticker1";
        stored.file = server.url() + "/files/sticker.zip";
        stored.cover = server.url() + "/files/cover.png";
        stored.styleId = stored.file.hashCode();
        // The stored copy carries updateTime 1700000000 here and 1 later. With the first value the
        // item stays downloaded; with the second it counts as updated on the server.
        stored.updateTime = 1700000000L;
        stored.isDownloaded = true;
        stored.localPath = dir.getAbsolutePath();
        StickerDao.getInstance().insert(stored);
        StickerManager.getInstance().saveList(new ArrayList<>()); // filled again from the stored items

        new RemoteResourceLoader(callback, ConfigData.TYPE_URL, ConfigData.APP_DATA, "stickers").loadStickers("1");
        await();
        assertEquals(3, items.size());
        EffectItem first = (EffectItem) items.get(0);
        assertTrue(first.isDownloaded);
        assertEquals(dir.getAbsolutePath(), first.localPath);
        assertEquals("hi", first.getText());

        // an older stored copy counts as updated on the server: to be downloaded again
        stored.updateTime = 1L;
        ArrayList<EffectItem> old = new ArrayList<>();
        old.add(stored);
        // saveList replaces the list with just the copy whose updateTime is 1, so after the next
        // load the first item must come back not downloaded.
        StickerManager.getInstance().saveList(old);
        items.clear();
        new RemoteResourceLoader(callback, ConfigData.TYPE_URL, ConfigData.APP_DATA, "stickers").loadStickers("1");
        await();
        assertEquals(3, items.size());
        assertFalse(((EffectItem) items.get(0)).isDownloaded);
    }
}

/*
 * Checks the editor's music and sound-effect panels against a local test server. Each test opens a
 * VideoEditActivity on a written picture and presses a panel's add button. It then either drives
 * the real MoreMusicActivity built from the captured intent, or hands the editor a picker result
 * built in the test. Project tracks live in the AppConfig singleton, so setUp and tearDown both
 * empty its music and sound lists. The helpers chain: openMusicPicker uses clickAdd, then
 * loadedLibrary waits for the first cloud page, and page takes that page out of the pager.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordavia.MoreMusicActivity;
import com.dordavia.R;
import com.dordavia.VideoEditActivity;
import com.dordavia.model.AudioMusicInfo;
import com.dordavia.model.WebMusicInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import app.PageHarness;
import app.effect.list.MusicListAdapter;
import app.editor.AppConfig;
import editor.fragment.CloudSoundFragment;
import editor.fragment.SoundSelectionFragment;

/** Cloud music from the server, and the sound-effects panel, add tracks to the project. */
@RunWith(RobolectricTestRunner.class)
public class SoundPanelTest extends EditorTestBase {

    /**
     * The server is started before anything else because the picker's cloud pages and the
     * downloaded song are fetched from it.
     */
    @Before
    public void setUp() throws Exception {
        startServer();
        // Tracks left behind by an earlier test would break the size checks below.
        clearTracks();
    }

    /**
     * Clearing again after each test keeps this class's tracks out of later test classes that
     * share the singleton.
     */
    @After
    public void tearDown() {
        clearTracks();
    }

    /**
     * Both lists are replaced with new empty lists, so the later counts of 1 and 0 include only
     * what the current test added.
     */
    private static void clearTracks() {
        AppConfig.getInstance().setMusicList(new ArrayList<>());
        AppConfig.getInstance().setSoundInfos(new ArrayList<>());
    }

    /**
     * The menu click must come first: it puts the panel into R.id.edit_panel. Without it,
     * findFragmentById returns null and the add-button lookup fails.
     */
    private static void clickAdd(VideoEditActivity editor, int menu) {
        editor.findViewById(menu).performClick();
        editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView()
                .findViewById(R.id.btn_add_item).performClick();
    }

    private static CloudSoundFragment page(SoundSelectionFragment library) {
        // Position 0 is the first cloud category. The cast assumes the pager's first page is a
        // CloudSoundFragment.
        return (CloudSoundFragment) library.pagerAdapter.getItem(0);
    }

    /** The music picker that the music panel's add button opens over a new editor on the picture. */
    private static MoreMusicActivity openMusicPicker(String picture) throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture(picture)).get();
        clickAdd(editor, R.id.menu_music);
        // The editor's launch is only recorded, not run. Rebuilding the picker from the recorded
        // intent gives it the same extras a real launch would.
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        // setup() takes the activity through create, start and resume, so its fragments exist
        // before loadedLibrary looks them up.
        return Robolectric.buildActivity(MoreMusicActivity.class, picker.intent).setup().get();
    }

    /** The picker's music library once its first page lists the server's 7 songs. */
    private static SoundSelectionFragment loadedLibrary(MoreMusicActivity music) throws InterruptedException {
        SoundSelectionFragment library = (SoundSelectionFragment) music.getSupportFragmentManager()
                .findFragmentById(R.id.music_container);
        // The checks short-circuit in order. page(library) is called only once the pager adapter
        // exists, and the page's adapter is read only once it is set. A false result from
        // waitUntil fails the test here.
        assertTrue(waitUntil(() -> library.pagerAdapter != null && page(library).adapter != null
                && page(library).adapter.getCount() == 7));
        return library;
    }

    @Test
    public void cloudMusicIsDownloadedAndBecomesTheProjectsMusic() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("cloud.png")).get();
        clickAdd(editor, R.id.menu_music);
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        MoreMusicActivity music = Robolectric.buildActivity(MoreMusicActivity.class, picker.intent).setup().get();
        SoundSelectionFragment library = loadedLibrary(music);

        CloudSoundFragment page = page(library);
        // The song's info is kept before the click so its local path can be compared with the
        // project's music afterwards.
        WebMusicInfo first = page.adapter.getItem(0).musicInfo.getmInfo();
        // Clicking row 0 starts the download; the wait ends when first reports that its file
        // exists.
        page.listView.performItemClick(null, 0, 0);
        assertTrue(waitUntil(first::isExists));
        // A fresh row view from getView carries the use button. Clicking it finishes the picker
        // with a result.
        page.adapter.getView(0, null, page.listView).findViewById(R.id.btn_music_use).performClick();

        assertTrue(music.isFinishing());
        // The picker was built on its own, so its result code and intent are passed to the editor
        // by hand.
        shadowOf(editor).receiveResult(picker.intent, shadowOf(music).getResultCode(), shadowOf(music).getResultIntent());
        // The project's first music track must point at the downloaded local copy.
        assertEquals(first.getLocalPath(), AppConfig.getInstance().getMusicList().get(0).getPath());
        assertTrue(server.requests.contains("/files/music.mp3"));
    }

    @Test
    public void tappingACategoryAfterASwipePausesTheSwipedPagesSong() throws Exception {
        // Every source reports a 60000 ms duration and no preparation delay, so a row's song can
        // start playing at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MoreMusicActivity music = openMusicPicker("swipe.png");
        SoundSelectionFragment library = loadedLibrary(music);
        // The second category page must exist and hold songs before the test can move to it.
        assertTrue(waitUntil(() -> library.pagerAdapter.getCount() == 2
                && ((CloudSoundFragment) library.pagerAdapter.getItem(1)).adapter.getCount() > 0));

        // Moving the pager to page 1 is how the test makes the swipe.
        library.viewPager.setCurrentItem(1);
        CloudSoundFragment second = (CloudSoundFragment) library.pagerAdapter.getItem(1);
        second.listView.performItemClick(null, 0, 0);
        // The player is read after the row click, so it is the one the song was started on.
        MediaPlayer player = songPlayer(second);
        assertTrue(waitUntil(() -> player.isPlaying()));

        // Category 0 is tapped while page 1 is current. The check runs at once without waiting, so
        // the song must pause within the click.
        layoutList(library.sortRecyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(player.isPlaying());
    }

    @Test
    public void pullingToRefreshWithoutNetworkStopsTheSpinner() throws Exception {
        MoreMusicActivity music = openMusicPicker("offline.png");
        SoundSelectionFragment library = loadedLibrary(music);

        // Setting the active network info to null makes the device report no connection.
        ConnectivityManager network = (ConnectivityManager) music.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        CloudSoundFragment page = page(library);
        // The spinner is switched on by hand because the refresh listener is called directly,
        // without a pull gesture.
        page.refreshLayout.setRefreshing(true);
        // SwipeRefreshLayout keeps its listener in the private field mListener, so the page's
        // refresh handler is reached by reflection.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(page.refreshLayout)).onRefresh();
        // 500 ms of main-looper time lets any delayed stop of the spinner run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertFalse(page.refreshLayout.isRefreshing());
    }

    /** The page's song player: the one its rows play their songs on. */
    private static MediaPlayer songPlayer(CloudSoundFragment page) throws Exception {
        // The lookup is on MusicListAdapter, so the page's adapter must be one. The value is
        // whatever the adapter holds when this is called.
        Field player = MusicListAdapter.class.getDeclaredField("player");
        player.setAccessible(true);
        return (MediaPlayer) player.get(page.adapter);
    }

    @Test
    public void pickedSoundEffectBecomesASoundTrack() throws Exception {
        // A 64-byte file is written so the path handed to the editor exists on disk.
        File ding = writeFile("ding.mp3", 64);
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("sound.png")).get();
        clickAdd(editor, R.id.menu_sound);
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        // The request code is checked so the result below is known to answer the sound panel's own
        // request.
        assertEquals(1001, picker.requestCode);
        // The picker activity is not run. The editor receives an AudioMusicInfo under the extra
        // key it reads, as if a sound had been picked.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra("musicinfo.....", new AudioMusicInfo(ding.getAbsolutePath(), "ding", 0, 1000, 1000)));

        assertEquals(1, AppConfig.getInstance().getSoundInfos().size());
        assertEquals(ding.getAbsolutePath(), AppConfig.getInstance().getSoundInfos().get(0).getPath());
    }

    @Test
    public void cancelAfterASoundIsAddedDropsIt() throws Exception {
        File ding = writeFile("drop.mp3", 64);
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("drop.png")).get();
        // The fragment view is read only after 200 ms of main-looper time, which lets the panel
        // attach first.
        PageHarness.tap(editor.findViewById(R.id.menu_sound));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        android.view.View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        PageHarness.tap(panel.findViewById(R.id.btn_add_item));
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra("musicinfo.....", new AudioMusicInfo(ding.getAbsolutePath(), "drop", 0, 1000, 1000)));
        assertEquals(1, AppConfig.getInstance().getSoundInfos().size());

        // btnLeft leaves the panel. Because a sound was added since the panel opened, it shows a
        // dialog instead of closing at once.
        PageHarness.tap(panel.findViewById(R.id.btnLeft));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button's label is checked so the tap below is known to hit the confirming
        // button.
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        PageHarness.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming both closes the panel and removes the sound added while it was open, leaving
        // the list empty.
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
        assertEquals(0, AppConfig.getInstance().getSoundInfos().size());
    }

    @Test
    public void backAfterASoundIsAddedAsksAndDropsIt() throws Exception {
        File ding = writeFile("back.mp3", 64);
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("back.png")).get();
        PageHarness.tap(editor.findViewById(R.id.menu_sound));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PageHarness.tap(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView()
                .findViewById(R.id.btn_add_item));
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra("musicinfo.....", new AudioMusicInfo(ding.getAbsolutePath(), "back", 0, 1000, 1000)));
        assertEquals(1, AppConfig.getInstance().getSoundInfos().size());

        // backAndAnswer presses back and answers the dialog that appears. The positive answer
        // discards the new sound just as the cancel button's dialog does.
        backAndAnswer(editor, DialogInterface.BUTTON_POSITIVE);
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
        assertEquals(0, AppConfig.getInstance().getSoundInfos().size());
    }
}

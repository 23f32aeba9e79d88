/*
 * Drives MoreMusicActivity as started by the 本地音乐 panel. Each test first calls
 * GalleryPickTest.listMedia, so the fake media provider lists one picture and an 8 s video that
 * also shows up as a song. The picker's recorded start is built by hand, its result is handed back
 * to the editor with receiveResult, and the chosen music is read from the AppConfig singleton. The
 * tests cover a video trimmed to a 2 s range, the songs list after the picker is recreated, and a
 * song tapped in the list.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alvaza.models.MediaObject;
import com.dordavia.MoreMusicActivity;
import com.dordavia.R;
import com.dordavia.TrimMediaActivity;
import com.dordavia.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;


import app.editor.AppConfig;
import com.alvaza.Music;
import editor.fragment.VideoSelectFragment;

/** 本地音乐 opens the local picker; a song tapped in its list, or a video trimmed on its video page (its sound in the trimmed range), becomes the project's music. */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicTest extends EditorTestBase {

    /** The 本地音乐 panel's add button: the picker it starts for its result. */
    private static ShadowActivity.IntentForResult openPicker(VideoEditActivity editor) {
        // The 本地音乐 panel opens in the edit container, and its add button starts the picker for a
        // result.
        editor.findViewById(R.id.menu_local_music).performClick();
        editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView()
                .findViewById(R.id.btn_add_item).performClick();
        // Returns the recorded start; the picker is not run by this call.
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    @Test
    public void trimmedVideoSoundBecomesTheMusic() throws Exception {
        // The provider must be registered before the picker's pages query the media store.
        GalleryPickTest.listMedia("local");

        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("local_scene.png")).get();
        ShadowActivity.IntentForResult started = openPicker(editor);
        // The extra defaults to true here, so false shows that the editor set "cloud" to false.
        assertFalse(started.intent.getBooleanExtra("cloud", true));

        MoreMusicActivity picker = Robolectric.buildActivity(MoreMusicActivity.class, started.intent).setup().get();
        picker.findViewById(R.id.rbLocalVideo).performClick();
        // The pager is laid out so its pages and their fragments get created.
        GalleryPickTest.layout(picker.findViewById(R.id.vpMusicMain));
        Fragment local = picker.getSupportFragmentManager().findFragmentById(R.id.music_container);
        VideoSelectFragment[] page = new VideoSelectFragment[1];
        // The video page is a child fragment of the local container; the loop keeps the
        // VideoSelectFragment that has a grid and waits for one cell, the video alone.
        assertTrue(waitUntil(() -> {
            for (Fragment f : local.getChildFragmentManager().getFragments()) {
                if (f instanceof VideoSelectFragment && SelectMediaPanelsTest.grid(f) != null) {
                    page[0] = (VideoSelectFragment) f;
                }
            }
            return page[0] != null && SelectMediaPanelsTest.grid(page[0]).getCount() == 1;
        }));
        // Tapping the video starts TrimMediaActivity for a result instead of picking it directly.
        SelectMediaPanelsTest.tap(page[0], 0);

        ShadowActivity.IntentForResult trim = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(TrimMediaActivity.class.getName(), trim.intent.getComponent().getClassName());
        MediaObject trimmed = trim.intent.getParcelableExtra(TrimMediaActivity.EXTRA_MEDIA);
        // Trimming to the range 1 to 3 gives the 2 s duration checked on the music below.
        trimmed.setTimeRange(1, 3);
        // The trim result is handed to the picker, which then finishes with its own result.
        shadowOf(picker).receiveResult(trim.intent, Activity.RESULT_OK, new Intent().putExtra(TrimMediaActivity.EXTRA_MEDIA, trimmed));
        assertTrue(picker.isFinishing());
        // That result goes on to the editor, as Robolectric does not pass results between built
        // activities.
        shadowOf(editor).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The first music entry holds the picked track.
        Music music = AppConfig.getInstance().getMusicList().get(0).getmMusic();
        assertEquals(GalleryPickTest.video, music.getMusicPath());
        assertEquals(2f, music.getDuration(), 0.01f);
    }

    @Test
    public void moreListsTheSongsAgainAfterThePickerIsRecreated() throws Exception {
        GalleryPickTest.listMedia("song");
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("more_scene.png")).get();
        ShadowActivity.IntentForResult started = openPicker(editor);

        // recreate() tears the picker down and builds it again, so the list checked below belongs
        // to the new instance.
        MoreMusicActivity picker = Robolectric.buildActivity(MoreMusicActivity.class, started.intent).setup().recreate().get();
        picker.findViewById(R.id.btn_more).performClick();
        // One song: the single row the provider returns for a query without a selection.
        assertEquals(1, ((ListView) picker.findViewById(R.id.lv_music)).getAdapter().getCount());
    }

    @Test
    public void songTappedInTheListBecomesTheMusic() throws Exception {
        GalleryPickTest.listMedia("song");
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("song_scene.png")).get();
        ShadowActivity.IntentForResult started = openPicker(editor);

        MoreMusicActivity picker = Robolectric.buildActivity(MoreMusicActivity.class, started.intent).setup().get();
        ListView songs = picker.findViewById(R.id.lv_music);
        // The list is laid out so child 0 exists to be clicked.
        GalleryPickTest.layout(songs);
        songs.performItemClick(songs.getChildAt(0), 0, 0);
        // Idling the main looper runs the work the tap posted, which ends the picker.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The tapped song's path is the video the provider listed.
        assertEquals(GalleryPickTest.video, AppConfig.getInstance().getMusicList().get(0).getmMusic().getMusicPath());
    }
}

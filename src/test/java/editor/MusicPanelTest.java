/*
 * Checks the music panels of VideoEditActivity against the AppConfig music list. Instead of
 * running the picker, the tests build its result by hand: an AudioMusicInfo under the
 * "musicinfo....." extra, delivered to the editor with receiveResult. They check that a picked
 * sound joins the list, that preview plays on after the music, sound and volume panels are left,
 * and that leaving the music panel by its left button or by back after adding a song raises a
 * dialog whose positive answer drops the song.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dordavia.MoreMusicActivity;
import com.dordavia.R;
import com.dordavia.VideoEditActivity;
import com.dordavia.model.AudioMusicInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import app.PageHarness;
import app.editor.AppConfig;

/** A sound picked in the music picker becomes a track of the project. */
@RunWith(RobolectricTestRunner.class)
public class MusicPanelTest extends EditorTestBase {

    @Test
    public void pickedMusicIsSetOnEngine() throws Exception {
        // The 64-byte file only supplies a real path; the assertions use nothing but that path.
        File song = writeFile("song.mp3", 64);
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("m.png")).get();
        editor.findViewById(R.id.menu_music).performClick();
        editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView()
                .findViewById(R.id.btn_add_item).performClick();
        // The add button starts the picker for a result, recorded here instead of run.
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MoreMusicActivity.class.getName(), picker.intent.getComponent().getClassName());
        AudioMusicInfo info = new AudioMusicInfo(song.getAbsolutePath(), "song", 0, 2000, 2000);
        // The result is built here rather than by running MoreMusicActivity, so only the editor's
        // handling of the returned info is tested.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("musicinfo.....", info));
        // One pick gives exactly one track in the shared music list.
        assertEquals(1, AppConfig.getInstance().getMusicList().size());
        assertEquals(song.getAbsolutePath(), AppConfig.getInstance().getMusicList().get(0).getmMusic().getMusicPath());
    }

    @Test
    public void previewPlaysOnAfterTheMusicAndSoundPanelsAreLeft() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("left.png")).get();
        PageHarness.tap(editor.findViewById(R.id.menu_music));
        // The music panel is left before the sound and volume panels are opened in turn.
        editor.onBackPressed();
        PageHarness.tap(editor.findViewById(R.id.menu_sound));
        PageHarness.tap(editor.findViewById(R.id.menu_volume));
        // Playback starts after the panels have been used.
        editor.start();
        // The main looper runs 1000 ms of clock time for the playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // A position past 500 ms means the preview advanced for over half of that time.
        assertTrue(editor.getCurrentPosition() > 500);
    }

    @Test
    public void cancelAfterASongIsAddedDropsIt() throws Exception {
        File song = writeFile("drop.mp3", 64);
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("drop.png")).get();
        PageHarness.tap(editor.findViewById(R.id.menu_music));
        // The panel gets 200 ms of looper time before its view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        android.view.View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        PageHarness.tap(panel.findViewById(R.id.btn_add_item));
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra("musicinfo.....", new AudioMusicInfo(song.getAbsolutePath(), "drop", 0, 2000, 2000)));
        // The song is in the list before the panel is left.
        assertEquals(1, AppConfig.getInstance().getMusicList().size());

        // With a song added, the left button raises a dialog instead of leaving at once.
        PageHarness.tap(panel.findViewById(R.id.btnLeft));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button carries the text 确定.
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        PageHarness.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming closes the panel.
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
        // Confirming also removes the added song, leaving the list empty.
        assertEquals(0, AppConfig.getInstance().getMusicList().size());
    }

    @Test
    public void backAfterASongIsAddedAsksAndDropsIt() throws Exception {
        File song = writeFile("back.mp3", 64);
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("back.png")).get();
        PageHarness.tap(editor.findViewById(R.id.menu_music));
        // The panel gets 200 ms of looper time before its add button is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PageHarness.tap(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView()
                .findViewById(R.id.btn_add_item));
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra("musicinfo.....", new AudioMusicInfo(song.getAbsolutePath(), "back", 0, 2000, 2000)));
        assertEquals(1, AppConfig.getInstance().getMusicList().size());

        // Back raises the same dialog, answered with its positive button.
        backAndAnswer(editor, DialogInterface.BUTTON_POSITIVE);
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
        // Leaving by back and confirming drops the added song too.
        assertEquals(0, AppConfig.getInstance().getMusicList().size());
    }
}

/*
 * Drives the editor's dubbing panel under Robolectric: each test grants RECORD_AUDIO, opens the
 * editor on a written picture and shows the AudioEditFragment in edit_panel through menu_dub. take
 * fakes the microphone. It starts a recording with the add button, fills the panel's private
 * recordFile and gives that path a 1000 ms duration in ShadowMediaMetadataRetriever; the next
 * click on add stops the take. Results are read back from the AppConfig singleton's audio list
 * and, through EditorTestBase, from the saved draft and the export.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;

import com.dordavia.R;
import com.dordavia.VideoEditActivity;
import com.dordavia.fragment.AudioInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import app.editor.AppConfig;
import editor.fragment.AudioEditFragment;

/** Voice-overs recorded while the preview plays become clips of the project, each in its own file. */
@RunWith(RobolectricTestRunner.class)
public class VoiceOverPanelTest extends EditorTestBase {

    /**
     * Two takes in a row must become two clips in recording order, each with its own file, draft
     * entry and export item. The first starts at position 0 and ends where the preview stood at
     * the stop click.
     */
    @Test
    public void eachTakeIsKeptInItsOwnFileFromStartToStopPosition() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("dub.png")).get();
        editor.findViewById(R.id.menu_dub).performClick();
        // The half-second idle lets the panel that the menu click shows reach edit_panel before
        // findFragmentById looks; open repeats these steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AudioEditFragment panel = (AudioEditFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        View add = panel.getView().findViewById(R.id.btn_add_item);

        String first = take(panel, add);
        // Read after take's one-second idle and before the stopping click, with no idle between,
        // so it is the first take's end position. Over 500 shows the preview kept moving while
        // recording.
        int stopAt = editor.getCurrentPosition();
        assertTrue(stopAt > 500);
        add.performClick();
        String second = take(panel, add);
        add.performClick();

        ArrayList<AudioInfo> clips = AppConfig.getInstance().getAudioInfos();
        assertEquals(2, clips.size());
        assertEquals(first, clips.get(0).getAudio().getMusicPath());
        assertEquals(0, clips.get(0).getStartRecordTime());
        assertEquals(stopAt, clips.get(0).getEndRecordTime());
        assertEquals(second, clips.get(1).getAudio().getMusicPath());
        // Distinct paths show a new file per take, not one file reused; isFile checks that the
        // bytes take wrote are still on disk.
        assertTrue(!first.equals(second) && new File(first).isFile());
        assertEquals(first, draftData().getJSONArray("audios").getString(0));
        // The export's musics list holds the clip's audio object itself, matched by equals in
        // contains.
        assertTrue(exported(editor, "musics").contains(clips.get(1).getAudio()));
    }

    /**
     * Three rounds in one editor. btnRight keeps a stopped take, and btnRight after btn_del_item
     * keeps the deletion. A take made and then left with ivCancel leaves the count at the 0 from
     * the deletion.
     */
    @Test
    public void sureKeepsADeletionAndCancelDropsANewTake() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("dub2.png")).get();
        AudioEditFragment panel = open(editor);
        take(panel, panel.getView().findViewById(R.id.btn_add_item));
        panel.getView().findViewById(R.id.btn_add_item).performClick();
        panel.getView().findViewById(R.id.btnRight).performClick();
        assertEquals(1, AppConfig.getInstance().getAudioInfos().size());

        panel = open(editor);
        // 300 ms lies inside the kept take, which starts at 0 and lasts through take's one-second
        // idle, so the playhead stands on that clip when btn_del_item is pressed.
        editor.seekTo(300);
        panel.getView().findViewById(R.id.btn_del_item).performClick();
        panel.getView().findViewById(R.id.btnRight).performClick();
        assertEquals(0, AppConfig.getInstance().getAudioInfos().size());

        panel = open(editor);
        take(panel, panel.getView().findViewById(R.id.btn_add_item));
        panel.getView().findViewById(R.id.btn_add_item).performClick();
        panel.getView().findViewById(R.id.ivCancel).performClick();
        assertEquals(0, AppConfig.getInstance().getAudioInfos().size());
    }

    /**
     * Back with nothing changed must close the panel with no dialog. Back after a new take asks
     * first, and the positive answer both closes the panel and drops the take.
     */
    @Test
    public void backLeavesAtOnceWithNoChangeAndAsksBeforeDroppingANewTake() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("dub3.png")).get();
        open(editor);
        // No dialog is answered here, so the panel being gone straight after shows that back did
        // not ask.
        editor.onBackPressed();
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));

        AudioEditFragment panel = open(editor);
        take(panel, panel.getView().findViewById(R.id.btn_add_item));
        panel.getView().findViewById(R.id.btn_add_item).performClick();
        backAndAnswer(editor, DialogInterface.BUTTON_POSITIVE);
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
        assertEquals(0, AppConfig.getInstance().getAudioInfos().size());
    }

    /**
     * A take kept with btnRight is part of the state the reopened panel starts from, so back finds
     * no change to warn about and the take stays.
     */
    @Test
    public void backAfterReopeningWithAKeptTakeLeavesWithoutAsking() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("dub4.png")).get();
        AudioEditFragment panel = open(editor);
        take(panel, panel.getView().findViewById(R.id.btn_add_item));
        panel.getView().findViewById(R.id.btn_add_item).performClick();
        panel.getView().findViewById(R.id.btnRight).performClick();

        open(editor);
        editor.onBackPressed();
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
        assertEquals(1, AppConfig.getInstance().getAudioInfos().size());
    }

    /**
     * Recording mutes STREAM_MUSIC. ivCancel while the take still runs (add was clicked once only)
     * must close the panel and unmute it.
     */
    @Test
    public void cancelWhileRecordingGivesTheSoundBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("dub5.png")).get();
        AudioEditFragment panel = open(editor);
        panel.getView().findViewById(R.id.btn_add_item).performClick();
        AudioManager audio = (AudioManager) editor.getSystemService(Context.AUDIO_SERVICE);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        panel.getView().findViewById(R.id.ivCancel).performClick();
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }

    static AudioEditFragment open(VideoEditActivity editor) {
        editor.findViewById(R.id.menu_dub).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return (AudioEditFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
    }

    /** Starts a take with the add button; the microphone's part: the recorder's file holds one second of sound. */
    static String take(AudioEditFragment panel, View add) throws Exception {
        add.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // recordFile is private to the fragment and is read only after the start click, when the
        // recording has given it a path.
        Field recordFile = AudioEditFragment.class.getDeclaredField("recordFile");
        recordFile.setAccessible(true);
        String take = ((File) recordFile.get(panel)).getPath();
        // Writes 64 zero bytes so the path names a real, non-empty file.
        try (FileOutputStream out = new FileOutputStream(take)) {
            out.write(new byte[64]);
        }
        // Any MediaMetadataRetriever opened on this path in the test then reports a duration of
        // 1000 ms, matching the idle above.
        ShadowMediaMetadataRetriever.addMetadata(take, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        return take;
    }
}

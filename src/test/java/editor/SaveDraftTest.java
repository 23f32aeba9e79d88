/*
 * Drives the editor through adding one kind of content, taps save draft, rebuilds the editor from
 * the newest draft, and checks that the content comes back with its path and timing and appears in
 * the rebuilt project. reopen and draftIntent build the launch intent from entry 0 of
 * SdkEntry.getDraftList, pointing at files/drafts/<id>.json, so each test relies on that entry
 * being the draft it just saved. Voice-overs, music, sound effects and stickers are read back from
 * the AppConfig singleton as the reopened editor fills it. The project helper is checked by list
 * name, liteCaptions or musics, for the restored item.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dordavia.R;
import com.dordavia.VideoEditActivity;
import com.dordavia.api.IShortVideoInfo;
import com.dordavia.api.SdkEntry;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import android.Manifest;

import com.dordavia.fragment.AudioInfo;
import com.dordavia.model.AudioMusicInfo;
import com.dordavia.model.GraffitiInfo;
import com.dordavia.model.SoundInfo;
import com.dordavia.model.StickerInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.PageHarness;
import app.editor.AppConfig;
import editor.fragment.AudioEditFragment;

/** "save draft" writes the project where the home row and the draft page read drafts. */
@RunWith(RobolectricTestRunner.class)
public class SaveDraftTest extends EditorTestBase {

    @Test
    public void saveDraftIsListedAndReported() throws Exception {
        String path = writePicture("draft.png");
        VideoEditActivity editor = openEditor(VideoEditActivity.class, path).get();
        editor.findViewById(R.id.btn_save_draft).performClick();
        // Saving finishes the editor and reports back through the saveDraft flag of the result
        // intent; the false default makes a missing flag fail the check.
        assertTrue(editor.isFinishing());
        assertTrue(shadowOf(editor).getResultIntent().getBooleanExtra("saveDraft", false));
        // The home row's list from getDraftListThree and the full list from getDraftList must
        // agree: one draft, its cover the picture path, and the same id as the first entry of the
        // full list.
        List<IShortVideoInfo> drafts = SdkEntry.getDraftListThree(editor);
        assertEquals(1, drafts.size());
        assertEquals(path, drafts.get(0).getCover());
        assertEquals(SdkEntry.getDraftList(editor).get(0).getId(), drafts.get(0).getId());
    }

    @Test
    public void graffitiComeBackWithTheDraft() throws Exception {
        String path = writePicture("draft_g.png");
        VideoEditActivity editor = openEditor(VideoEditActivity.class, path).get();
        // The first drawn graffiti is kept so that its path and end time can be compared with the
        // one loaded after reopening.
        GraffitiPanelTest.drawAndKeep(editor);
        GraffitiInfo drawn = editor.getVideoEditParams().getGraffitiList().get(0);
        editor.findViewById(R.id.btn_save_draft).performClick();

        VideoEditActivity reopened = reopen(editor, path);
        List<GraffitiInfo> graffiti = reopened.getVideoEditParams().getGraffitiList();
        assertEquals(1, graffiti.size());
        assertEquals(drawn.getLiteObject().getPath(), graffiti.get(0).getLiteObject().getPath());
        assertEquals(drawn.getTimelineTo(), graffiti.get(0).getTimelineTo());
        // Containment in liteCaptions shows that the reopened project holds the restored
        // graffiti's own lite object, not just the params entry.
        assertTrue(project(reopened, "liteCaptions").contains(graffiti.get(0).getLiteObject()));
    }

    @Test
    public void voiceOversComeBackWithTheDraft() throws Exception {
        // The permission is granted on the application before the voice-over panel opens, since
        // the recording flow below needs RECORD_AUDIO.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String path = writePicture("draft_v.png");
        VideoEditActivity editor = openEditor(VideoEditActivity.class, path).get();
        AudioEditFragment panel = VoiceOverPanelTest.open(editor);
        View add = panel.getView().findViewById(R.id.btn_add_item);
        // take returns the recorded file's path; the add and btnRight clicks that follow finish
        // and confirm the take, so AppConfig's audio list holds it at index 0.
        String take = VoiceOverPanelTest.take(panel, add);
        add.performClick();
        panel.getView().findViewById(R.id.btnRight).performClick();
        AudioInfo recorded = AppConfig.getInstance().getAudioInfos().get(0);
        // Start and end are copied before saving so they can be compared with the entry the
        // reopened editor loads into AppConfig.
        int start = recorded.getStartRecordTime(), end = recorded.getEndRecordTime();
        editor.findViewById(R.id.btn_save_draft).performClick();

        VideoEditActivity reopened = reopen(editor, path);
        List<AudioInfo> voiceOvers = AppConfig.getInstance().getAudioInfos();
        assertEquals(1, voiceOvers.size());
        assertEquals(take, voiceOvers.get(0).getAudio().getMusicPath());
        assertEquals(start, voiceOvers.get(0).getStartRecordTime());
        assertEquals(end, voiceOvers.get(0).getEndRecordTime());
        assertTrue(project(reopened, "musics").contains(voiceOvers.get(0).getAudio()));
    }

    @Test
    public void musicAndSoundEffectsComeBackWithTheDraft() throws Exception {
        // Music and sound effect get separate files so that each restored path can be told apart.
        File song = writeFile("draft_song.mp3", 64), ding = writeFile("draft_ding.mp3", 64);
        String path = writePicture("draft_m.png");
        VideoEditActivity editor = openEditor(VideoEditActivity.class, path).get();
        addTrack(editor, R.id.menu_music, new AudioMusicInfo(song.getAbsolutePath(), "song", 0, 2000, 2000));
        addTrack(editor, R.id.menu_sound, new AudioMusicInfo(ding.getAbsolutePath(), "ding", 0, 1000, 1000));
        // The ends are taken from AppConfig after confirming, and the reopened entries are
        // compared with these rather than with the times passed to AudioMusicInfo.
        int songEnd = AppConfig.getInstance().getMusicList().get(0).getEnd(), dingEnd = AppConfig.getInstance().getSoundInfos().get(0).getEnd();
        editor.findViewById(R.id.btn_save_draft).performClick();

        VideoEditActivity reopened = reopen(editor, path);
        List<SoundInfo> music = AppConfig.getInstance().getMusicList(), sounds = AppConfig.getInstance().getSoundInfos();
        assertEquals(1, music.size());
        assertEquals(song.getAbsolutePath(), music.get(0).getPath());
        assertEquals(songEnd, music.get(0).getEnd());
        // The music and the sound effect must each be in the project's musics list, through its
        // own getmMusic object.
        assertTrue(project(reopened, "musics").contains(music.get(0).getmMusic()));
        assertEquals(1, sounds.size());
        assertEquals(ding.getAbsolutePath(), sounds.get(0).getPath());
        assertEquals(dingEnd, sounds.get(0).getEnd());
        assertTrue(project(reopened, "musics").contains(sounds.get(0).getmMusic()));
    }

    /** An opened draft's editor recreated (the phone turned) keeps its music once. */
    @Test
    public void recreatedDraftKeepsOneMusicTrack() throws Exception {
        File song = writeFile("draft_turn.mp3", 64);
        String path = writePicture("draft_t.png");
        VideoEditActivity editor = openEditor(VideoEditActivity.class, path).get();
        addTrack(editor, R.id.menu_music, new AudioMusicInfo(song.getAbsolutePath(), "song", 0, 2000, 2000));
        editor.findViewById(R.id.btn_save_draft).performClick();

        // The editor built from the draft is recreated at once; a count of one afterwards shows
        // that the draft's music is not added a second time when the activity is built again.
        Robolectric.buildActivity(VideoEditActivity.class, draftIntent(editor, path)).setup().recreate();
        assertEquals(1, AppConfig.getInstance().getMusicList().size());
    }

    /** 配乐 or 音效 (menuId): 添加, the picker's answer, ✓. */
    private static void addTrack(VideoEditActivity editor, int menuId, AudioMusicInfo track) {
        // Opens the music or sound panel from the given menu and taps its add button, which starts
        // the picker for a result.
        PageHarness.tap(editor.findViewById(menuId));
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        PageHarness.tap(panel.findViewById(R.id.btn_add_item));
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        // The picker's answer is faked by returning the track under the extra key the panel reads;
        // btnRight then confirms the panel.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("musicinfo.....", track));
        PageHarness.tap(panel.findViewById(R.id.btnRight));
    }

    @Test
    public void stickersComeBackWithTheDraft() throws Exception {
        // Sticker styles come from the test server, so it is started before the editor opens.
        startServer();
        String path = writePicture("draft_st.png");
        VideoEditActivity editor = openEditor(VideoEditActivity.class, path).get();
        StickerPanelTest.addSticker(StickerPanelTest.openPanel(editor), editor);
        PageHarness.tap(editor.findViewById(R.id.btnRight));
        StickerInfo added = AppConfig.getInstance().getStickers().get(0);
        // The number of liteCaptions with the sticker added is the figure the reopened project
        // must match.
        int shown = project(editor, "liteCaptions").size();
        editor.findViewById(R.id.btn_save_draft).performClick();

        VideoEditActivity reopened = reopen(editor, path);
        List<StickerInfo> stickers = AppConfig.getInstance().getStickers();
        assertEquals(1, stickers.size());
        assertEquals(added.getStyleId(), stickers.get(0).getStyleId());
        assertEquals(added.getEnd(), stickers.get(0).getEnd());
        assertEquals(added.getDisf(), stickers.get(0).getDisf(), 0.001);
        // Idling the main looper lets work posted by the reopened editor run before its
        // liteCaptions are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A zero count before saving would let the equality below pass with no sticker restored.
        assertTrue(shown > 0);
        assertEquals(shown, project(reopened, "liteCaptions").size());
    }

    @Test
    public void coverComesBackWithTheDraft() throws Exception {
        String path = writePicture("draft_c.png");
        VideoEditActivity editor = openEditor(VideoEditActivity.class, path).get();
        editor.findViewById(R.id.menu_cover).performClick();
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        // The cover caption only appears after tvAddVideo and the first btnRight, so it is polled
        // before the second btnRight closes the panel.
        panel.findViewById(R.id.tvAddVideo).performClick();
        panel.findViewById(R.id.btnRight).performClick();
        assertTrue(waitUntil(() -> editor.getVideoEditParams().getCoverCaption() != null));
        panel.findViewById(R.id.btnRight).performClick();
        String cover = editor.getVideoEditParams().getCoverCaption().getPath();
        editor.findViewById(R.id.btn_save_draft).performClick();

        VideoEditActivity reopened = reopen(editor, path);
        assertEquals(cover, reopened.getVideoEditParams().getCoverCaption().getPath());
        assertTrue(project(reopened, "liteCaptions").contains(reopened.getVideoEditParams().getCoverCaption()));
    }

    @Test
    public void savingAnOpenedDraftKeepsOneDraft() throws Exception {
        // writeDraft puts a draft with id 7 on disk; opening it and saving again must update that
        // draft, leaving one entry with id 7.
        PageHarness.writeDraft(RuntimeEnvironment.getApplication(), 7);
        // The clip path is only the media list entry of the intent; reopen takes the draft file
        // from getDraftList.
        String clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4").getPath();
        VideoEditActivity reopened = reopen(RuntimeEnvironment.getApplication(), clip);
        reopened.findViewById(R.id.btn_save_draft).performClick();
        assertTrue(reopened.isFinishing());
        List<IShortVideoInfo> drafts = SdkEntry.getDraftList(reopened);
        assertEquals(1, drafts.size());
        assertEquals(7, drafts.get(0).getId());
    }

    /** The draft list opens the newest draft behind the SDK's key check (SdkEntry.onEditDraft): the intent it builds. */
    private static VideoEditActivity reopen(android.content.Context editor, String path) {
        // setup takes the activity through create, start and resume, so the returned editor has
        // already loaded the draft.
        return Robolectric.buildActivity(VideoEditActivity.class, draftIntent(editor, path)).setup().get();
    }

    private static Intent draftIntent(android.content.Context editor, String path) {
        // Entry 0 is treated as the newest draft; its JSON file is named by its id under
        // files/drafts.
        IShortVideoInfo draft = SdkEntry.getDraftList(editor).get(0);
        return new Intent(editor, VideoEditActivity.class)
                .putStringArrayListExtra(VideoEditActivity.EXTRA_MEDIA_LIST, new ArrayList<>(Collections.singletonList(path)))
                .putExtra(VideoEditActivity.EXTRA_DRAFT, new File(editor.getFilesDir(), "drafts/" + draft.getId() + ".json").getPath());
    }
}

/*
 * One process-wide instance holds what the editing panels saved: stickers, picture-in-picture
 * items, voice-over audio, music and sound effects, each in its own list. Each setter stores a
 * fresh copy of the list passed in, while each getter returns the stored list itself, so editing a
 * returned list changes the saved state. clear swaps in empty lists but leaves the head and tail
 * durations as they are.
 */
package app.editor;

import com.dordavia.fragment.AudioInfo;
import com.dordavia.model.CollageInfo;
import com.dordavia.model.SoundInfo;
import com.dordavia.model.StickerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The editing session's store: what the panels saved (stickers, picture-in-picture, voice-over,
 * music, sound effects) and the head/tail lengths the panels keep free.
 */
public class AppConfig {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    private int headDuration;
    private int tailDuration;
    private ArrayList<StickerInfo> stickers = new ArrayList<>();
    private ArrayList<CollageInfo> collages = new ArrayList<>();
    private ArrayList<AudioInfo> audioInfos = new ArrayList<>();
    private ArrayList<SoundInfo> musicList = new ArrayList<>();
    private ArrayList<SoundInfo> soundInfos = new ArrayList<>();

    /** A new edit starts with nothing saved. */
    public void clear() {
        // New lists rather than clear(), so a list a caller got earlier keeps its old contents.
        stickers = new ArrayList<>();
        collages = new ArrayList<>();
        audioInfos = new ArrayList<>();
        musicList = new ArrayList<>();
        soundInfos = new ArrayList<>();
    }

    public int getHeadDuration() {
        return headDuration;
    }

    public int getTailDuration() {
        return tailDuration;
    }

    public ArrayList<StickerInfo> getStickers() {
        return stickers;
    }

    public void saveStickers(List<StickerInfo> list) {
        // The store keeps a copy, so later changes to the caller's list do not reach it; a null
        // list throws. The setters below work the same way.
        stickers = new ArrayList<>(list);
    }

    public ArrayList<CollageInfo> getCollageList() {
        return collages;
    }

    public void saveCollages(List<CollageInfo> list) {
        collages = new ArrayList<>(list);
    }

    public ArrayList<AudioInfo> getAudioInfos() {
        return audioInfos;
    }

    public void setAudioInfos(List<AudioInfo> list) {
        audioInfos = new ArrayList<>(list);
    }

    public ArrayList<SoundInfo> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<SoundInfo> list) {
        musicList = new ArrayList<>(list);
    }

    public ArrayList<SoundInfo> getSoundInfos() {
        return soundInfos;
    }

    public void setSoundInfos(List<SoundInfo> list) {
        soundInfos = new ArrayList<>(list);
    }
}

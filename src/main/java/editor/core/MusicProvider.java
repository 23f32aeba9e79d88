package editor.core;

import com.alvaza.Music;

import java.util.List;

/**
 * A panel that holds music tracks the host puts into the project.
 */
public interface MusicProvider {
    List<Music> getMusicList();
}

package editor.core;

public interface MusicProvider {
}

package editor.remote.resource;

public class MusicLoader {
}

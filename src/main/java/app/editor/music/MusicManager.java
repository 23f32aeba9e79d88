package app.editor.music;

public class MusicManager {
}

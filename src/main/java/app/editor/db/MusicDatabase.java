package app.editor.db;

public class MusicDatabase {
}

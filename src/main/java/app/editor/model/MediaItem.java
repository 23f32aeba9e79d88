package app.editor.model;

public class MediaItem {
}

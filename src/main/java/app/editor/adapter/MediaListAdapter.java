package app.editor.adapter;

public class MediaListAdapter {
}

package app.editor.adapter;

public class GraffitiAdapter {
}

package app.editor.util.image;

public class ImageBinder {
}

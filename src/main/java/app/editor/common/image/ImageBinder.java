package app.editor.common.image;

public class ImageBinder {
}

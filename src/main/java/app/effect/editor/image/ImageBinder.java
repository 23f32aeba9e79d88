package app.effect.editor.image;

public class ImageBinder {
}

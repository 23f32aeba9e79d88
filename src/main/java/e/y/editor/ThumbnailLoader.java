package e.y.editor;

public class ThumbnailLoader {
}

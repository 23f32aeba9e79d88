package e.y.editor.timeline;

public class MediaItem2 {
}

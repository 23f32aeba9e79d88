package e.y.editor;

/**
 * Gives panels the editing session's parameters (cover, watermark, graffiti, ratio, music ...).
 */
public interface CaptionProvider {
    VideoEditParams getVideoEditParams();
}

package editor.render;

public class StickerRenderer {
}

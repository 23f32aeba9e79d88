package app.editor.picture.edit.sticker;

public class StickerItem {
}

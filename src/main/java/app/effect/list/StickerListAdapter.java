package app.effect.list;

public class StickerListAdapter {
}

package app.effect.list;

public class StickerStyleAdapter {
}

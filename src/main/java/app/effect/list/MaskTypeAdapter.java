package app.effect.list;

public class MaskTypeAdapter {
}

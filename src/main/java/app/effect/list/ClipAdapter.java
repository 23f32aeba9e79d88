package app.effect.list;

public class ClipAdapter {
}

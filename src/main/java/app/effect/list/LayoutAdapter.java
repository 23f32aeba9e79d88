package app.effect.list;

public class LayoutAdapter {
}

package app.effect.list;

public class SelectableAdapter {
}

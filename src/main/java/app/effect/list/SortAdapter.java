package app.effect.list;

public class SortAdapter {
}

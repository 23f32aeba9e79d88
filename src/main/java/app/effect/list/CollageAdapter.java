package app.effect.list;

public class CollageAdapter {
}

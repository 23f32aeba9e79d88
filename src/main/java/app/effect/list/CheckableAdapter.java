package app.effect.list;

public class CheckableAdapter {
}

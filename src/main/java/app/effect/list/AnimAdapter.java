package app.effect.list;

public class AnimAdapter {
}

package app.effect.list;

public class TransitionAdapter {
}

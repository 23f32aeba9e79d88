package app.editor;

public interface TransitionCallback {
}

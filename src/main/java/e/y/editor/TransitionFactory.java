package e.y.editor;

public class TransitionFactory {
}

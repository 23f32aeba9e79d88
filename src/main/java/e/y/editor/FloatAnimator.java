package e.y.editor;

public class FloatAnimator {
}

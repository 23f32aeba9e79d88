package e.y.editor;

public class AnimGeometry {
}

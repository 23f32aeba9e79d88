package e.y.editor;

public interface EditorHost {
}

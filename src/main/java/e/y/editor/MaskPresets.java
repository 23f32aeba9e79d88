package e.y.editor;

public class MaskPresets {
}

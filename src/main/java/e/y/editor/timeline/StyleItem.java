package e.y.editor.timeline;

/**
 * A style of the splice style list (EditorHost.onStyleSelected).
 */
public class StyleItem {
}

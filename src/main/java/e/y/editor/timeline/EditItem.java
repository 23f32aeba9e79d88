package e.y.editor.timeline;

/**
 * An item of a timeline edit list (stickers, captions ...), as BaseEditFragment holds them.
 */
public interface EditItem {
}

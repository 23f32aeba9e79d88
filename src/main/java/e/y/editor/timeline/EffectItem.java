package e.y.editor.timeline;

public class EffectItem {
}

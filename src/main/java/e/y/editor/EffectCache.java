package e.y.editor;

public class EffectCache {
}

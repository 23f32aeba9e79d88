package e.y.editor.timeline;

public class EffectInfo2 {
}

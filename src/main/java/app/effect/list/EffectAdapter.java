package app.effect.list;

public class EffectAdapter {
}

package app.editor.store;

public class EffectRepository {
}

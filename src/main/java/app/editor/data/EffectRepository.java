package app.editor.data;

public class EffectRepository {
}

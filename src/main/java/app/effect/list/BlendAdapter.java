package app.effect.list;

public class BlendAdapter {
}

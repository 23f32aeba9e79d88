package app.effect.list;

public class SceneAdapter {
}

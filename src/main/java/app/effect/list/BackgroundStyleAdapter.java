package app.effect.list;

public class BackgroundStyleAdapter {
}

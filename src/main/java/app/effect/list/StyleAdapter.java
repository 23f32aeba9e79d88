package app.effect.list;

public class StyleAdapter {
}

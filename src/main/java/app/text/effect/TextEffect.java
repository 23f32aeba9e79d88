package app.text.effect;

public class TextEffect {
}

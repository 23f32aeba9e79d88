package app.text.effect;

public class TextSprite {
}

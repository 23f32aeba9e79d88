package app.editor.text.inscription.adapter;

public class ColorAdapter {
}

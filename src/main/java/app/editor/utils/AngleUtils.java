package app.editor.utils;

public class AngleUtils {
}

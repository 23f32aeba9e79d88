package app.editor.util;

public class ViewUtils {
}

package app.editor.util;

public class EditorFileUtils {
}

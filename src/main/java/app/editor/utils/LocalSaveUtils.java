package app.editor.utils;

public class LocalSaveUtils {
}

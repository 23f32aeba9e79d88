package e.y.editor;

public class BitmapUtils2 {
}

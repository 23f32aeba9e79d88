package e.y.editor;

public class WatermarkUtils {
}

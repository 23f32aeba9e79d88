package app.editor.utils;

/**
 * Rotation angles in degrees.
 */
public class AngleUtils {

    /**
     * The same angle within 0..359, e.g. -90 gives 270 and 450 gives 90.
     */
    public static int normalize(int angle) {
        return ((angle % 360) + 360) % 360;
    }
}

package e.y.editor;

import java.util.Arrays;
import java.util.List;

/**
 * The mask shapes offered for a clip. A shape's engine mask id is its place in maskNames
 * (0 = none).
 */
public class MaskPresets {
    private static final MaskPresets instance = new MaskPresets();
    public final String[] maskNames = {"none", "linear", "mirror", "circle", "rectangle"};

    public static MaskPresets getInstance() {
        return instance;
    }

    /** Place of the name in maskNames, 0 when it is not one of them. */
    public int getIndex(String name) {
        int index = Arrays.asList(maskNames).indexOf(name);
        return Math.max(index, 0);
    }

    public int getMaskId(String name) {
        return getIndex(name);
    }

    public List<String> getMaskTypes() {
        return Arrays.asList(maskNames);
    }
}

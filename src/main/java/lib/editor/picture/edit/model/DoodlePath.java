package lib.editor.picture.edit.model;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * One doodle stroke in preview pixels with the paint it was drawn with.
 */
public class DoodlePath {
    private final Path path;
    private final Paint paint;

    public DoodlePath(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }

    public Path getPath() {
        return path;
    }

    public Paint getPaint() {
        return paint;
    }
}

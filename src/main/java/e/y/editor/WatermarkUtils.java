package e.y.editor;

import com.dordavia.model.CollageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The media shown over the video: the picture-in-picture items and the watermark. The editor
 * gives them to the engine when it builds the preview and the export.
 */
public class WatermarkUtils {
    private static final List<CollageInfo> overlays = new ArrayList<>();

    public static List<CollageInfo> getOverlays() {
        return overlays;
    }

    /** Shows the picture-in-picture item, or takes its changes. */
    public static void update(CollageInfo info) {
        if (info != null && !overlays.contains(info)) {
            overlays.add(info);
        }
    }

    public static void remove(CollageInfo info) {
        overlays.remove(info);
    }

    public static void attach(CollageInfo watermark) {
        update(watermark);
    }

    public static void detach(CollageInfo watermark) {
        remove(watermark);
    }
}

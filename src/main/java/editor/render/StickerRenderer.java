package editor.render;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.RectF;

import com.alvaza.VirtualVideo;
import com.alvaza.models.caption.CaptionLiteObject;
import com.dordavia.model.StickerInfo;

import java.util.ArrayList;
import java.util.List;

import app.editor.dao.StickerDao;
import e.y.editor.TimeUtils;
import e.y.editor.timeline.EffectItem;

/**
 * Puts a sticker into the video: one engine caption per frame picture of its style, each shown
 * from its frame time until the next frame (the last one until the sticker's end), placed by the
 * sticker's centre, scale (disf) and angle on a preview of width x height px.
 */
public class StickerRenderer {
    private final Context context;
    private final StickerInfo info;
    private final int width;
    private final int height;

    public StickerRenderer(Context context, StickerInfo info, int width, int height) {
        this.context = context;
        this.info = info;
        this.width = width;
        this.height = height;
    }

    public void apply(VirtualVideo video) {
        EffectItem style = StickerDao.getInstance().findByStyleId(info.getStyleId());
        if (video == null || style == null || width <= 0 || height <= 0) {
            return;
        }
        for (int i = 0; i < style.frames.size(); i++) {
            EffectItem.Frame frame = style.frames.valueAt(i);
            int from = info.getStart() + frame.time;
            int to = i + 1 < style.frames.size() ? info.getStart() + style.frames.keyAt(i + 1) : info.getEnd();
            if (from >= info.getEnd()) {
                break;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(frame.path, options);
            float w = options.outWidth * info.getDisf() / 2;
            float h = options.outHeight * info.getDisf() / 2;
            float cx = info.getCenterxy()[0] * width;
            float cy = info.getCenterxy()[1] * height;
            CaptionLiteObject object = new CaptionLiteObject(context, frame.path);
            object.setShowRectF(new RectF((cx - w) / width, (cy - h) / height, (cx + w) / width, (cy + h) / height));
            object.updatePointFList(corners(cx, cy, w, h, info.getRotateAngle()));
            object.setTimelineRange(TimeUtils.toSeconds(from), TimeUtils.toSeconds(Math.min(to, info.getEnd())));
            info.addLiteObject(object);
            video.addSubtitleObject(object);
        }
    }

    /** The corners (px) of the rect around (cx, cy) turned by angle degrees. */
    private static List<PointF> corners(float cx, float cy, float w, float h, float angle) {
        double a = Math.toRadians(angle);
        float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
        List<PointF> points = new ArrayList<>();
        float[][] signs = {{-1, -1}, {1, -1}, {1, 1}, {-1, 1}};
        for (float[] s : signs) {
            float x = s[0] * w, y = s[1] * h;
            points.add(new PointF(cx + x * cos - y * sin, cy + x * sin + y * cos));
        }
        return points;
    }
}

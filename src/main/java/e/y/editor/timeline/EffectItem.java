package e.y.editor.timeline;

import android.graphics.Color;
import android.util.SparseArray;

import com.dordavia.utils.CommonStyleUtils;

/**
 * A sticker or caption style from the server and, once downloaded, what its style config says.
 * type 0 is a caption style (it shows text), 1 a sticker.
 */
public class EffectItem {
    public String name;
    public String file;
    public String cover;
    public String category;
    public String categoryName;
    public String localPath;
    public int styleId;
    public int hashAlt;
    public long updateTime;
    public boolean isDownloaded;
    public CommonStyleUtils.STYPE styleType;
    public int type;
    public SparseArray<Frame> frames = new SparseArray<>();
    public float[] centerxy = new float[]{0.5f, 0.5f};
    public float rotateAngle;
    public float defaultDisf;
    public String text = "";
    public int textColor = Color.WHITE;
    public int position;

    public EffectItem(boolean online, boolean sticker) {
        this.type = sticker ? 1 : 0;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean hasDisf() {
        return defaultDisf > 0;
    }

    /**
     * One picture of the style, shown from time (ms) on.
     */
    public static class Frame {
        public int time;
        public String path;
    }
}

package e.y.editor;

import com.alvaza.models.caption.CaptionLiteObject;
import com.dordavia.model.CollageInfo;
import com.dordavia.model.GraffitiInfo;

import java.util.ArrayList;

/**
 * What the editor keeps besides filters: cover, watermark, graffiti and the preview ratio.
 */
public interface EditorState {
    CaptionLiteObject getCoverCaption();

    void setCoverCaption(CaptionLiteObject cover);

    CollageInfo getWatermark();

    void setWatermark(CollageInfo watermark);

    ArrayList<GraffitiInfo> getGraffitiList();

    void setGraffitiList(ArrayList<GraffitiInfo> list);

    float getProportionAsp();
}

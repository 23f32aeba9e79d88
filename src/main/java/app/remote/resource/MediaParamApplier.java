/*
 * Merges media parameters into a VideoOb kept in a MediaObject's tag and rebuilds the object's
 * filter list from them. It also applies an RCInfo's angle, flip and scaled clip rectangle to
 * every media in a list of scenes.
 */
package app.remote.resource;

import android.graphics.RectF;

import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.dordavia.model.RCInfo;
import com.dordavia.model.VideoOb;
import com.dordavia.utils.IMediaParamImp;

import e.y.editor.TimeUtils;

import java.util.List;

public class MediaParamApplier {

    /**
     * Stores a clone() result, not param itself. With update true, existing parameters are kept
     * and only filter type, filter index and lookup config come from param. With update false,
     * param's values win and those three fields are kept from the old parameters. Without a
     * VideoOb tag, a new VideoOb is made from modelParam. A null param or modelParam does nothing.
     */
    public void applyParam(MediaObject modelParam, IMediaParamImp param, boolean update) {
        if (param == null || modelParam == null) return;
        IMediaParamImp entityParam;
        VideoOb entity;
        Object tag = modelParam.getTag();
        if (tag instanceof VideoOb) {
            entity = (VideoOb) tag;
            IMediaParamImp old = entity.getMediaParamImp();
            if (update) {
                if (old != null) {
                    entityParam = old.clone();
                    entityParam.setCurrentFilterType(param.getCurrentFilterType());
                    entityParam.setFilterIndex(param.getFilterIndex());
                    entityParam.setLookupConfig(param.getLookupConfig());
                } else {
                    entityParam = param.clone();
                }
            } else {
                entityParam = param.clone();
                if (null != old) {
                    entityParam.setCurrentFilterType(old.getCurrentFilterType());
                    entityParam.setFilterIndex(old.getFilterIndex());
                    entityParam.setLookupConfig(old.getLookupConfig());
                }
            }
        } else {
            entityParam = param.clone();
            entity = new VideoOb(modelParam);
        }
        entity.setMediaParamImp(entityParam);
        try {
            // The filter list is rebuilt from the merged parameters; an InvalidArgumentException
            // is printed and the tag is still set.
            modelParam.changeFilterList(TimeUtils.getFilterList(entityParam));
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
        modelParam.setTag(entity);
    }

    /**
     * Each clip edge is scaled by the values from TimeUtils.getMediaSize, left and right by the
     * first and top and bottom by the second, so (0.1, 0.2, 0.9, 0.8) with sizes [1000, 500]
     * becomes (100, 100, 900, 400). A null rectangle clears every clip, and angle and flip are set
     * on every media regardless.
     */
    public void applyRcInfo(RCInfo info, List<Scene> scenes) {
        RectF r = info.getClipRectF();
        for (Scene s : scenes) {
            List<MediaObject> medias = s.getAllMedia();
            for (MediaObject m : medias) {
                m.setAngle(info.getAngle());
                m.setFlipType(info.getFlipType());
                RectF clipRect = null;
                if (r != null) {
                    int[] sz = TimeUtils.getMediaSize(m);
                    clipRect = new RectF(r.left * sz[0], r.top * sz[1], r.right * sz[0], r.bottom * sz[1]);
                }
                m.setClipRectF(clipRect);
            }
        }
    }
}

/*
 * Loads clip in/out animations from a JSON asset and then applies a chosen one to a media object.
 * load reads the whole asset into memory and parses an array of animations, each with a name, an
 * optional icon and frames that have a time and four rect values. applyAnim scales each frame's
 * time by a duration, then writes the resulting frames to both the media and the param. load must
 * run before getAnimList returns anything.
 */
package app.remote.resource;

import android.content.Context;
import android.graphics.RectF;

import com.alvaza.models.AnimationObject;
import com.alvaza.models.MediaObject;
import com.dordavia.model.AnimInfo;
import com.dordavia.model.MediaAnimParam;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Clip in/out animations from assets/anim/anims.json. A frame's time there is a fraction of the
 * animation; applyAnim places the frames on the media over the chosen duration.
 */
public class AnimEngine {
    private static final String ASSET = "anim/anims.json";
    private final Context context;
    private final List<AnimInfo> animList = new ArrayList<>();

    public AnimEngine(Context context) {
        this.context = context;
    }

    public void load() {
        // Clearing first makes a reload replace the list instead of appending to it.
        animList.clear();
        try (InputStream in = context.getAssets().open(ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, which ends the copy.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject anim = array.getJSONObject(i);
                JSONArray frames = anim.getJSONArray("frames");
                List<AnimationObject> list = new ArrayList<>();
                for (int j = 0; j < frames.length(); j++) {
                    JSONObject frame = frames.getJSONObject(j);
                    JSONArray rect = frame.getJSONArray("rect");
                    // This stored time is a fraction of the animation and is only turned into
                    // seconds in applyAnim.
                    AnimationObject object = new AnimationObject((float) frame.getDouble("time"));
                    object.setRectPosition(new RectF((float) rect.getDouble(0), (float) rect.getDouble(1),
                            (float) rect.getDouble(2), (float) rect.getDouble(3)));
                    list.add(object);
                }
                // Each animation is added as soon as it is parsed, so a later malformed entry
                // leaves the earlier ones in animList.
                animList.add(new AnimInfo(anim.getString("name"), list, anim.optString("icon")));
            }
        } catch (Exception e) {
            // Any read or parse error is only printed; callers see a shorter or empty list instead
            // of an exception.
            e.printStackTrace();
        }
    }

    public List<AnimInfo> getAnimList() {
        return animList;
    }

    /**
     * Puts the animation's frames on the media over duration seconds and records them in the
     * param. The rects are fractions of the view, so they hold for any view size.
     */
    public void applyAnim(AnimInfo info, MediaObject media, MediaAnimParam param, float duration, int viewWidth, int viewHeight) {
        List<AnimationObject> list = new ArrayList<>();
        // The param's previous frames are dropped, so applying a second animation replaces the
        // first one's frames.
        param.getList().clear();
        for (AnimationObject frame : info.getList()) {
            // Example: a frame at fraction 0.5 with a duration of 2 seconds is placed at 1.0
            // second.
            AnimationObject object = new AnimationObject(frame.getAtTime() * duration);
            object.setRectPosition(frame.getRectPosition());
            list.add(object);
            // Each recorded frame also stores the media's current show angle, taken once per frame
            // at this moment.
            param.getList().add(new MediaAnimParam.IFrame(object, media.getShowAngle()));
        }
        media.setAnimationList(list);
    }
}

/*
 * Loads a downloaded style folder's config.json into an EffectItem, and compares sticker lists by
 * id and time range. readStyleConfig keeps the item's values for missing text, colour and centre,
 * but sets angle and scale to 0 when absent, and rebuilds the frame table from empty. An error
 * stops reading part way, keeping whatever was already set.
 */
package com.dordavia.utils;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dordavia.model.StickerInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import e.y.editor.timeline.EffectItem;

/**
 * Caption and sticker styles: their kinds and the config.json in a downloaded style folder.
 */
public class CommonStyleUtils {
    public enum STYPE {
        special
    }

    /**
     * Reads the style config of the folder into the item: text, colour, centre, angle, scale and
     * the frame pictures.
     */
    public static void readStyleConfig(File dir, EffectItem item) {
        File config = new File(dir, "config.json");
        // Without the config file the item is left as it was.
        if (!config.isFile()) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
            item.text = obj.optString("text", item.text);
            String color = obj.optString("textColor", "");
            if (!color.isEmpty()) {
                // A colour string parseColor can't read throws, is caught below, and stops the
                // later fields from being read.
                item.textColor = Color.parseColor(color);
            }
            JSONArray center = obj.optJSONArray("centerxy");
            // The centre is taken only when exactly two numbers are given.
            if (center != null && center.length() == 2) {
                item.centerxy = new float[]{(float) center.getDouble(0), (float) center.getDouble(1)};
            }
            // Missing keys set 0 rather than keeping the old value.
            item.rotateAngle = (float) obj.optDouble("rotateAngle", 0);
            item.defaultDisf = (float) obj.optDouble("disf", 0);
            // Cleared first so an earlier style's frames don't remain; an error part way through
            // the list leaves it partly filled.
            item.frames.clear();
            JSONArray frames = obj.optJSONArray("frames");
            for (int i = 0; frames != null && i < frames.length(); i++) {
                JSONObject f = frames.getJSONObject(i);
                EffectItem.Frame frame = new EffectItem.Frame();
                frame.time = f.optInt("time");
                // Picture names are resolved inside the style folder; a frame without "pic" throws
                // and ends the read, while a missing time counts as 0.
                frame.path = new File(dir, f.getString("pic")).getAbsolutePath();
                // Keyed by time, so two frames with the same time keep the later one.
                item.frames.put(frame.time, frame);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether the two sticker lists hold the same stickers (id, start and end) in the same order.
     */
    public static boolean sameStickers(List<StickerInfo> current, List<StickerInfo> stored) {
        if (current == null || stored == null) {
            // Two nulls count as the same, one null as different.
            return current == stored;
        }
        if (current.size() != stored.size()) {
            return false;
        }
        for (int i = 0; i < current.size(); i++) {
            StickerInfo a = current.get(i);
            StickerInfo b = stored.get(i);
            // Compared by position, so the same stickers in another order count as different; text
            // is not compared.
            if (a.getId() != b.getId() || a.getStart() != b.getStart() || a.getEnd() != b.getEnd()) {
                return false;
            }
        }
        return true;
    }
}

/*
 * parse derives an unpack folder from the zip path and unzips only when that folder lacks
 * config.json. It then maps the config to an AETemplateInfo, with music and background paths
 * resolved inside the folder. JSON and file errors reach the caller as JSONException or
 * IOException.
 */
package app.editor.template;

import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.MediaObject;
import com.dordavia.ae.model.AETemplateInfo;
import com.dordavia.ae.model.BackgroundMedia;

import app.ai.image.FileDirUtil;
import app.util3.FileUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

/**
 * 模板解析: unpacks a template zip next to itself and reads its config.json
 * (name, duration in seconds, width, height, picture_need, text_need, video_need, music, background).
 */
public class TemplateParser {
    public static final String CONFIG_FILE = "config.json";

    public static AETemplateInfo parse(String zipPath) throws JSONException, IOException {
        File zip = new File(zipPath);
        // For example, /t/a.zip unpacks to /t/a, and a path /t/a without .zip unpacks to
        // /t/a_data.
        String dir = zipPath.endsWith(".zip") ? zipPath.substring(0, zipPath.length() - 4) : zipPath + "_data";
        File config = new File(dir, CONFIG_FILE);
        // An already unpacked template is reused; a folder without config.json is unzipped again.
        if (!config.exists()) {
            FileUtils2.unzipFile(zip, dir);
        }
        JSONObject json = new JSONObject(FileDirUtil.readText(config.getAbsolutePath()));
        AETemplateInfo info = new AETemplateInfo();
        info.setDataPath(dir);
        info.setZipFile(zipPath);
        info.setName(json.optString("name"));
        // Seconds to milliseconds, truncated: 2.5 gives 2500, and a missing value gives 0.
        info.setDuration((int) (json.optDouble("duration", 0) * 1000));
        int width = json.optInt("width", 0);
        int height = json.optInt("height", 0);
        if (width > 0 && height > 0) {
            // Ratio is width over height, e.g. 1080 by 1920 gives 0.5625; it stays unset unless
            // both sizes are positive.
            info.setRatio(width / (float) height, width, height);
        }
        info.setMediaNum(json.optInt("picture_need"), json.optInt("text_need"), json.optInt("video_need"));
        String music = json.optString("music");
        // optString gives an empty string for a missing key, so a template without music leaves
        // the music unset.
        if (!music.isEmpty()) {
            info.setMusic(new File(dir, music).getAbsolutePath());
        }
        String background = json.optString("background");
        if (!background.isEmpty()) {
            try {
                info.getBackgroundMedias().add(new BackgroundMedia(new MediaObject(new File(dir, background).getAbsolutePath())));
            } catch (InvalidArgumentException e) {
                // Wrapped so callers handle only the two declared exception types.
                throw new IOException(e);
            }
        }
        return info;
    }
}

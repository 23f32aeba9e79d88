package e.y.editor;

import android.net.Uri;
import android.text.TextUtils;

import com.solnero.videoedit.utils.RdHttpUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.util3.AppContext;
import okio.ByteString;

/**
 * Material JSON from the server (type lists, resource lists, music pages), kept in files under
 * the app's cache dir: a cached answer is read back instead of asking again, and serves when the
 * server can't be reached.
 */
public class CacheStore {

    /**
     * The type (sort) list of a material type, e.g. readCache(ConfigData.TYPE_URL, "stickers").
     */
    public static String readCache(String typeUrl, String type) {
        return cached(typeUrl + "?type=" + type + "&os=android", true);
    }

    /**
     * The materials of one category of a type.
     */
    public static String readModuleCache(String appDataUrl, String type, String category) {
        return cached(appDataUrl + "?type=" + type + "&category=" + category + "&os=android", true);
    }

    /**
     * A material list; with canCache false the server is asked first and the cache only serves
     * when it fails.
     */
    public static String getDataJson(String url, String user, String password, boolean canCache) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(user)) {
            builder.appendQueryParameter("user", user).appendQueryParameter("password", password);
        }
        return cached(builder.toString(), canCache);
    }

    /**
     * One page of the cloud music list at url: of a category (the music pages pass the category
     * id as keyWord), or of all when keyWord is empty.
     */
    public static String getWebMusicList(String url, String mediaType, String keyWord, int page) {
        Uri.Builder builder = Uri.parse(url).buildUpon()
                .appendQueryParameter("type", mediaType)
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("size", "30");
        if (!TextUtils.isEmpty(keyWord)) {
            builder.appendQueryParameter("category", keyWord);
        }
        return cached(builder.toString(), false);
    }

    private static String cached(String url, boolean useCache) {
        File dir = new File(AppContext.getContext().getCacheDir(), "material");
        File file = new File(dir, ByteString.encodeUtf8(url).md5().hex() + ".json");
        try {
            if (useCache && file.isFile()) {
                return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
            String json = RdHttpUtils.getRequest(url);
            if (!TextUtils.isEmpty(json)) {
                dir.mkdirs();
                Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
            }
            return json;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
            } catch (Exception ignored) {
                return "";
            }
        }
    }
}

/*
 * Keeps article data in CacheStore under three kinds of key: an MD5 hex digest of a type/category
 * query string for per-category values, "ArticleData" plus an id for single articles, and one
 * fixed key for the list of article types. Reads and writes of per-category values both build
 * their key through buildArticleUrl, so they always meet on the same entry.
 */
package app.util3;

import android.text.TextUtils;

import app.crypto.util.Md5Util;
import app.ui.kit.CacheStore;

/**
 * 文章缓存工具类
 */
public class ArticleCache {

    public static final String CACHE_KEY_PREFIX = "videoae";

    /**
     * Returns "" when nothing is cached under the hashed key for this category.
     */
    public static String getCacheValue(String category) {
        String url = buildArticleUrl(CACHE_KEY_PREFIX, category);
        return CacheStore.getString(url, "");
    }

    public static void putCacheValue(String category, String data) {
        String url = buildArticleUrl(CACHE_KEY_PREFIX, category);
        CacheStore.putString(url, data);
    }

    /**
     * An empty or null json removes the entry instead of storing an empty string, so
     * getArticleTypes then returns whatever CacheStore gives for a missing key.
     */
    public static void saveArticleTypes(String json) {
        if (TextUtils.isEmpty(json)) {
            CacheStore.remove("ArticleTypeData");
        } else {
            CacheStore.putString("ArticleTypeData", json);
        }
    }

    /**
     * For type "videoae" and category "news" this hashes the text "type=videoae&category=news"; a
     * null category is appended as the word "null".
     */
    public static String buildArticleUrl(String type, String category) {
        StringBuilder builder = new StringBuilder();
        builder.append("type=").append(type).append("&category=").append(category);
        return Md5Util.md5ToHex(builder.toString());
    }

    /**
     * Key is plain concatenation with no hashing, so id "12" reads the key "ArticleData12".
     */
    public static String getArticleData(String id) {
        return CacheStore.getString("ArticleData" + id);
    }

    public static void saveArticleData(String id, String json) {
        CacheStore.putString("ArticleData" + id, json);
    }

    public static String getArticleTypes() {
       return CacheStore.getString("ArticleTypeData");
    }
}

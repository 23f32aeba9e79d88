/*
 * Holds two shared Gson instances, one with HTML escaping turned off and one that reads only
 * @Expose fields. Parsing uses a fallback: empty input gives null, and a parse failure gives a new
 * default instance of the target class, or null if the class cannot be created that way.
 */
package app.util4;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {
    public static final Gson gson;
    private static  Gson exposeGson;  //只处理带 @Expose 注解的字段

    static {
        gson = new GsonBuilder().disableHtmlEscaping().create();
        exposeGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) return null;
        T t;
        try {
            t = gson.fromJson(json, cls);
        } catch (Exception ex) {
            try {
                // Needs an accessible no-argument constructor; without one the catch blocks below
                // set the result to null.
                t = cls.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
                t=null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                t=null;
            }
            return t;
        }
        return t;
    }

    public static <T> T fromJsonExposed(String json, Class<T> cls) {
        return fromJson(json, cls, exposeGson);

    }

    /**
     * Serialises with the shared instance that has HTML escaping turned off, so characters such as
     * < and > are written as they are instead of as unicode escapes.
     */
    public static<T> String toJson(T t) {
        return gson.toJson(t);
    }

    public static <T> T fromJson(String json, Class<T> cls, Gson gson) {
        if (TextUtils.isEmpty(json)) return null;
        T t;
        try {
            t = gson.fromJson(json, cls);
        } catch (Exception ex) {
            try {
                t = cls.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
                t=null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                t=null;
            }
            return t;
        }
        return t;
    }
}

/*
 * Reads and writes app settings through static helpers, in the private preferences file named by
 * SP_NAME. The overloads without a Context use the static context, so init must run before any of
 * them or they throw NullPointerException. The Context overloads work without it. Every write goes
 * through apply, which updates the in-memory values at once and saves to disk in the background.
 */
package app.ui.kit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Key/value settings of the app in one SharedPreferences file.
 */
public class CacheStore {
    public static final String SP_NAME = "app_cache";
    public static final String KEY_AE_POP_INFO = "key_ae_pop_info";
    public static final String KEY_AE_POP_INDEX = "key_ae_pop_index";
    public static final String SHOW_COUNT_KEY = "show_count_key";
    public static final String COURSE_NOTICE_KEY = "course_notice_key";
    public static final String KEY_OAID = "key_oaid";

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static void init(Context context) {
        CacheStore.context = context;
    }

    private static SharedPreferences sp(Context context) {
        // Looked up on each call; the platform returns the same cached instance per file name.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // Missing keys read as an empty string.
        return getString(context, key, "");
    }

    public static String getString(String key, String def) {
        return getString(context, key, def);
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static void putString(String key, String value) {
        putString(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean def) {
        // A key written with another type, such as a String, makes this throw ClassCastException
        // instead of returning def.
        return sp(context).getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return getInt(context, key, def);
    }

    public static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public static void putInt(String key, int value) {
        putInt(context, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        return getLong(context, key, 0L);
    }

    public static long getLong(Context context, String key, long def) {
        return sp(context).getLong(key, def);
    }

    public static void putLong(String key, long value) {
        putLong(context, key, value);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    /**
     * Stores an Integer, Long, Boolean or String under its own type; anything else as JSON.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            // Other types, Short, Float, Double and objects alike, are saved as a JSON string, so
            // 1.5 becomes "1.5" and must be read back with getString. A null value also lands here
            // and Gson stores it as the text null.
            editor.putString(key, new Gson().toJson(value));
        }
        editor.apply();
    }

    public static void putObject(String key, Object value) {
        // Unlike put, this always stores JSON, so a String value is saved with its quotes: abc
        // becomes "abc".
        putString(key, new Gson().toJson(value));
    }

    public static String getValue(String key, String def) {
        return getString(key, def);
    }

    public static void setValue(String key, String value) {
        putString(key, value);
    }

    public static void remove(String key) {
        // Drops the key so later reads return their default.
        sp(context).edit().remove(key).apply();
    }
}

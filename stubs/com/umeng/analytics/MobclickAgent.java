// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): records page and custom events
// locally, one JSON line each, in <files>/umeng_events.log.
package com.umeng.analytics;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Writes JSON lines to a local file instead of sending to Umeng; events logged before any
 * Context-taking call wait in memory until one arrives.
 */
public class MobclickAgent {
    private static Context appContext;
    private static final List<String> pending = new ArrayList<>();

    public static void onPageStart(String page) {
        record(null, "page_start", page, null);
    }

    public static void onPageEnd(String page) {
        record(null, "page_end", page, null);
    }

    public static void onResume(Context context) {
        record(context, "resume", context.getClass().getName(), null);
    }

    public static void onPause(Context context) {
        record(context, "pause", context.getClass().getName(), null);
    }

    public static void onEvent(Context context, String eventId) {
        record(context, "event", eventId, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record(context, "event", eventId, label);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        record(context, "event", eventId, map == null ? null : new JSONObject(map));
    }

    public static File eventFile(Context context) {
        return new File(context.getFilesDir(), "umeng_events.log");
    }

    private static synchronized void record(Context context, String type, String id, Object value) {
        try {
            JSONObject line = new JSONObject().put("type", type).put("id", id)
                    .put("time", System.currentTimeMillis());
            if (value != null) line.put("value", value);
            pending.add(line.toString());
            if (context != null) appContext = context.getApplicationContext();
            if (appContext == null) return;
            try (FileWriter w = new FileWriter(eventFile(appContext), true)) {
                for (String s : pending) w.write(s + "\n");
            }
            pending.clear();
        } catch (Exception e) {
            android.util.Log.w("MobclickAgent", "record failed", e);
        }
    }
}

// Stand-in for Sensors Analytics' local event store com.sensorsdata.analytics.android.sdk.data.DbAdapter
// (SQLite, table "events"): the events recorded by SensorsDataAPI, read back in order.
package com.sensorsdata.analytics.android.sdk.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps every event with no size cap or deletion, whereas the SDK's store trims old rows and
 * removes sent ones.
 */
public class DbAdapter {
    private static DbAdapter instance;
    private final SQLiteOpenHelper helper;

    private DbAdapter(Context context) {
        helper = new SQLiteOpenHelper(context, "sensorsdata", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL, created_at INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DbAdapter getInstance(Context context) {
        if (instance == null) instance = new DbAdapter(context.getApplicationContext());
        return instance;
    }

    public static DbAdapter getInstance() {
        return instance;
    }

    public synchronized void addJSON(JSONObject event) {
        ContentValues values = new ContentValues();
        values.put("data", event.toString());
        values.put("created_at", System.currentTimeMillis());
        helper.getWritableDatabase().insert("events", null, values);
    }

    /** Returns {last id, JSON array of up to limit oldest events}, or null when the table is empty. */
    public synchronized String[] generateDataString(String table, int limit) {
        JSONArray array = new JSONArray();
        String lastId = null;
        try (Cursor c = helper.getReadableDatabase().query(table, new String[]{"_id", "data"},
                null, null, null, null, "created_at ASC, _id ASC", String.valueOf(limit))) {
            while (c.moveToNext()) {
                lastId = c.getString(0);
                array.put(new JSONObject(c.getString(1)));
            }
        } catch (JSONException e) {
            return null;
        }
        return lastId == null ? null : new String[]{lastId, array.toString()};
    }
}

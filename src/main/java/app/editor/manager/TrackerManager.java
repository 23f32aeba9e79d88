/*
 * Keeps server transitions in transition.db, keyed by url, with cover, name, local path and update
 * time. init opens the helper once with the application context and release closes it. getAll and
 * save work only in between; otherwise getAll returns an empty list and save writes nothing. save
 * replaces any row with the same url, and getAll rebuilds every row as an EffectInfo2 on each
 * call, with no cache.
 */
package app.editor.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import e.y.editor.timeline.EffectInfo2;

/**
 * The server transitions known locally, by their file url; open between init and release.
 */
public class TrackerManager {
    private static TrackerManager instance;
    private SQLiteOpenHelper db;

    public static synchronized TrackerManager getInstance() {
        if (instance == null) {
            instance = new TrackerManager();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (db == null) {
            db = new SQLiteOpenHelper(context.getApplicationContext(), "transition.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase d) {
                    d.execSQL("CREATE TABLE transition (url TEXT PRIMARY KEY, cover TEXT, name TEXT, local_path TEXT, update_time INTEGER)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
                }
            };
        }
    }

    public synchronized void release() {
        if (db != null) {
            db.close();
            // Nulled so a later init can open the database again.
            db = null;
        }
    }

    public synchronized List<EffectInfo2> getAll() {
        List<EffectInfo2> list = new ArrayList<>();
        if (db == null) {
            return list;
        }
        Cursor c = db.getReadableDatabase().query("transition", null, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                // Indices 0 to 4 follow the table order url, cover, name, local_path, update_time.
                // Rows come in no set order because the query has no ORDER BY.
                list.add(new EffectInfo2(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getLong(4)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public synchronized void save(EffectInfo2 info) {
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("url", info.getUrl());
        values.put("cover", info.getCover());
        values.put("name", info.getName());
        values.put("local_path", info.getLocalPath());
        values.put("update_time", info.getUpdateTime());
        // replace is keyed on url, so saving the same url again updates its row instead of adding
        // one.
        db.getWritableDatabase().replace("transition", null, values);
    }
}

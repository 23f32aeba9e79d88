/*
 * Stores MV records in mv.db, one row per server file, with id, cover, name, local path, update
 * time and head and last durations. init opens the helper once and release closes it. Between
 * those calls, findByFile reads a row into an MvItem and update writes one. Before init or after
 * release, update does nothing and findByFile returns null. Every method is synchronized on the
 * singleton, so init and release cannot interleave with a query or write.
 */
package app.editor.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import e.y.editor.timeline.MvItem;

/**
 * The MVs known locally, by their server file; open between init and release.
 */
public class MvManager {
    private static MvManager instance;
    private SQLiteOpenHelper db;

    public static synchronized MvManager getInstance() {
        if (instance == null) {
            instance = new MvManager();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (db == null) {
            // The application context is used so the helper does not keep the caller's activity or
            // service alive.
            db = new SQLiteOpenHelper(context.getApplicationContext(), "mv.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase d) {
                    d.execSQL("CREATE TABLE mv (file TEXT PRIMARY KEY, id INTEGER, cover TEXT, name TEXT, local_path TEXT,"
                            + " update_time INTEGER, head_duration INTEGER, last_duration INTEGER)");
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
            // Cleared so a later init opens a new helper.
            db = null;
        }
    }

    public synchronized MvItem findByFile(String file) {
        if (db == null) {
            return null;
        }
        Cursor c = db.getReadableDatabase().query("mv", null, "file = ?", new String[]{file}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            // Column indices follow the CREATE TABLE order: id 1, cover 2, name 3, local_path 4,
            // update_time 5, head and last durations 6 and 7.
            MvItem item = new MvItem(c.getInt(1), file, c.getString(2), c.getString(3), c.getString(4), c.getLong(5));
            item.setHeadDuration(c.getInt(6));
            item.setLastDuration(c.getInt(7));
            return item;
        } finally {
            c.close();
        }
    }

    public synchronized void update(MvItem item) {
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        // The item's url is stored as the file key, so replace overwrites any row already saved
        // for that url.
        values.put("file", item.getUrl());
        values.put("id", item.getId());
        values.put("cover", item.getCover());
        values.put("name", item.getName());
        values.put("local_path", item.getLocalPath());
        values.put("update_time", item.getUpdateTime());
        values.put("head_duration", item.getHeadDuration());
        values.put("last_duration", item.getLastDuration());
        db.getWritableDatabase().replace("mv", null, values);
    }
}

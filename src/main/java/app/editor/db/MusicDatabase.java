/*
 * Records downloaded resources in music.db, one row per server url, with cover, name, local path
 * and update time. query turns a row back into a LabeledItem, replace writes or overwrites the row
 * for an item's url, and delete removes it. Nothing is cached, so each call goes to the database.
 */
package app.editor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util3.AppContext;
import e.y.editor.timeline.EffectSpec;
import e.y.editor.timeline.LabeledItem;

/**
 * Downloaded resources (filters) by their server url: where the local copy is and which update
 * of the server it is.
 */
public class MusicDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "downloaded";
    private static MusicDatabase instance;

    public static synchronized MusicDatabase getInstance() {
        if (instance == null) {
            instance = new MusicDatabase();
        }
        return instance;
    }

    private MusicDatabase() {
        super(AppContext.getContext(), "music.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The url primary key is the only key used by query, replace and delete.
        db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, cover TEXT, name TEXT, local_path TEXT, update_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public EffectSpec query(String url) {
        Cursor cursor = getReadableDatabase().query(TABLE, null, "url = ?", new String[]{url}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                // Indices 1 to 4 are cover, name, local_path and update_time in table order; the
                // url argument fills the key, and a url with no row gives null.
                return new LabeledItem(url, cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getLong(4));
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    public void replace(EffectSpec item) {
        ContentValues values = new ContentValues();
        values.put("url", item.getUrl());
        values.put("cover", item.getCover());
        values.put("name", item.getName());
        values.put("local_path", item.getLocalPath());
        values.put("update_time", item.getUpdateTime());
        // A row with the same url is replaced whole, so saving a newer update_time overwrites the
        // old record instead of adding a second one.
        getWritableDatabase().replace(TABLE, null, values);
    }

    public void delete(String url) {
        getWritableDatabase().delete(TABLE, "url = ?", new String[]{url});
    }
}

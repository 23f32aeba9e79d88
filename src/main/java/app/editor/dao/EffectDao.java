/*
 * Keeps caption style items in an SQLite table named after the helper's table, one row per style
 * id. Every item written or read is also kept in a SparseArray keyed by that id. insert writes the
 * row and the cache together, while read is the one path from the table into objects, so getAll,
 * prepare and a cache miss in findByStyleId all refill the cache. reset empties only the cache,
 * never the table, so later look-ups go back to the stored rows. Each table gets its own database
 * file, named table plus ".db".
 */
package app.editor.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseArray;

import com.dordavia.utils.CommonStyleUtils;

import java.io.File;
import java.util.ArrayList;

import app.util3.AppContext;
import e.y.editor.timeline.EffectItem;

/**
 * Caption (filter style) items stored by style id, with an in-memory copy of those read.
 */
public class EffectDao extends SQLiteOpenHelper {
    /**
     * Created lazily by getInstance; the sticker subclass keeps its own instance field, so the two
     * singletons never share one helper.
     */
    private static EffectDao instance;
    private final String table;
    /**
     * Holds the very objects inserted or built by read, not copies, so edits to a returned item
     * show in later look-ups until reset.
     */
    private final SparseArray<EffectItem> cache = new SparseArray<>();

    public static synchronized EffectDao getInstance() {
        if (instance == null) {
            instance = new EffectDao("effect");
        }
        return instance;
    }

    protected EffectDao(String table) {
        // The file name follows the table, e.g. "effect" gives effect.db.
        super(AppContext.getContext(), table + ".db", null, 1);
        this.table = table;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order fixes the cursor indices 0 to 9 used in read, since read queries all
        // columns.
        db.execSQL("CREATE TABLE " + table + " (style_id INTEGER PRIMARY KEY, name TEXT, file TEXT, cover TEXT, category TEXT,"
                + " category_name TEXT, local_path TEXT, update_time INTEGER, downloaded INTEGER, type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void insert(EffectItem item) {
        ContentValues values = new ContentValues();
        values.put("style_id", item.styleId);
        values.put("name", item.name);
        values.put("file", item.file);
        values.put("cover", item.cover);
        values.put("category", item.category);
        values.put("category_name", item.categoryName);
        values.put("local_path", item.localPath);
        values.put("update_time", item.updateTime);
        values.put("downloaded", item.isDownloaded ? 1 : 0);
        values.put("type", item.type);
        // replace drops any row with the same style_id primary key before inserting, so inserting
        // an existing id overwrites it instead of failing.
        getWritableDatabase().replace(table, null, values);
        cache.put(item.styleId, item);
    }

    public synchronized ArrayList<EffectItem> getAll() {
        return read(null, null);
    }

    public synchronized EffectItem findByStyleId(int styleId) {
        // A cache hit skips the database; on a miss read also caches the found row, so the next
        // call for the same id is served from memory.
        EffectItem item = cache.get(styleId);
        if (item == null) {
            ArrayList<EffectItem> list = read("style_id = ?", new String[]{String.valueOf(styleId)});
            // null when no row has this id; at most one row can match because style_id is the
            // primary key.
            item = list.isEmpty() ? null : list.get(0);
        }
        return item;
    }

    /**
     * Reads every stored item into memory.
     */
    public synchronized void prepare() {
        getAll();
    }

    /**
     * Drops the in-memory copies, so the next look-ups read the stored state.
     */
    public synchronized void reset() {
        cache.clear();
    }

    private ArrayList<EffectItem> read(String selection, String[] args) {
        ArrayList<EffectItem> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query(table, null, selection, args, null, null, null);
        try {
            while (c.moveToNext()) {
                // The type column at index 9, compared with 1, goes to the constructor's second
                // argument; the other columns are then set field by field.
                EffectItem item = new EffectItem(true, c.getInt(9) == 1);
                item.styleId = c.getInt(0);
                item.name = c.getString(1);
                item.file = c.getString(2);
                item.cover = c.getString(3);
                item.category = c.getString(4);
                item.categoryName = c.getString(5);
                item.localPath = c.getString(6);
                item.updateTime = c.getLong(7);
                item.isDownloaded = c.getInt(8) == 1;
                // The style config is read only for downloaded items that have a path; other items
                // carry just the stored columns.
                if (item.isDownloaded && item.localPath != null) {
                    CommonStyleUtils.readStyleConfig(new File(item.localPath), item);
                }
                cache.put(item.styleId, item);
                list.add(item);
            }
        } finally {
            // Closed in finally so an exception while reading rows or a style config still
            // releases the cursor.
            c.close();
        }
        return list;
    }
}

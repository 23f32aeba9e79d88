/*
 * Reads the DATA column of one uri through the content resolver and returns the value from the
 * first row.
 */
package app.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File path of a MediaStore item ("" when the store has none).
 */
public class MediaPathResolver {

    public static String resolve(Context context, Uri uri) {
        String path = "";
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            // A missing cursor, an empty cursor or a null column all leave the initial empty
            // result, so the method does not return null.
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}

package app.editor.file;

import android.util.Base64;

/**
 * Base64 text of a file's bytes, for image uploads.
 */
public class FileEncodeUtil {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

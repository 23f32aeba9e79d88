/*
 * Looks up string resources, through EditorEnv's stored app context (set by init) or a given
 * Context; formatString fills placeholders with String.format.
 */
package app.media.util;

import android.content.Context;

public class ResourceStrings {
    public static String getAppString(int res) {
        return EditorEnv.getAppContext().getString(res);
    }

    public static String getString(Context context, int res) {
        return context.getString(res);
    }

    public static String formatString(int res, Object...args) {
        return String.format(getAppString(res), args);
    }
}

/*
 * Static wrappers over android.util.Log, gated by one shared flag. Each method returns Log's
 * result when logging is enabled and 0 when it is not. logError behaves exactly like error, and
 * the Throwable arguments of verbose and warnWithError are not passed on to Log.
 */
package util.log;

import android.util.Log;

/**
 * 输出LOG日志的操作类
 */
public class Logger {

    /**
     * A shared static switch, so setting it to false silences every method in this class at once.
     */
    public static boolean enabled = true;

    public static int verbose(String tag, String message, Throwable exception) {
        if (enabled) {
            return Log.v(tag, message);
        }
        return 0;
    }

    public static int error(String tag, String message) {
        if (enabled) {
            return Log.e(tag, message);
        }
        return 0;
    }

    public static int info(String tag, String message) {
        if (enabled) {
            return Log.i(tag, message);
        }
        return 0;
    }

    public static int logError(String tag, String message) {
        if (enabled) {
            return Log.e(tag, message);
        }
        return 0;
    }

    public static int warn(String tag, String message) {
        if (enabled) {
            return Log.w(tag, message);
        }
        return 0;
    }

    public static int debug(String tag, String message) {
        if (enabled) {
            return Log.d(tag, message);
        }
        return 0;
    }

    public static int warnWithError(String tag, String message, Throwable throwable) {
        if (enabled) {
            return Log.w(tag, message);
        }
        return 0;
    }

}

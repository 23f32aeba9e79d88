/*
 * Logging facade over android.util.Log whose every method checks the static enabled flag first.
 * Static methods log under the fixed TAG or a supplied tag. Instances, made by forTag or forClass,
 * carry their own tag. They prefix each message with the thread, file, line and method of their
 * caller.
 */
package app.ui.kit;

import android.util.Log;

public final class Logger {
    /**
     * The default tag name
     */
    public static final String TAG="WSN";
    /**
     * Indicates whether logging is enabled
     */
    public static boolean enabled = true;

    /**
     * Enables or disables logging entirely
     *
     * @param enabled the enable state, {@code true} means enabling
     */
    public static void setEnabled(boolean enabled) {
        // The flag is static, so switching it also silences every Logger instance.
        Logger.enabled = enabled;
    }

    public static void debug(String message) {
        if (enabled) {
            // Concatenating with an empty string turns a null message into the text null before it
            // reaches Log.
            Log.d(TAG, "" + message);
        }
    }

    public static void infoTagged(String tag, String message) {
        if (enabled) {
            Log.i(tag, "" + message);
        }
    }

    public static void verboseTagged(String tag, String message) {
        if (enabled) {
            Log.v(tag, "" + message);
        }
    }

    public static void info(String message) {
        if (enabled) {
            Log.i(TAG, "" + message);
        }
    }

    public static void verbose(String message) {
        if (enabled) {
            Log.v(TAG, "" + message);
        }
    }
    /**
     * @param tag a string which identifies the log
     * @param message a string which contains the message to be logged
     */
    public static void debugTagged(String tag, String message) {
        if (enabled) {
            Log.d(tag, "" + message);
        }
    }


    public static void errorTagged(String tag, String message) {
        if (enabled) {
            Log.e(tag, "" + message);
        }
    }

    public static void error(String message) {
        if (enabled) {
            Log.e(TAG, "" + message);
        }
    }

    public static Logger forTag(String tag) {
        return new Logger(tag);
    }

    public static Logger forClass(Class<?> cls) {
        // Uses the simple class name, so same-named classes in different packages share a tag.
        return new Logger(cls.getSimpleName());
    }

    public final String tag;

    public Logger(String tag) {

        this.tag = tag;
    }

    /**
     * Scans frames from the innermost one and returns the first frame that is not native and not
     * in Thread or Logger. This skips getStackTrace and this class's own methods. A result looks
     * like [ main: Foo.java:42 run ].
     */
    private String callerInfo() {
        StackTraceElement[] threadStack = Thread.currentThread().getStackTrace();
        if (threadStack == null) {
            return null;
        }
        for (StackTraceElement ste : threadStack) {
            if (!ste.isNativeMethod()
                && !ste.getClassName().equals(Thread.class.getName())
                && !ste.getClassName().equals(Logger.class.getName())) {
                return "[ " + Thread.currentThread().getName() + ": " + ste.getFileName() + ":"
                        + ste.getLineNumber() + " " + ste.getMethodName() + " ]";
            }
        }
        // Reached when every frame is filtered out; logMessage then prints the word null as its
        // prefix.
        return null;
    }

    public void logMessage(String message) {
        if (enabled) {
            Log.d(tag, callerInfo() + "    " + message);
        }
    }

    public void logCaller() {
        if (enabled) {
            Log.d(tag, callerInfo());
        }
    }
}

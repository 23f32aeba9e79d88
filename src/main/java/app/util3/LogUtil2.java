/*
 * Mirrors log messages to Logcat and, optionally, to a text file in the app's external cache
 * directory; both outputs are gated by static flags that start off. Every public level method
 * funnels into logLevel, which picks the Log call by a level character. If file output is on, it
 * then appends a timestamped line and deletes the file once it grows too large.
 */
package app.util3;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtil2 {

    public static Boolean enabled = false;
    public static Boolean writeToFile = false;

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static File logFile;

    public static String logFileName = "network.txt";
    /**
     * Built when the class loads, so AppContext must already hold a context before anything here
     * is first used.
     */
    public static final String logFilePath = AppContext.getContext().getExternalCacheDir() + "/" + logFileName;


    /**
     * The Object overloads call toString, so a null message throws NullPointerException even when
     * logging is disabled.
     */
    public static void debug(String tag, Object msg) {
        logLevel(tag, msg.toString(), 'd');
    }

    public static void error(String tag, Object msg) {
        logLevel(tag, msg.toString(), 'e');
    }

    public static void info(String tag, Object msg) {
        logLevel(tag, msg.toString(), 'i');
    }

    public static void verbose(String tag, Object msg) {
        logLevel(tag, msg.toString(), 'v');
    }

    public static void warn(String tag, Object msg) {
        logLevel(tag, msg.toString(), 'w');
    }

    public static void debug(String tag, String msg) {
        logLevel(tag, msg, 'd');
    }

    public static void error(String tag, String msg) {
        logLevel(tag, msg, 'e');
    }

    public static void info(String tag, String msg) {
        logLevel(tag, msg, 'i');
    }


    public static void verbose(String tag, String msg) {
        logLevel(tag, msg, 'v');
    }

    public static void warn(String tag, String msg) {
        logLevel(tag, msg, 'w');
    }


    public static void logLevel(String tag, String msg, char level) {
        // Any level character other than e, w, d or i logs as verbose.
        if (enabled) {
            if ('e' == level) {
                Log.e(tag, msg);
            } else if ('w' == level) {
                Log.w(tag, msg);
            } else if ('d' == level) {
                Log.d(tag, msg);
            } else if ('i' == level) {
                Log.i(tag, msg);
            } else {
                Log.v(tag, msg);
            }

            if (writeToFile) {
                appendToFile(String.valueOf(level), tag, msg);
            }
        }
    }

    public static void appendToFile(String level, String tag, String text) {
        String state = Environment.getExternalStorageState();
        // Writes when external storage is mounted or not removable; each entry is timestamp,
        // level, tag and text separated by four spaces, appended to the existing file.
        if (Environment.MEDIA_MOUNTED.equals(state) || !Environment.isExternalStorageRemovable()) {
            try {
                Date nowtime = new Date();
                String needWriteMessage = dateFormat.format(nowtime)
                        + "    " + level
                        + "    " + tag
                        + "    " + text;

                logFile = new File(logFilePath);
                FileWriter fileWriter = new FileWriter(logFile, true);

                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                bufferedWriter.write(needWriteMessage);
                // An explicit CRLF followed by newLine puts two line breaks after each entry.
                bufferedWriter.write("\r\n");
                bufferedWriter.newLine();
                bufferedWriter.close();
                fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The size check runs after every call, even when nothing was written.
        try {
            deleteIfTooLarge(logFilePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Delete the log file once its size in whole megabytes exceeds 2.
     */
    public static void deleteIfTooLarge(String filePath) throws IOException {

        File file = new File(filePath);
        // Integer division happens before the float conversion, so a 2.9 MB file reads as 2 and is
        // kept, while 3,145,728 bytes reads as 3 and is deleted.
        float sizeM = file.length() / 1024 / 1024;
        if (sizeM > 2) {
            Log.i("LogUtil", "readFileSdcardFile delete");
            file.delete();
        }
    }
}

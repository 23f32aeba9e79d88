/*
 * Keeps one shared logger that sends each titled message to Logcat and also writes it as a
 * timestamped UTF-8 text file in a "sensors_log" folder under the app cache. It can also list,
 * read or delete those files. The log folder is found through the Context stored in the contexts
 * map, so setContext must run before writeLog, listLogFiles or clearLogs. The debug switch lives
 * in debugFlags, so setDebug must run before isDebug. getPendingEvents is static and uses none of
 * this state: it pulls queued event data from the Sensors SDK database.
 */
package app.sensors;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.data.DbAdapter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc   : 事件日志记录器
 * </pre>
 */
public class SensorsLogger {

    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    public static volatile SensorsLogger instance = null;
    public final String logPrefix = "Acme神策事件日志：";

    /**
     * Each map is used with one fixed key, so it holds a single value and a later put replaces the
     * earlier one.
     */
    public Map<String, Boolean> debugFlags = new HashMap<>();
    public Map<String, Context> contexts = new HashMap<>();

    private String formatNow() {
        Date now = new Date(System.currentTimeMillis());
        // The time has one-second resolution, so two writeLog calls with the same title in the
        // same second produce the same file name, and the later write replaces the earlier file.
        return new SimpleDateFormat("yyyy年MM月dd日 HH\u65f6mm\u5206ss\u79d2").format(now);
    }

    public SensorsLogger() {
    }

    /**
     * The lock is taken only while the instance is still null; the second null check inside it
     * stops two racing threads from each building an instance.
     */
    public static SensorsLogger getInstance() {
        if (SensorsLogger.instance == null) {
            synchronized (SensorsLogger.class) {
                if (SensorsLogger.instance == null) {
                    SensorsLogger.instance = new SensorsLogger();
                }
            }
        }
        return SensorsLogger.instance;
    }

    private String getLogDir() {
        String cachePath;
        // The external cache is used only when it is mounted and not removable; if
        // getExternalCacheDir still returns null, the internal cache is used instead.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
                !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = getContext().getExternalCacheDir();
            if (externalCacheDir == null) {
                externalCacheDir = getContext().getCacheDir();
            }
            cachePath = externalCacheDir.getAbsolutePath();
        } else {
            cachePath = getContext().getCacheDir().getAbsolutePath();
        }
        // The trailing separator lets writeLog append a bare file name. mkdir creates only the
        // last folder, and a failure is not reported here, so the later write then fails inside
        // writeFile.
        String logDir = cachePath
                + File.separator + "sensors_log" + File.separator;
        File file = new File(logDir);
        if (!file.exists()) {
            file.mkdir();
        }
        return logDir;
    }

    //单例设置日志上下文
    public void setContext(Context context) {
        this.contexts.put("mContextKey", context);
    }

    public Context getContext() {
        return this.contexts.get("mContextKey");
    }

    //遍历日志文件
    public File[] listLogFiles() {
        File file = new File(getLogDir());
        if (file.isDirectory()) {
            // null comes back when the path is not a directory, and listFiles itself can also
            // return null.
            return file.listFiles();
        } else {
            return null;
        }
    }

    //判断是否是调试模式
    public boolean isDebug() {
        // Unboxes the stored Boolean, so it needs a prior setDebug call to have a value to return.
        return debugFlags.get("isDebug");
    }

    //设置日志调试开关
    public void setDebug(boolean isLog) {
        debugFlags.put("isDebug", isLog);
    }

    //写文件
    private void writeFile(String fileContent, String filePath) {
        // Opening with FileOutputStream truncates any existing file at that path. Any exception,
        // including an encoding or I/O failure, is printed and swallowed, so writeLog never fails
        // from here.
        try (FileOutputStream f = new FileOutputStream(filePath)) {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(f, "UTF-8");
            BufferedWriter bufferedWrite = new BufferedWriter(outputStreamWriter);

            bufferedWrite.write(fileContent);
            bufferedWrite.flush();
            outputStreamWriter.flush();
            f.flush();
            bufferedWrite.close();
            outputStreamWriter.close();
            f.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //按照标题和内容写日志
    public synchronized void writeLog(String title, String content) {
        //统一前缀
        Log.e(logPrefix, title.concat(content));
        // Example: title "login" gives "login", then the formatted time, then ".txt"; the message
        // body alone goes into the file.
        String fileName = title.concat(formatNow()).concat(".txt");
        String filePath = getLogDir().concat(fileName);
        writeFile(content, filePath);
    }


    //删除所有日志
    public void clearLogs() {
        // Removes the folder itself as well; the next getLogDir call creates it again.
        deleteDir(getLogDir());
    }

    //递归删除
    private void deleteRecursive(File fileOrDirectory) {
        if (!fileOrDirectory.exists()) {
            return;
        }
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
        } else if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteRecursive(files[i]);
            }
        }
        // Runs for a directory only after its children have been removed, because a non-empty
        // directory cannot be deleted.
        fileOrDirectory.delete();
    }

    //删除文件夹
    private void deleteDir(String path) {
        File dir = new File(path);
        deleteRecursive(dir);
    }

    /**
     * 功能：取出待上传的数据
     */
    public static String getPendingEvents(Context context) {
        DbAdapter dbAdapter = DbAdapter.getInstance();
        String[] eventsData;
        // Locking on the shared adapter keeps other code that synchronizes on it from touching the
        // data at the same time. In SDK debug mode one record is taken, otherwise up to 50.
        synchronized (dbAdapter) {
            if (SensorsDataAPI.sharedInstance(context).isDebugMode()) {
                eventsData = dbAdapter.generateDataString("events", 1);
            } else {
                eventsData = dbAdapter.generateDataString("events", 50);
            }
        }
        // The second element of the returned array is used; when the adapter returns null, the
        // result is an empty string.
        if (eventsData != null) {
            return eventsData[1];
        }
        return "";
    }

    //读事件日志文件

    public String readFile(String filePathAndName) {
        // Every line gets "\n" appended, so a file that does not end with a newline gains one. On
        // an IOException, whatever was read so far (possibly nothing) is returned. Each line is
        // also printed to stdout with a 1-based line number.
        StringBuffer fileContent = new StringBuffer();
        BufferedReader reader = null;
        File file = new File(filePathAndName);//打开文件


        try {
            //以行为单位读取文件内容，一次读一整行：
            System.out.println("以行为单位读取文件内容，一次读一整行：");
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;
            int line = 1;
            // 一次读入一行，直到读入null为文件结束
            while ((tempString = reader.readLine()) != null) {

                fileContent.append(tempString);

                fileContent.append("\n");

                // 显示行号
                System.out.println("line " + line + ": " + tempString);

                line++;

            }

            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {

                }
            }
        }

        return fileContent.toString();
    }

}

/*
 * Keeps process-wide editor state in static fields: the application context, the theme style and
 * the colors read from it, a worker pool, and the listener and stats sink for function events.
 * init fills all of these from a Context and a style resource, then takes the listener and sink
 * from a ManifestParser. If nothing has been set, the listener and sink getters create do-nothing
 * versions, so callers can use them without null checks. createAppTheme and getAppContext need
 * init to have run, since appContext is null until then.
 */
package app.media.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import app.crop.setup.ExportCallback;
import app.crop.setup.FuncEventListener;
import app.crop.setup.ManifestParser;
import app.crop.setup.StatsSink;
import com.solnero.lansongfunc.ls.func.ExportResult;
import com.solnero.lansongfunc.ls.func.FuncDes;
import com.lansosdk.videoeditor.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EditorEnv {
    public static Context appContext;
    public static ThemeColors themeColors;
    public static ExecutorService threadPool;
    public static FuncEventListener exportListener;
    public static StatsSink exportCallback;
    /**
     * Style used by createAppTheme; it stays AppTheme1 until init replaces it.
     */
    public static int themeResId = R.style.AppTheme1;


    public static void setExportListener(FuncEventListener l) {
        EditorEnv.exportListener = l;
    }

    public static StatsSink getExportCallback() {
        // Created on the first call and cached in the field, so later calls return the same
        // do-nothing sink until setExportCallback or init replaces it.
        if(exportCallback == null) {
            exportCallback = new StatsSink() {
                @Override
                public void recordEvent(String category, String action, String label, String extra) {

                }

                @Override
                public void recordEventWithExtra(String category, String action, String label, String extra,
                                                 String detail) {
                }

                @Override
                public void recordPageEvent(String where, String label, String action, String funcFrom, String message) {
                }

                @Override
                public void recordClickEvent(String where, String label, String action, String funcFrom, String message) {
                }

                @Override
                public void recordImportEvent(String where, String label, String action, float progress, int quality, int size, int duration, ExportResult res) {
                }

                @Override
                public void recordExportResult(String where, String label, String action, float progress, int quality, int size, int duration,
                                               ExportResult res) {

                }
            };
        }
        return exportCallback;
    }

    public static ExecutorService getThreadPool() {
        return threadPool == null ? Executors.newFixedThreadPool(4) : threadPool;
    }

    public static FuncEventListener getExportListener() {
        // Fallback listener: shouldInterceptFunc returns false so no function is intercepted,
        // onFuncExport only logs, and the other callbacks do nothing.
        if(exportListener == null) {
            Log.d("ManifestParser", "getOnExportListener() called");
            exportListener = new FuncEventListener() {
                @Override
                public void onFuncCreated(Activity activity, FuncDes des, Bundle extra) {
                }

                @Override
                public void onFuncProgress(FuncDes des, long current, Bundle extra) {
                }

                @Override
                public void onFuncFinished(Activity activity, FuncDes des, ExportResult result, String savePath,
                                           long duration, Bundle extra) {
                }

                @Override
                public boolean shouldInterceptFunc(@NonNull Activity activity, @NonNull FuncDes des) {
                    return false;
                }

                @Override
                public void onFuncExport(Activity context, FuncDes des, ExportCallback export, Bundle extra) {
                    Log.d("ManifestParser",
                            "onStartExport() called with: context = [" + context + "], des = [" + des + "], export = [" + export + "], extra = [" + extra + "]");
                }

            };
        }

        return exportListener;
    }

    public static ThemeColors getThemeColors() {
        return themeColors;
    }

    public static Resources.Theme createAppTheme() {
        // Dereferences appContext, so calling this before init throws NullPointerException.
        Resources.Theme theme = EditorEnv.appContext.getResources().newTheme();
        theme.applyStyle(themeResId, true);
        return theme;
    }

    public static int getThemeResId() {
        return themeResId;
    }

    public static void setExportCallback(StatsSink c) {
        EditorEnv.exportCallback = c;
    }

    public static void init(Context context, @StyleRes int themeRes) {
        // Only the application context is stored, so the static field does not keep the caller's
        // Activity alive.
        EditorEnv.appContext = context.getApplicationContext();
        app.tab.item.ResourceHelper.setContext(context);
        themeResId = themeRes;
        Resources.Theme theme = context.getResources().newTheme();
        theme.applyStyle(themeRes, true);
        // Colors are read by position, and indexes 0 to 3 follow the order of this array, so
        // reordering it changes which field gets which color.
        TypedArray arr = theme.obtainStyledAttributes(new int[] {
                R.attr.color_theme, R.attr.color_check_icon, android.R.attr.colorPrimary, R.attr.color_btn, });

        EditorEnv.themeColors = new ThemeColors();
        // The second getColor argument is the fallback used when the theme does not define that
        // attribute.
        EditorEnv.themeColors.themeColor = arr.getColor(0, 0);
        EditorEnv.themeColors.checkIconColor = arr.getColor(1, 0xd886);
        EditorEnv.themeColors.primaryColor = arr.getColor(2, 0);
        EditorEnv.themeColors.btnColor = arr.getColor(3, 0xff435d);

        threadPool = Executors.newFixedThreadPool(4);

        ManifestParser parser = new ManifestParser(appContext);
        // loadMetadata must run before the getters below. The listener and sink they return
        // overwrite any set earlier through the setters, so a setter that must take effect has to
        // be called after init.
        parser.loadMetadata();
        exportListener = parser.getSetting();
        exportCallback = parser.getPoint();
    }

    public static Context getAppContext() {
        return appContext;
    }
}

/*
 * Finds listener classes named in the app's manifest meta-data and creates them by reflection.
 * loadMetadata fills setting and point in one pass. parseSettings returns every LsSetting class as
 * a list. newSettingModule builds one class by name and throws on any failure, whereas instantiate
 * returns null instead. Nothing is read until one of these methods is called.
 */
package app.crop.setup;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the {@link FuncEventListener} and {@link StatsSink} implementations listed in the
 * app's AndroidManifest meta-data. The meta-data key is the class name, its value is
 * "LsSetting" or "LsPoint".
 */
public final class ManifestParser {
    public static final String TAG_MANIFEST = "ManifestParser";
    public final Context context;
    /**
     * Null until loadMetadata finds a matching entry; setting behaves the same way.
     */
    public StatsSink point;
    public FuncEventListener setting;

    public static final String KEY_SETTING = "LsSetting";
    public static final String KEY_POINT = "LsPoint";

    public ManifestParser(Context context) {
        this.context = context;
    }

    public StatsSink getPoint() {
        return point;
    }

    public FuncEventListener getSetting() {
        return setting;
    }

    public void loadMetadata() {
        try {
            ApplicationInfo appInfo =
                    context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData == null) return;
            // If several keys carry the same value, the last one iterated wins, and Bundle key
            // order is not defined.
            for (String key : appInfo.metaData.keySet()) {
                // The unchecked cast inside instantiate is checked here at the assignment. A class
                // of the wrong type therefore throws ClassCastException, which is caught below and
                // ends the scan.
                if (KEY_SETTING.equals(appInfo.metaData.get(key))) setting = instantiate(key);
                if (KEY_POINT.equals(appInfo.metaData.get(key))) point = instantiate(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<FuncEventListener> parseSettings() {
        Log.d("ManifestParser", "parse() called");
        List<FuncEventListener> modules = new ArrayList<>();
        try {
            ApplicationInfo appInfo =
                    context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData == null) {
                Log.d(TAG_MANIFEST, "Got null app info metadata");
                // Returns an empty list, never null.
                return modules;
            }
            Log.d(TAG_MANIFEST, "Got app info metadata: " + appInfo.metaData);
            for (String key : appInfo.metaData.keySet()) {
                if (KEY_SETTING.equals(appInfo.metaData.get(key))) {
                    // A class that cannot be created adds null to the list.
                    modules.add(instantiate(key));
                    Log.d(TAG_MANIFEST, "Loaded Glide module: " + key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG_MANIFEST, "Finished loading Glide modules");
        return modules;
    }

    @SuppressWarnings("unchecked")
    public static <T> T instantiate(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            return (T) constructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static FuncEventListener newSettingModule(String className) throws Exception {
        Log.d("ManifestParser", "parseModule() called with: className = [" + className + "]");
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an IllegalArgumentException.
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        Object module = null;
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            module = constructor.newInstance();
        } catch (InstantiationException e) {
            throwInstantiation(clazz, e);
        } catch (IllegalAccessException e) {
            throwInstantiation(clazz, e);
        } catch (NoSuchMethodException e) {
            throwInstantiation(clazz, e);
        } catch (InvocationTargetException e) {
            throwInstantiation(clazz, e);
        }

        // An object that was constructed but has another type ends here as a RuntimeException.
        if (!(module instanceof FuncEventListener)) {
            throw new RuntimeException("Expected instanceof OnExportListener, but found: " + module);
        }

        return (FuncEventListener) module;
    }

    public static void throwInstantiation(Class<?> parsedModuleClass, Exception e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + parsedModuleClass, e);
    }
}

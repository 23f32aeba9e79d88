/*
 * Application class that, in every process, pins the font scale to 1.0 and gives WebView a
 * per-process data directory, and then, only in the main process, starts routing, channel, ad,
 * push, analytics, crash-reporting, download and video-editor services and updates stored launch
 * counters. onCreate sets the order, and initLibraries has to run first because it sets up
 * AppContext, which onCreate reads later for the language string. The static helpers find the
 * current process name in two ways (ActivityManager and /proc), read manifest meta-data and
 * collect device identifiers.
 */
package com.solnero.videoedit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import androidx.annotation.RequiresApi;

import cn.jpush.android.api.JPushInterface;

import com.jallalin.marketing.core.AppClient;
import com.solnero.videoedit.platform.rdsdk.ConfigData;
import com.solnero.videoedit.utils.InstallUtils;
import com.lansosdk.videoeditor.LanSoEditor;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.dordavia.hundun.language.ChangeLanguageHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import app.media.util.EditorEnv;
import app.umeng.UmengInit;
import app.channel.ChannelManager;
import app.config2.CustomerServiceHelper;
import app.util3.AppContext;
import app.util3.ArticleCache;
import app.util3.DeviceUtils;
import app.util3.SensorsTracker;
import app.util3.TimeUtils;
import com.liulishuo.filedownloader.FileDownloader;
import app.ui.kit.AppInitializer;
import app.ui.kit.CacheStore;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;

public class App extends MultiDexApplication {
    public static final String LOG_TAG = "App_qianjujun";

    /**
     * Registers the app's generated root routes before ARouter.init, and starts the ad service
     * through initSdkCore only after the channel service and the activity callbacks are in place.
     */
    private void initLibraries() {
        AppContext.init(this);

        AppInitializer.init(this);

        ARouter$$Root$$app.register(this);
        ARouter.init(this);

        ChannelManager.getChannelService().init(this);
        // Each activity is tagged for crash reports and attached to the channel service when it is
        // created, then detached when it is destroyed, so the channel service follows the live
        // activities.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                String name = activity.getClass().getName();
                // Activities whose class name starts with "com.rd" get one scene tag and all
                // others get the second, which separates their crash reports.
                if (name.startsWith("com.rd")) {
                    CrashReport.setUserSceneTag(activity, 130635);
                } else {
                    CrashReport.setUserSceneTag(activity, 130636);
                }
                ChannelManager.getChannelService().attachActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ChannelManager.getChannelService().detachActivity((Context) activity);
            }
        });
        initSdkCore();
    }

    private void initThirdPartySdks() {
        initAnalyticsAndPush(this);
    }

    private void initVideoEditor() {
        EditorEnv.init(this, R.style.LS_APPTheme);
        LanSoEditor.initSDK(this, "hd_LanSongSDK_android_google.key");
    }

    /**
     * Compares this pid's name from ActivityManager with the default process name, ignoring case.
     * If the name isn't found (getProcessNameByPid returns "") or an exception is thrown, the
     * result is true, and onCreate then initialises as if it were in the main process.
     */
    public static boolean isMainProcess(Context context) {
        try {
            String mainProcessName = context.getApplicationInfo().processName;
            String processName = getProcessNameByPid(context, android.os.Process.myPid());

            if (TextUtils.isEmpty(processName)) {
                return true;
            }

            return mainProcessName.equalsIgnoreCase(processName);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Makes text ignore the system font-size setting: a user scale of 1.3, for example, is
     * rewritten to 1.0 and the configuration is applied again with the current display metrics.
     * Nothing changes when the scale is already 1.0.
     */
    private void resetFontScale() {
        Resources res = super.getResources();
        if (res != null) {
            Configuration config = res.getConfiguration();
            if (config != null && config.fontScale != 1.0f) {
                config.fontScale = 1;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
    }

    /**
     * From Android 9 (API 28), WebView cannot share one data directory between processes. Each
     * secondary process therefore uses its own name as a suffix, and the main process keeps the
     * default directory.
     */
    public void setWebViewProcessSuffix(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (!TextUtils.equals(context.getApplicationInfo().processName, processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * The font scale is reset as soon as the base context is attached, so resources obtained later
     * already use a scale of 1.0.
     */
    @Override
    public void attachBaseContext(final Context base) {
        long startTime = System.currentTimeMillis();
        super.attachBaseContext(base);
        resetFontScale();
        Log.d(LOG_TAG, "attachBaseContext() called" + (System.currentTimeMillis() - startTime));
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @SuppressLint("CheckResult")
    @Override
    public void onCreate() {
        super.onCreate();
        resetFontScale();
        setWebViewProcessSuffix(this);
        // Secondary processes stop here, after the font and WebView setup.
        boolean mainProcess = isMainProcess(this);
        Log.d(LOG_TAG, "onCreate() called" + mainProcess);
        if (!mainProcess) {
            return;
        }
        // Measures the three init stages together and converts the result to seconds (1530 ms
        // becomes 1.53) for the log and SensorsTracker.
        long startTime = System.currentTimeMillis();
        initLibraries();
        initThirdPartySdks();
        initVideoEditor();
        float elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000f;
        Log.d(LOG_TAG, "onCreate() called time:" + elapsedSeconds);
        InstallUtils.incrementOpenCount("vip_pop_show");
        SensorsTracker.trackAppStartTime(elapsedSeconds);

        // Depends on AppContext, which initLibraries set up, so this call must stay after
        // initLibraries.
        ConfigData.setLanguage(ChangeLanguageHelper.isZh(
                AppContext.getContext().getResources().getString(R.string.current_language)));
        //RXjava  异常捕捉
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // RxJava errors that cannot reach a subscriber are only logged here. Without a
                // global handler, RxJava rethrows them and the app crashes.
                Log.e(LOG_TAG, "accept: RXjava error ", throwable);
            }
        });
    }

    /**
     * Reads the name from /proc and requires an exact, case-sensitive match. Unlike isMainProcess,
     * it returns false when the name cannot be read (null).
     */
    public static boolean inMainProcess(Context context) {
        String mainProcessName = context.getApplicationInfo().processName;
        String processName = getCurrentProcessName();
        Log.e(LOG_TAG, "inMainProcess: " + "    mainProcessName:" + mainProcessName + "  processName:" + processName);
        return TextUtils.equals(mainProcessName, processName);
    }

    /**
     * The analytics key and channel come from manifest meta-data. A missing entry gives null or
     * "", and that value is passed on unchanged to the analytics and crash-report setup.
     */
    private void initAnalyticsAndPush(Context application) {
        FileDownloader.setup(this);

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        JPushInterface.resumePush(this);
        String appKey = getMetaDataValue(this, "UMENG_APPKEY");
        String channel = getMetaDataValue(this, "UMENG_CHANNEL");
        String hdChannel = getMetaDataValue(this, "HD_CHANNEL");

        UmengInit.init(this, false, appKey, channel);

        //广告配置
        AppClient.getInstance().setEnviromentTest(false);
        Log.e(LOG_TAG, "onCreate() called" + channel + "   " + hdChannel);

        CustomerServiceHelper.getService().dismissIn(this);
        CrashReport.UserStrategy config = new CrashReport.UserStrategy(this);
        config.setAppChannel(channel);
        config.setDeviceModel(DeviceUtils.getOsVersion());

        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true, config);

        // The install date is written only when no value is stored yet, so later launches keep the
        // first date.
        if (TextUtils.isEmpty(CacheStore.getString("install"))) {
            CacheStore.putString("install", TimeUtils.formatDate(System.currentTimeMillis()));
        }
        InstallUtils.saveInstallDate(InstallUtils.VersionCode.V160.value());
        InstallUtils.recordOpenNum160();
        InstallUtils.incrementOpenCount(4701);

        // Counts main-process launches: the stored value starts at 0, so the first launch stores 1
        // and the second stores 2.
        CacheStore.putInt("firstUse", CacheStore.getInt("firstUse", 0) + 1);
        SensorsTracker.init(this, false, ChannelManager.getChannelService());

        // One-time reset: while the flag is absent, the stored article types are cleared to "" and
        // the flag is then set, so later launches skip this step.
        if (!CacheStore.getBoolean("ArticleV220")) {
            ArticleCache.saveArticleTypes("");
            CacheStore.putBoolean("ArticleV220", true);
        }
    }

    /**
     * cmdline holds NUL-terminated arguments. String.trim removes the trailing NULs because they
     * are below U+0020. Returns null on an I/O error, and the finally block closes the reader on
     * both paths.
     */
    public static String getCurrentProcessName() {
        BufferedReader in = null;
        try {
            File cmdlineFile = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            in = new BufferedReader(new FileReader(cmdlineFile));
            return in.readLine().trim();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void initSdkCore() {
        ChannelManager.getAdService().init(this);
    }

    /**
     * 获取手机标识码
     *
     * @param context 上下文
     * @return 设备标识, 格式为 String[] { deviceId, mac }
     */
    public static String[] getDeviceIdentifiers(Context context) {
        // Index 0 holds the device id and index 1 the MAC. Both stay null when the context is
        // null, and an exception leaves any entry not yet filled as null.
        String[] array = new String[2];
        if (context != null) {
            try {
                // 获取DeviceId
                array[0] = DeviceConfig.getDeviceIdForGeneral(context);

                // 获取Mac
                array[1] = DeviceConfig.getMac(context);
                Log.d("qianjujun", Arrays.toString(array));
            } catch (Exception e) {
                // ignore
            }
        }
        return array;
    }


    /**
     * 获取Meta信息
     *
     * @param context 上下文
     * @param name    name
     * @return Meta信息
     */
    public static String getMetaDataValue(Context context, String name) {
        // A missing key gives null from Bundle.getString. If the application has no meta-data at
        // all, the exception is caught and the initial "" is returned.
        String value = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            value = applicationInfo.metaData.getString(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 根据进程pid获取ProcessName
     *
     * @param context 上下文
     * @param pid     进程id
     * @return 进程名称
     */
    public static String getProcessNameByPid(Context context, int pid) {
        // Scans the running processes in a linear pass. When no pid matches it returns "", which
        // isMainProcess treats as the main process.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }
}

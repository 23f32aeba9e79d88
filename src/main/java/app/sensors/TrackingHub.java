/*
 * Sends the app's analytics events to the Sensors Data SDK. init or initWithLogFlag builds a
 * TrackerImpl, which starts the SDK and registers device-wide super properties, then publishes it
 * in the static instance: as is in debug mode, or wrapped in a SafeTracker that catches and prints
 * exceptions from most calls. Each track method builds a JSONObject that starts with
 * "$is_first_time", merges the caller's EventPropertyStore entries for that event, adds optional
 * fields only when they are present, and sends it through SensorsDataAPI.track. Fields set by
 * earlier calls (device and app data from init, appStore from activation, oaid, profile) feed
 * later order and profile reports, so init must run first.
 */
package app.sensors;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.solnero.sensors.bean.HdCashier;
import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdEvent;
import com.solnero.sensors.bean.HdEventRefund;
import com.solnero.sensors.bean.HdEventRenew;
import com.solnero.sensors.bean.HdEventUnsubs;
import com.solnero.sensors.bean.HdFile;
import com.solnero.sensors.bean.HdLoginResult;
import com.solnero.sensors.bean.HdLoginType;
import com.solnero.sensors.bean.HdNotifyPlatform;
import com.solnero.sensors.bean.HdOrder;
import com.solnero.sensors.bean.HdPayment;
import com.solnero.sensors.bean.HdPaymentResult;
import com.solnero.sensors.bean.HdShare;
import com.solnero.sensors.bean.HdSubsResult;
import com.solnero.sensors.bean.HdTaskResult;
import com.solnero.sensors.bean.HdView;
import com.solnero.sensors.bean.SensorNotification;
import com.solnero.sensors.bean.SensorsUserProfile;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import solnero.event.callback.ResultCallback;
import solnero.event.model.AppInfo;
import solnero.event.model.EventPropertyStore;
import solnero.event.model.OrderRecord;
import solnero.event.model.SessionTracker;
import solnero.event.model.TrackRecord;
import app.sensors.report.OrderReporter;
import app.sensors.report.UserProfileReporter;
import app.tracking.AppUtils;
import app.tracking.DeviceInfo;
import app.tracking.ForegroundMonitor;
import app.tracking.TaskExecutor;

import java.util.Locale;

import org.json.JSONObject;

/**
 * 神策埋点工具类
 */
public class TrackingHub {
    /**
     * Null until init or initWithLogFlag finishes, and replaced on every later init call;
     * getInstance returns this field directly.
     */
    public static SensorsTracker instance;


    /**
     * 初始化SDK
     */
    public static void init(Application application, boolean isDebugMode,
                            String trackUrl) throws Exception {
        // The tracker is fully initialised before it is published. If tracker.init throws, the
        // exception leaves before the assignment, so instance keeps its previous value, which is
        // null on a first call.
        TrackerImpl tracker = new TrackerImpl();
        tracker.init(application, isDebugMode, trackUrl);
        // In debug mode callers get the raw tracker, so exceptions reach them. Otherwise the
        // SafeTracker wrapper prints failures from most track calls instead of throwing them.
        if (isDebugMode) {
            instance = tracker;
        } else {
            instance = new SafeTracker(tracker);
        }
    }

    /**
     * 初始化SDK
     */
    public static void initWithLogFlag(Application application, boolean isDebugMode,
                                       String trackUrl, boolean logFlag) throws Exception {
        // Works like init, except logFlag controls the SDK's own logging separately from
        // isDebugMode; the choice of wrapper still follows isDebugMode.
        TrackerImpl tracker = new TrackerImpl();
        tracker.initWithLogFlag(application, isDebugMode, trackUrl, logFlag);
        if (isDebugMode) {
            instance = tracker;
        } else {
            instance = new SafeTracker(tracker);
        }
    }


    /**
     * 获取埋点跟踪记录的对象
     */
    public static SensorsTracker getInstance() {
        // Returns null if neither init method has completed, so callers must initialise before
        // tracking anything.
        return instance;
    }

    /**
     * 埋点实现类
     */
    public static class TrackerImpl implements SensorsTracker, Handler.Callback {

        // 设备标识
        public String deviceId;
        // 安卓OAID
        public String oaid = "";
        // 应用包名
        public String appId;
        // 应用版本
        public String appVersion;
        // 应用的分发渠道
        public String appStore;
        // 会话监测对象
        public SessionTracker sessionTracker;
        // 应用跟踪记录
        public TrackRecord appTracker;
        // 用户跟踪记录
        public AppInfo userTracker;
        // 应用支付跟踪对象
        public OrderRecord paymentTracker;
        // 应用程序
        public Application application;
        // 用户画像
        public SensorsUserProfile profile;
        // 是否开启订单上报
        public boolean reportEnabled = false;
        /**
         * Holds the isDebugMode flag given to init. It is passed as the last argument to every
         * OrderReporter call and is separate from reportEnabled, which setDebug changes.
         */
        public boolean debug = false;

        /**
         * Endpoint used by both start methods when the trackUrl they receive is null or empty.
         */
        public String serverUrl = "https://collect.example/sa?project=my_project";

        /**
         * Static accessor that the anonymous foreground listener in initSdk uses to reach the
         * enclosing tracker's appTracker.
         */
        public static TrackRecord sdkOf(TrackerImpl tracker) {
            return tracker.appTracker;
        }

        /**
         * 初始化SDK
         */
        public void init(Application application, boolean isDebugMode,
                         String trackUrl) throws Exception {
            // The record objects are created before the SDK starts. registerDeviceProperties must
            // come after startSensors because it calls SensorsDataAPI.sharedInstance(), and it is
            // also where application, appId, appVersion and deviceId get their values. Activation
            // and the order paths read this.application, so calling them before init completes
            // fails with a NullPointerException.
            this.debug = isDebugMode;
            // 初始化监测对象
            sessionTracker = new SessionTracker();
            appTracker = new TrackRecord();
            userTracker = new AppInfo();
            paymentTracker = new OrderRecord();
            // 启动神策埋点
            startSensors(application, isDebugMode, trackUrl);
            // 注册应用全局数据
            registerDeviceProperties(application);
        }

        /**
         * 初始化SDK
         */
        public void initWithLogFlag(Application application, boolean isDebugMode,
                                    String trackUrl, boolean logFlag) throws Exception {
            // Same sequence as init; the only difference is that startSensorsWithLog receives
            // logFlag for the SDK's log switch.
            this.debug = isDebugMode;
            // 初始化监测对象
            sessionTracker = new SessionTracker();
            appTracker = new TrackRecord();
            userTracker = new AppInfo();
            paymentTracker = new OrderRecord();
            // 启动神策埋点
            startSensorsWithLog(application, isDebugMode, trackUrl, logFlag);
            // 注册应用全局数据
            registerDeviceProperties(application);
        }

        /**
         * 获取日志处理对象
         */
        @Override
        public SensorsLogger getLogger() {
            // Returns the shared logger singleton. startSensors gave it its context and debug
            // flag, and the activation methods later read that context back from it.
            return SensorsLogger.getInstance();
        }

        /**
         * 处理异步回调消息
         */
        @Override
        public boolean handleMessage(Message msg) {
            // 1010101 is the what value that trackLogin submits through TaskExecutor with this
            // object as the callback. obj is cast to String, so any other type throws
            // ClassCastException. A null or empty id skips the profile sync. Both branches return
            // false, so Android's Handler also runs its own handleMessage for this message.
            if (msg.what == 1010101) {
                // The sync uses the profile stored by the most recent trackLogin together with
                // userTracker, which trackLogin cleared.
                String deviceId2 = (String) msg.obj;
                if (!TextUtils.isEmpty(deviceId2)) {
                    // 同步用户数据
                    UserProfileReporter.syncUserProfile(application, userTracker, profile, deviceId2);
                }
                return false;
            }
            return false;
        }


        /**
         * 上传OAID
         */
        @Override
        public void registerOaid(String oaid) throws Exception {
            // The oaid is kept in a field because activation, order and payment reports pass it to
            // OrderReporter and recordSession. Registering it as a super property attaches it to
            // every event tracked afterwards. If this is never called, those reports carry the
            // initial "".
            this.oaid = oaid;
            // 注册OAID公共属性
            JSONObject properties = new JSONObject();
            properties.put("oaid", oaid);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        }


        /**
         * 注册应用基础信息
         */
        private void registerDeviceProperties(Application application) throws Exception {
            // 注册应用基础信息
            JSONObject properties = new JSONObject();
            // Super properties registered here are attached by the SDK to every later event. The
            // assignments inside the put calls also store appId, appVersion and deviceId for the
            // order and session reports that follow.
            properties.put("hd_track_type", "Client");
            // 先添加应用分类
            properties.put("hd_app_platform", "Android");
            // 再添加应用包名
            properties.put("hd_app_id", appId = AppUtils.getPackageName(application.getApplicationContext()));
            // 获取应用程序的版本
            properties.put("$app_version", appVersion = AppUtils.getVersionName(application.getApplicationContext()));
            // 读取Android ID
            // hd_device_id 标识设备唯一标识, 与 android_id 相同
            properties.put("android_id", deviceId = readAndroidId(application));
            // android_id and hd_device_id always carry the same value, which is "" when the system
            // returns no Android ID.
            properties.put("hd_device_id", deviceId);
            // 设置SDK名称和版本
            properties.put("hd_sdk", "AndroidJava");
            // The SDK name and version are fixed literals. They do not come from any library or
            // build value.
            properties.put("hd_sdk_version", "3.3");
            // 设置应用使用语言国家和地区
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            // For example, language "zh" and country "CN" give "zh_CN". An empty country gives
            // "zh_", because the underscore is always appended.
            String locale = language.concat("_").concat(country);
            // 给上报的数据添加国际化语言 区域 位置
            properties.put("hd_l10n_language", language);
            properties.put("hd_l10n_country", country);
            properties.put("hd_l10n_locale", locale);
            // 默认只注册应用基础属性
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
            // application is assigned only after every put and the registration succeed. If any of
            // those throws, the field stays null and later activation or order calls fail on it.
            this.application = application;
        }

        /**
         * 读取Android ID
         */
        private String readAndroidId(Application application) {
            // Settings.Secure.getString can return null. The null check below turns that into ""
            // so that JSON puts and reports always receive a string.
            String androidId = Settings.Secure.getString(
                    application.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            return androidId != null ? androidId : "";
        }

        /**
         * 启动配置神策SDK
         */
        private void startSensors(Application application, boolean isDebugMode,
                                  String trackUrl) {
            // The logger must get its context before activation, because both activation methods
            // call getContext() on it to read manifest meta-data.
            SensorsLogger.getInstance().setContext(application.getApplicationContext());
            SensorsLogger.getInstance().setDebug(isDebugMode);
            SAConfigOptions saConfigOptions = null;
            // TextUtils.isEmpty treats both null and "" as empty. In either case the built-in
            // serverUrl is used instead of the caller's URL.
            if (!TextUtils.isEmpty(trackUrl)) {
                saConfigOptions = new SAConfigOptions(trackUrl);
            } else {
                saConfigOptions = new SAConfigOptions(serverUrl);
            }
            // SDK console logging follows isDebugMode in this variant, and crash collection is
            // always turned on. The auto-track type value is passed through unchanged.
            saConfigOptions.setAutoTrackEventType(15).enableLog(isDebugMode)
                    .enableTrackAppCrash(); // 开启崩溃日志 Android crash 的采集
            // The SDK must be started before any SensorsDataAPI.sharedInstance() call in this
            // class. Every track method depends on this having run.
            SensorsDataAPI.startWithConfigOptions(application.getApplicationContext(), saConfigOptions);
        }

        /**
         * 启动配置神策SDK, 单独指定是否输出日志
         */
        private void startSensorsWithLog(Application application, boolean isDebugMode,
                                         String trackUrl, boolean logFlag) {
            // Here SensorsLogger's debug flag still follows isDebugMode, so the writeLog calls in
            // the track methods are unaffected by logFlag.
            SensorsLogger.getInstance().setContext(application.getApplicationContext());
            SensorsLogger.getInstance().setDebug(isDebugMode);
            SAConfigOptions saConfigOptions = null;
            if (!TextUtils.isEmpty(trackUrl)) {
                saConfigOptions = new SAConfigOptions(trackUrl);
            } else {
                saConfigOptions = new SAConfigOptions(serverUrl);
            }
            // Only the SDK's own log output follows logFlag, so a release build can still show SDK
            // logs, or a debug build can hide them.
            saConfigOptions.setAutoTrackEventType(15).enableLog(logFlag)
                    .enableTrackAppCrash(); // 开启崩溃日志 Android crash 的采集
            SensorsDataAPI.startWithConfigOptions(application.getApplicationContext(), saConfigOptions);
        }


        /**
         * 注册前台监听, 上报启动事件
         */
        @Override
        public void initSdk(Application application, EventPropertyStore propertyStore) {
            // appTracker is cleared once when the listener is registered. After that, each
            // onForeground callback overwrites it through assign and reports it, so it always
            // holds the latest launch.
            appTracker.clear();
            ForegroundMonitor monitor = new ForegroundMonitor();
            // The listener runs later, outside this call. A SafeTracker wrapping initSdk therefore
            // cannot catch errors inside it, which is why onForeground has its own try/catch.
            monitor.register(application, new ForegroundMonitor.ForegroundListener() {
                @Override
                public void onForeground() {
                    // Each foreground transition sends a Launch event with the Launch store
                    // properties. It then records the current time twice with count 1 in
                    // appTracker and reports the visit profile. Any failure is printed and does
                    // not reach the monitor.
                    try {
                        // 跟踪应用启动事件
                        JSONObject properties = new JSONObject();
                        // 标记首次事件
                        properties.put("$is_first_time", true);
                        // 额外添加应用启动事件的附加属性
                        AppUtils.putAll(properties, propertyStore.getPropertiesFor(HdEvent.Launch));
                        // 上报启动事件
                        SensorsDataAPI.sharedInstance().track(HdEvent.Launch.toString(), properties);
                        // 记录启动信息
                        TrackerImpl.sdkOf(TrackerImpl.this).assign(
                                AppUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"),
                                AppUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), 1, "");
                        // 统计APP激活信息
                        UserProfileReporter.reportVisitProfile(TrackerImpl.sdkOf(TrackerImpl.this));
                        // The event JSON is written to the local log only when the logger's debug
                        // flag, set from isDebugMode, is on.
                        if (SensorsLogger.getInstance().isDebug()) {
                            SensorsLogger.getInstance().writeLog("活跃度统计日志", properties.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Moving to the background reports nothing; only foreground transitions produce
                // events.
                @Override
                public void onBack() {

                }
            });
        }


        /**
         * 上报激活事件
         */
        @Override
        public void trackActivation(String channelKey, EventPropertyStore propertyStore) throws Exception {
            // The steps run in this order: begin a session, read the channel from manifest
            // meta-data under channelKey, register edition and store super properties, send the
            // installation event, optionally report the order, record the session, and report the
            // device profile. getApplicationInfo can throw NameNotFoundException. A manifest
            // without meta-data makes metaData null and throws a NullPointerException.
            sessionTracker.beginSession();
            // 获取meta-data
            ApplicationInfo application = SensorsLogger.getInstance().getContext().getPackageManager().
                    getApplicationInfo(SensorsLogger.getInstance().getContext().getPackageName(), PackageManager.GET_META_DATA);
            // 获取渠道名称
            appStore = application.metaData.getString(channelKey);
            // 注册版本类型和发布渠道
            JSONObject prop = new JSONObject();
            // Google渠道为海外版本, 其余为国内版本
            if ("Google".equals(appStore)) {
                // Only an exact, case-sensitive match with the channel literal selects "overseas".
                // Every other value, including a null appStore when channelKey is missing, falls
                // through to "china".
                prop.put("hd_edition", "overseas");
            } else {
                prop.put("hd_edition", "china");
            }
            // 设置注册属性发布渠道
            prop.put("hd_app_store", appStore);
            // Registered as super properties so that every later event carries the edition and
            // store. hd_app_store is still added to the installation event explicitly as well.
            SensorsDataAPI.sharedInstance().registerSuperProperties(prop);
            // 额外添加应用安装事件的附加属性到另一个对象中
            JSONObject propertyObject = new JSONObject();
            // 标记首次事件
            propertyObject.put("$is_first_time", true);
            // 额外添加激活事件的附加属性
            AppUtils.putAll(propertyObject, propertyStore.getPropertiesFor(HdEvent.Activity));
            // 继续添加应用来源字段
            propertyObject.put("hd_app_store", appStore);
            // 跟踪应用安装事件
            SensorsDataAPI.sharedInstance().trackInstallation(HdEvent.Activity.toString(), propertyObject);

            // 开启上报且尚未上报过时上报
            boolean reported = this.application.getSharedPreferences("sensors_hd_progress", Context.MODE_PRIVATE)
                    .getBoolean("", false);
            // The order report runs only if setDebug(true) enabled reporting earlier and the
            // progress flag stored in the "sensors_hd_progress" preferences reads false (its
            // default). Nothing in this class writes that flag.
            if (reportEnabled && !reported) {
                // Activation passes a null amount and an empty string, unlike trackPayment, which
                // passes the paid amount.
                OrderReporter.reportOrder(this.application, deviceId, appId, oaid, null, appVersion, appStore, "", debug);
            }

            // 处理用户数据主动上报
            sessionTracker.recordSession("Android", DeviceInfo.getDeviceModel(), DeviceInfo.getOsVersion(),
                    DeviceInfo.getCarrier(), DeviceInfo.getNetworkStatus(this.application), appStore,
                    "Android", appId, appVersion, "",
                    AppUtils.getDeviceId2(this.application), deviceId, oaid);

            // 上报设备信息
            UserProfileReporter.reportDeviceProfile(sessionTracker);

            // The log entry shows only the installation-event properties. The super properties
            // registered above are not included in it.
            if (SensorsLogger.getInstance().isDebug()) {
                SensorsLogger.getInstance().writeLog("激活事件日志", propertyObject.toString());
            }

        }

        /**
         * The steps are the same as trackActivation, with one difference: the order report goes
         * through reportOrderWithCallback. The callback is handed on only when reporting is
         * enabled and not yet marked done. Otherwise this method never passes it anywhere, so the
         * caller may never be notified.
         */
        @Override
        public void trackActivationWithCallback(String channelKey, ResultCallback callback, EventPropertyStore installProperties) throws Exception {
            // A fresh session starts before any step that can throw, so a failed meta-data lookup
            // still leaves a session begun.
            sessionTracker.beginSession();

            // 获取meta-data
            ApplicationInfo application = SensorsLogger.getInstance().getContext().getPackageManager().
                    getApplicationInfo(SensorsLogger.getInstance().getContext().getPackageName(), PackageManager.GET_META_DATA);
            // 获取渠道名称
            this.appStore = application.metaData.getString(channelKey);
            // 注册版本类型和发布渠道
            JSONObject prop = new JSONObject();
            // Google渠道为海外版本, 其余为国内版本
            if ("Google".equals(this.appStore)) {
                // Same rule as trackActivation: only the exact channel literal gives "overseas",
                // and anything else, including null, gives "china".
                prop.put("hd_edition", "overseas");
            } else {
                prop.put("hd_edition", "china");
            }
            // 设置注册属性发布渠道
            prop.put("hd_app_store", this.appStore);
            // Registers the same super properties as trackActivation, so whichever of the two
            // activation methods runs last decides the edition and store on later events.
            SensorsDataAPI.sharedInstance().registerSuperProperties(prop);

            // 额外添加应用安装事件的附加属性到另一个对象中
            JSONObject propertyObject = new JSONObject();
            // 标记首次事件
            propertyObject.put("$is_first_time", true);
            // 额外添加激活事件的附加属性
            AppUtils.putAll(propertyObject, installProperties.getPropertiesFor(HdEvent.Activity));
            // 继续添加应用来源字段
            propertyObject.put("hd_app_store", this.appStore);
            // 跟踪应用安装事件
            SensorsDataAPI.sharedInstance().trackInstallation(HdEvent.Activity.toString(), propertyObject);

            // 开启上报且尚未上报过时上报
            boolean reported = this.application.getSharedPreferences("sensors_hd_progress", Context.MODE_PRIVATE)
                    .getBoolean("", false);
            // Both conditions must hold. reportEnabled comes from setDebug, and the stored flag
            // defaults to false.
            if (reportEnabled && !reported) {
                // The callback's behaviour is up to OrderReporter. If OrderReporter throws, the
                // lines after it, including recordSession and the device profile report, are
                // skipped.
                OrderReporter.reportOrderWithCallback(this.application, deviceId, appId, oaid, null, appVersion, appStore, "", debug, callback);
            }

            // 处理用户数据主动上报
            sessionTracker.recordSession("Android", DeviceInfo.getDeviceModel(), DeviceInfo.getOsVersion(),
                    DeviceInfo.getCarrier(), DeviceInfo.getNetworkStatus(this.application), appStore,
                    "Android", appId, appVersion, "",
                    AppUtils.getDeviceId2(this.application), deviceId, oaid);

            // 上报设备信息
            UserProfileReporter.reportDeviceProfile(sessionTracker);

            // The debug log runs only after every report step has succeeded, because any earlier
            // exception skips it.
            if (SensorsLogger.getInstance().isDebug()) {
                SensorsLogger.getInstance().writeLog("激活事件日志", propertyObject.toString());
            }

        }

        /**
         * 跟踪更新事件日志
         */
        @Override
        public void trackUpdate(String ope, String result,
                               float elapsed, EventPropertyStore propertyStore) throws Exception {
            // 跟踪更新事件, 标记首次事件
            JSONObject properties = new JSONObject();
            // Unlike trackTaskScore, which omits elapsed when it is 0 or less, this method omits
            // it only for the exact sentinel -1. A wait of 0 is therefore reported as 0.0, and -2
            // would be reported as -2.0.
            properties.put("$is_first_time", true);
            // 添加附加属性, 只跟踪指定动作
            AppUtils.putAll(properties, propertyStore.getPropertiesFor(HdEvent.HdEventUpdate));
            // 添加更新动作字段
            properties.put("hd_update_op", ope);
            // 添加更新结果字段(可选)
            if (!TextUtils.isEmpty(result)) {
                // A null or empty result leaves hd_update_result off the event entirely rather
                // than sending an empty value.
                properties.put("hd_update_result", result);
            }
            // 添加用户等待时长字段(可选)
            if (elapsed != -1) {
                properties.put("hd_elapsed", elapsed);
            }
            // 上报更新事件
            SensorsDataAPI.sharedInstance().track(HdEvent.HdEventUpdate.toString(), properties);
            if (SensorsLogger.getInstance().isDebug()) {
                SensorsLogger.getInstance().writeLog("自动更新事件日志", properties.toString());
            }
        }


        /**
         * 跟踪应用启动来源
         */
        @Override
        public void trackNotification(SensorNotification notification,
                                      EventPropertyStore propertyStore) throws Exception {
            // 跟踪事件来源, 标记首次事件
            JSONObject properties = new JSONObject();
            // "$is_first_time" and the store properties are added before the checks below. An
            // early return discards them, and no event and no log entry are produced.
            properties.put("$is_first_time", true);
            // 添加配置的属性
            AppUtils.putAll(properties, propertyStore.getPropertiesFor(HdEvent.AppOpenNotification));
            // 标题、推送标识、营销方案缺一不上报
            if (TextUtils.isEmpty(notification.getSf_msg_title())) {
                // A missing title stops here silently. No exception is thrown, so a SafeTracker
                // wrapper prints nothing either.
                return;
            }
            if (TextUtils.isEmpty(notification.getSf_plan_id())) {
                // The plan id is the second required field. It is checked only after the title.
                return;
            }
            if (TextUtils.isEmpty(notification.getSf_plan_type())) {
                // The plan type is the last required field. Past this point the event is always
                // sent, with the three required values included.
                return;
            }
            // 设置发送标题
            properties.put("$sf_msg_title", notification.getSf_msg_title());
            // 设置发送内容
            if (!TextUtils.isEmpty(notification.getSf_msg_content())) {
                // The content, link, audience, strategy and template fields are each added only
                // when non-empty, so the event can carry anywhere from none to all five of them.
                properties.put("$sf_msg_content", notification.getSf_msg_content());
            }
            // 设置跳转链接
            if (!TextUtils.isEmpty(notification.getSf_link_url())) {
                properties.put("$sf_link_url", notification.getSf_link_url());
            }
            // 设置推送标识
            properties.put("$sf_plan_id", notification.getSf_plan_id());
            // 设置推送人群
            if (!TextUtils.isEmpty(notification.getSf_audience_id())) {
                properties.put("$sf_audience_id", notification.getSf_audience_id());
            }
            // 设置策略标识
            if (!TextUtils.isEmpty(notification.getSf_plan_strategy_id())) {
                properties.put("$sf_plan_strategy_id", notification.getSf_plan_strategy_id());
            }
            // 设置营销方案
            properties.put("$sf_plan_type", notification.getSf_plan_type());
            // 设置通知模板
            if (!TextUtils.isEmpty(notification.getSf_strategy_unit_id())) {
                // Unlike the other track methods, this one writes no debug log after sending.
                properties.put("$sf_strategy_unit_id", notification.getSf_strategy_unit_id());
            }
            // 上报通知打开事件
            SensorsDataAPI.sharedInstance().track(HdEvent.AppOpenNotification.toString(), properties);
        }

        /**
         * 是否开启安装订单上报功能
         */
        @Override
        public void setDebug(boolean enableStart) {
            // Sets only reportEnabled, which gates the OrderReporter calls in the activation,
            // order and payment paths. The debug field and the logger's debug flag stay as init
            // set them.
            this.reportEnabled = enableStart;
        }


        /**
         * 跟踪登录事件日志
         */
        @Override
        public void trackLogin(SensorsUserProfile userInfo, HdLoginType type, String loginId,
                               String reason, HdLoginResult result, EventPropertyStore propertyStore) throws Exception {
            // 设置用户信息变量
            this.profile = userInfo;
            // 清除用户跟踪记录
            userTracker.clear();
            // 注册埋点
            JSONObject properties = new JSONObject();
            // The profile is stored for handleMessage's later sync, and userTracker is cleared
            // before the event is built. userInfo, type and result must be non-null because their
            // methods are called unconditionally, and a NullPointerException aborts the whole
            // login.
            properties.put("$is_first_time", true);
            // 添加附加属性, 只跟踪指定动作
            AppUtils.putAll(properties, propertyStore.getPropertiesFor(HdEvent.Login));
            // 添加用户ID(可选)
            if (!TextUtils.isEmpty(userInfo.getUid())) {
                properties.put("hd_user_id", userInfo.getUid());
            }
            // 添加登录类型字段
            if (!TextUtils.isEmpty(type.toString())) {
                properties.put("hd_type", type.toString());
            }
            // 添加用户标识(可选)
            if (!TextUtils.isEmpty(loginId)) {
                properties.put("hd_login_id", loginId);
            }
            // 添加原因(可选)
            if (!TextUtils.isEmpty(reason)) {
                properties.put("hd_reason", reason);
            }
            // 添加登录结果字段(可选)
            if (!TextUtils.isEmpty(result.toString())) {
                properties.put("hd_result", result.toString());
            }
            // 上报登录事件
            SensorsDataAPI.sharedInstance().track(HdEvent.Login.toString(), properties);
            if (SensorsLogger.getInstance().isDebug()) {
                SensorsLogger.getInstance().writeLog("登录事件日志", properties.toString());
            }
            if (!TextUtils.isEmpty(userInfo.getUid())) {
                // SDK login and the hd_user_id super property happen only for a non-empty uid. A
                // login without a uid sends the event but leaves the SDK identity and earlier
                // super properties as they were.
                SensorsDataAPI.sharedInstance().login(userInfo.getUid());
                // 注册用户标识公共属性
                JSONObject componentId = new JSONObject();
                componentId.put("hd_user_id", userInfo.getUid());
                // 注册登录参数属性
                SensorsDataAPI.sharedInstance().registerSuperProperties(componentId);
            }
            // Submitted for every completed login, even without a uid. handleMessage later runs
            // the profile sync only if the message carries a non-empty device id string. An
            // exception earlier in this method skips the submission.
            TaskExecutor.getInstance().submitCallback(this, 1010101);
        }

        /**
         * 跟踪下单事件日志
         */
        @Override
        public void trackOrder(HdOrder order, EventPropertyStore propertyStore) throws Exception {
            // 注册埋点
            JSONObject properties = new JSONObject();
            // Strings are included only when non-empty, and amounts and cashier or campaign values
            // only when non-null. getHd_currency() is dereferenced unconditionally, so a null
            // currency throws before anything is sent.
            properties.put("$is_first_time", true);
            // 添加附加属性, 只跟踪指定动作
            AppUtils.putAll(properties, propertyStore.getPropertiesFor(HdEvent.Order));
            if (!TextUtils.isEmpty(order.getHd_order_id())) {
                properties.put("hd_order_id", order.getHd_order_id());
            }
            if (!TextUtils.isEmpty(order.getHd_subitem())) {
                properties.put("hd_subitem", order.getHd_subitem());
            }
            if (!TextUtils.isEmpty(order.getHd_sku())) {
                properties.put("", order.getHd_sku());
            }
            if (!TextUtils.isEmpty(order.getHd_suit_id())) {
                properties.put("hd_suit_id", order.getHd_suit_id());
            }
            if (!TextUtils.isEmpty(order.getHd_currency().toString())) {
                properties.put("hd_currency", order.getHd_currency().toString());
            }
            if (order.getHd_original_amount() != null) {
                properties.put("hd_original_amount", order.getHd_original_amount());
            }
            if (order.getHd_cur_original_amount() != null) {
                properties.put("hd_cur_original_amount", order.getHd_cur_original_amount());
            }
            if (order.getHd_cur_paid_amount() != null) {
                properties.put("hd_cur_paid_amount", order.getHd_cur_paid_amount());
            }
            if (order.getHd_cashier_name() != null) {
                properties.put("hd_cashier_name", order.getHd_cashier_name());
            }
            if (order.getHd_cashier_title() != null) {
                properties.put("hd_cashier_title", order.getHd_cashier_title());
            }
            if (order.getHd_campaign_code() != null) {
                properties.put("hd_campaign_code", order.getHd_campaign_code());
            }
            if (!TextUtils.isEmpty(order.getHd_voucher_id())) {
                properties.put("hd_voucher_id", order.getHd_voucher_id());
            }
            if (order.getHd_paid_amount() != null) {
                properties.put("hd_paid_amount", order.getHd_paid_amount());
            }
            // 上报下单事件
            SensorsDataAPI.sharedInstance().track(HdEvent.Order.toString(), properties);
            // 开启上报时上报订单
            if (reportEnabled) {
                // When reporting is enabled, every order is reported with a null amount and
                // without the stored progress check used at activation. It is sent after the Order
                // event, so a reporter failure does not stop the event.
                OrderReporter.reportOrder(application, deviceId, appId, oaid, null, appVersion, appStore, "", debug);
            }
            if (SensorsLogger.getInstance().isDebug()) {
                SensorsLogger.getInstance().writeLog("下单事件日志", properties.toString());
            }
        }

        /**
         * 跟踪付款事件日志
         */
        @Override
        public void trackPayment(HdPayment payment, EventPropertyStore propertyStore) throws Exception {
            // 清除支付跟踪记录
            paymentTracker.clear();
            // 注册埋点
            JSONObject properties = new JSONObject();
            // paymentTracker is emptied on every payment and refilled only on success, so after a
            // failed payment it stays cleared.
            properties.put("$is_first_time", true);
            // 添加附加属性, 只跟踪指定动作
            AppUtils.putAll(properties, propertyStore.getPropertiesFor(HdEvent.Payment));
            if (!TextUtils.isEmpty(payment.getHd_order_id())) {
                properties.put("hd_order_id", payment.getHd_order_id());
            }
            // The currency, paid platform and result getters are dereferenced before their
            // toString calls, so any of them being null throws before the event is sent.
            if (!TextUtils.isEmpty(payment.getHd_currency().toString())) {
                properties.put("hd_currency", payment.getHd_currency().toString());
            }
            if (payment.getHd_paid_amount() != null) {
                properties.put("hd_paid_amount", payment.getHd_paid_amount());
            }
            if (!TextUtils.isEmpty(payment.getHd_paid_platform().toString())) {
                properties.put("hd_paid_platform", payment.getHd_paid_platform().toString());
            }
            if (!TextUtils.isEmpty(payment.getHd_suit_id())) {
                properties.put("hd_suit_id", payment.getHd_suit_id());
            }
            if (!TextUtils.isEmpty(payment.getHd_result().toString())) {
                properties.put("hd_result", payment.getHd_result().toString());
            }
            if (!TextUtils.isEmpty(payment.getHd_subitem())) {
                properties.put("hd_subitem", payment.getHd_subitem());
            }
            if (!TextUtils.isEmpty(payment.getHd_sku())) {
                properties.put("", payment.getHd_sku());
            }
            if (payment.getHd_cur_original_amount() != null) {
                properties.put("hd_cur_original_amount", payment.getHd_cur_original_amount());
            }
            if (payment.getHd_cur_paid_amount() != null) {
                properties.put("hd_cur_paid_amount", payment.getHd_cur_paid_amount());
            }
            if (payment.getHd_cashier_name() != null) {
                properties.put("hd_cashier_name", payment.getHd_cashier_name());
            }
            if (payment.getHd_cashier_title() != null) {
                properties.put("hd_cashier_title", payment.getHd_cashier_title());
            }
            if (payment.getHd_original_order_id() != null) {
                properties.put("hd_original_order_id", payment.getHd_original_order_id());
            }
            if (payment.getHd_original_amount() != null) {
                properties.put("hd_original_amount", payment.getHd_original_amount());
            }
            if (payment.getHd_campaign_code() != null) {
                properties.put("hd_campaign_code", payment.getHd_campaign_code());
            }
            if (!TextUtils.isEmpty(payment.getHd_voucher_id())) {
                properties.put("hd_voucher_id", payment.getHd_voucher_id());
            }
            if (!TextUtils.isEmpty(payment.getHd_used_voucher_id())) {
                properties.put("hd_used_voucher_id", payment.getHd_used_voucher_id());
            }
            if (payment.getHd_iap_type() != null) {
                if(!TextUtils.isEmpty(payment.getHd_iap_type().toString())){
                    properties.put("", payment.getHd_iap_type().toString());
                }
            }
            // 支付成功时的处理
            if (HdPaymentResult.Success.toString().equals(payment.getHd_result().toString())) {
                // 开启上报时上报支付金额
                if (reportEnabled) {
                    // Success is detected by comparing string forms with HdPaymentResult.Success.
                    // On success the order report (if enabled) carries the paid amount, then
                    // paymentTracker records the current time twice with count 1 and the amount,
                    // and the paid profile is reported. These steps run before the Payment event
                    // is sent, so an exception in any of them means the event is never sent.
                    OrderReporter.reportOrder(application, deviceId, appId, oaid, payment.getHd_paid_amount(), appVersion, appStore, "", debug);
                }
                // 记录本次支付数据
                paymentTracker.assign(AppUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"),
                        AppUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), 1, payment.getHd_paid_amount());
                // 上报支付信息
                UserProfileReporter.reportPaidProfile(paymentTracker);
            }
            // 上报支付事件
            SensorsDataAPI.sharedInstance().track(HdEvent.Payment.toString(), properties);
            // Logged only after the event has been sent, so the entry appears only for payments
            // that reached the SDK.
            if (SensorsLogger.getInstance().isDebug()) {
                SensorsLogger.getInstance().writeLog("支付事件日志", properties.toString());
            }
        }

        /**
         * 跟踪订阅事件日志
         */
        @Override
        public void trackNotifyPlatform(HdNotifyPlatform platform, String suitId, String skuId, String sku, String reason, HdSubsResult result,
                                        Long timestamp, EventPropertyStore propertyStore) throws Exception {
            // 注册埋点
            JSONObject properties = new JSONObject();
            // platform and result are put unconditionally through toString, so both must be
            // non-null. timestamp is a boxed Long and is included only when non-null.
            properties.put("$is_first_time", true);
            // 添加附加属性, 只跟踪指定动作
            AppUtils.putAll(properties, propertyStore.getPropertiesFor(HdEvent.HdEventSubs));
            if (!TextUtils.isEmpty(suitId)) {
                properties.put("hd_suit_id", suitId);
            }
            // The notify platform and result are always present on subscription events, unlike the
            // optional suit id and reason.
            properties.put("hd_notify_platform", platform.toString());
            properties.put("hd_result", result.toString());
            if (!TextUtils.isEmpty(skuId)) {
                properties.put("", skuId);
            }
            if (!TextUtils.isEmpty(sku)) {
                properties.put("", sku);
            }
            if (!TextUtils.isEmpty(reason)) {
                properties.put("hd_reason", reason);
            }
            if (timestamp != null) {
                // The timestamp is stored as a JSON number, as the caller provided it, without
                // conversion.
                properties.put("hd_timestamp", timestamp);
            }
            // 上报订阅事件
            SensorsDataAPI.sharedInstance().track(HdEvent.HdEventSubs.toString(), properties);
            if (SensorsLogger.getInstance().isDebug()) {
                SensorsLogger.getInstance().writeLog("订阅事件日志", properties.toString());
            }
        }


        /**
         * 跟踪取消订阅事件日志
         */
        @Override
        public void trackUnsubscribe(HdEventUnsubs unsubs, EventPropertyStore propertyStore) throws Exception {
            // 注册埋点
            JSONObject properties = new JSONObject();
            // 标记首次事件
            properties.put("$is_first_time", true);
            // 添加附加属性, 只跟踪指定动作
            AppUtils.putAll(properties, propertyStore.getPropertiesFor(HdEvent.HdEventUnsubs));
            if (!TextUtils.isEmpty(unsubs.getHd_suit_id())) {
                properties.put("hd_suit_id", unsubs.getHd_suit_id());
            }
            // The notify platform is the only required field, so a null getHd_notify_platform()
            // throws before anything is sent.
            properties.put("hd_notify_platform", unsubs.getHd_notify_platform().toString());
            if (!TextUtils.isEmpty(unsubs.getHd_sku_id())) {
                properties.put("", unsubs.getHd_sku_id());
            }
            if (!TextUtils.isEmpty(unsubs.getHd_sku())) {
                properties.put("", unsubs.getHd_sku());
            }
            if (!TextUtils.isEmpty(unsubs.getHd_original_order_id())) {
                properties.put("hd_original_order_id", unsubs.getHd_original_order_id());
            }
            if (unsubs.getHd_timestamp() != null) {
                // A null timestamp omits the field instead of sending zero.
                properties.put("hd_timestamp", unsubs.getHd_timestamp());
            }
            // 上报取消订阅事件
            SensorsDataAPI.sharedInstance().track(HdEvent.HdEventUnsubs.toString(), properties);
            if (SensorsLogger.getInstance().isDebug()) {
                SensorsLogger.getInstance().writeLog("取消订阅事件日志", properties.toString());
            }
        }


        /**
         * 跟踪续订事件日志
         */
        @Override
        public void trackRenew(HdEventRenew renew, EventPropertyStore propertyStore) throws Exception  {
            // 注册埋点
            JSONObject properties = new JSONObject();
            // 标记首次事件
            properties.put("$is_first_time", true);
            // 添加附加属性, 只跟踪指定动作
            AppUtils.putAll(properties, propertyStore.getPropertiesFor(HdEvent.HdEventRenew));
            // The five enum-valued fields on the next lines are converted with toString
            // unconditionally, so a renew with any of them null fails before sending.
            properties.put("hd_notify_platform", renew.getHd_notify_platform().toString());
            properties.put("hd_currency", renew.getHdCurrency().toString());
            properties.put("hd_paid_platform", renew.getHdPaidPlatform().toString());
            properties.put("", renew.getHd_iap_type().toString());
            properties.put("hd_result", renew.getHd_result().toString());
            // Identifier and cashier strings below are included only when non-empty. Amounts are
            // included only when non-null, so a zero amount is still sent.
            if (!TextUtils.isEmpty(renew.getHd_order_id())) {
                properties.put("hd_order_id", renew.getHd_order_id());
            }
            if (!TextUtils.isEmpty(renew.getHd_sku_id())) {
                properties.put("", renew.getHd_sku_id());
            }
            if (!TextUtils.isEmpty(renew.getHd_sku())) {
                properties.put("", renew.getHd_sku());
            }
            if (!TextUtils.isEmpty(renew.getHuawei_pay_type())) {
                properties.put("", renew.getHuawei_pay_type());
            }
            if (!TextUtils.isEmpty(renew.getHd_suit_id())) {
                properties.put("hd_suit_id", renew.getHd_suit_id());
            }
            if (!TextUtils.isEmpty(renew.getHd_original_order_id())) {
                properties.put("hd_original_order_id", renew.getHd_original_order_id());
            }
            if (!TextUtils.isEmpty(renew.getHd_cashier_name())) {
                properties.put("hd_cashier_name", renew.getHd_cashier_name());
            }
            if (!TextUtils.isEmpty(renew.getHd_cashier_title())) {
                properties.put("hd_cashier_title", renew.getHd_cashier_title());
            }
            // The current and base paid amounts are independent. Either can be present without the
            // other.
            if (renew.getHd_cur_paid_amount() != null) {
                properties.put("hd_cur_paid_amount", renew.getHd_cur_paid_amount());
            }
            if (renew.getHd_paid_amount() != null) {
                properties.put("hd_paid_amount", renew.getHd_paid_amount());
            }
            // 上报续订事件
            SensorsDataAPI.sharedInstance().track(HdEvent.HdEventRenew.toString(), properties);
            if (SensorsLogger.getInstance().isDebug()) {
                SensorsLogger.getInstance().writeLog("续订事件日志", properties.toString());
            }
        }


        /**
         * 跟踪退款事件日志
         */
        @Override
        public void trackRefund(HdEventRefund refund, EventPropertyStore propertyStore) throws Exception {
            // 注册埋点
            JSONObject properties = new JSONObject();
            // 标记首次事件
            properties.put("$is_first_time", true);
            // 添加附加属性, 只跟踪指定动作
            AppUtils.putAll(properties, propertyStore.getPropertiesFor(HdEvent.HdEventRefund));
            // The notify platform, currency and paid platform are required here as well, so a null
            // for any of them throws before the event is built further.
            properties.put("hd_notify_platform", refund.getHd_notify_platform().toString());
            properties.put("hd_currency", refund.getHdCurrency().toString());
            properties.put("hd_paid_platform", refund.getHdPaidPlatform().toString());
            if (!TextUtils.isEmpty(refund.getHd_order_id())) {
                properties.put("hd_order_id", refund.getHd_order_id());
            }
            if (!TextUtils.isEmpty(refund.getHd_sku_id())) {
                properties.put("", refund.getHd_sku_id());
            }
            if (!TextUtils.isEmpty(refund.getHd_sku())) {
                properties.put("", refund.getHd_sku());
            }
            // As in trackUnsubscribe, the timestamp is sent only when non-null.
            if (refund.getHd_timestamp() != null) {
                properties.put("hd_timestamp", refund.getHd_timestamp());
            }
            if (!TextUtils.isEmpty(refund.getHd_suit_id())) {
                properties.put("hd_suit_id", refund.getHd_suit_id());
            }
            // Both amount fields are checked for null separately, so a refund can carry one, both
            // or neither.
            if (refund.getHd_paid_amount() != null) {
                properties.put("hd_paid_amount", refund.getHd_paid_amount());
            }
            if (refund.getHd_cur_paid_amount() != null) {
                properties.put("hd_cur_paid_amount", refund.getHd_cur_paid_amount());
            }
            if (!TextUtils.isEmpty(refund.getHd_original_order_id())) {
                properties.put("hd_original_order_id", refund.getHd_original_order_id());
            }
            // 上报退款事件
            SensorsDataAPI.sharedInstance().track(HdEvent.HdEventRefund.toString(), properties);
            if (SensorsLogger.getInstance().isDebug()) {
                SensorsLogger.getInstance().writeLog("续订事件日志", properties.toString());
            }
        }

        /**
         * 跟踪任务事件日志
         */
        @Override
        public void trackTaskScore(String op, float elapsed, HdTaskResult result, EventPropertyStore propertyStore) throws Exception {
            // 注册埋点
            JSONObject properties = new JSONObject();
            // Elapsed is included only when strictly positive, so 0 and negative values are
            // omitted; for example, 2.5f is sent and 0f is not. A result whose string is "Unknown"
            // is omitted. result must be non-null because toString is called on it.
            properties.put("$is_first_time", true);
            // 添加附加属性, 只跟踪指定动作
            AppUtils.putAll(properties, propertyStore.getPropertiesFor(HdEvent.Task));
            // 添加任务耗时字段(可选)
            if (elapsed > 0) {
                properties.put("hd_task_elapsed", elapsed);
            }
            // 添加任务结果字段(可选)
            if (!"Unknown".equals(result.toString())) {
                properties.put("hd_task_result", result.toString());
            }
            // 添加任务名称字段
            if (!TextUtils.isEmpty(op)) {
                properties.put("hd_task_name", op);
            } else {
                // hd_task_name is always present. A null or empty op becomes "", which means the
                // event never lacks the key.
                properties.put("hd_task_name", "");
            }
            // 上报任务事件
            SensorsDataAPI.sharedInstance().track(HdEvent.Task.toString(), properties);
            if (SensorsLogger.getInstance().isDebug()) {
                SensorsLogger.getInstance().writeLog("任务事件日志", properties.toString());
            }
        }

        /**
         * 跟踪任务事件日志
         */
        @Override
        public void trackTaskWithExtra(String source, String op, float elapsed, HdTaskResult result, EventPropertyStore propertyStore) throws Exception {
            // 注册埋点
            JSONObject properties = new JSONObject();
            // Builds the same Task event as trackTaskScore and additionally adds source as
            // hd_aname when it is non-empty.
            properties.put("$is_first_time", true);
            // 添加附加属性, 只跟踪指定动作
            AppUtils.putAll(properties, propertyStore.getPropertiesFor(HdEvent.Task));
            // 添加任务耗时字段(可选)
            if (elapsed > 0) {
                properties.put("hd_task_elapsed", elapsed);
            }
            // 添加hd_aname字段(可选)
            if (!TextUtils.isEmpty(source)) {
                properties.put("hd_aname", source);
            }
            // 添加任务结果字段(可选)
            if (!"Unknown".equals(result.toString())) {
                properties.put("hd_task_result", result.toString());
            }
            // 添加任务名称字段
            if (!TextUtils.isEmpty(op)) {
                properties.put("hd_task_name", op);
            } else {
                // As in trackTaskScore, a missing name is sent as "" rather than being left out.
                properties.put("hd_task_name", "");
            }
            // 上报任务事件
            SensorsDataAPI.sharedInstance().track(HdEvent.Task.toString(), properties);
            if (SensorsLogger.getInstance().isDebug()) {
                SensorsLogger.getInstance().writeLog("任务事件日志", properties.toString());
            }
        }


        /**
         * The name, title, module, position and tab or banner names are each optional. The click
         * type is always dereferenced, so it must be non-null. Indices are boxed and are included
         * only when non-null, so index 0 is still sent.
         */
        @Override
        public void trackClick(HdClick click, EventPropertyStore propertyStore) throws Exception {
            // 注册埋点
            JSONObject properties = new JSONObject();
            // 标记首次事件
            properties.put("$is_first_time", true);
            // 添加附加属性, 只跟踪指定动作
            AppUtils.putAll(properties, propertyStore.getPropertiesFor(HdEvent.HdEventClick));
            if (!TextUtils.isEmpty(click.getHd_aname())) {
                properties.put("hd_aname", click.getHd_aname());
            }
            if (!TextUtils.isEmpty(click.getHd_name())) {
                properties.put("hd_name", click.getHd_name());
            }
            if (!TextUtils.isEmpty(click.getHd_click_type().toString())) {
                properties.put("hd_click_type", click.getHd_click_type().toString());
            }
            if (!TextUtils.isEmpty(click.getHd_title())) {
                properties.put("hd_title", click.getHd_title());
            }
            if (!TextUtils.isEmpty(click.getHd_module())) {
                properties.put("hd_module", click.getHd_module());
            }
            if (!TextUtils.isEmpty(click.getHd_position())) {
                properties.put("hd_position", click.getHd_position());
            }
            // The tab index is checked for null rather than for emptiness because it is a boxed
            // number, not a string.
            if (click.getHd_tab_index() != null) {
                properties.put("hd_tab_index", click.getHd_tab_index());
            }
            if (!TextUtils.isEmpty(click.getHd_tab_name())) {
                properties.put("hd_tab_name", click.getHd_tab_name());
            }
            if (click.getHd_banner_index() != null) {
                properties.put("hd_banner_index", click.getHd_banner_index());
            }
            if (!TextUtils.isEmpty(click.getHd_banner_name())) {
                properties.put("hd_banner_name", click.getHd_banner_name());
            }
            // 上报点击事件
            SensorsDataAPI.sharedInstance().track(HdEvent.HdEventClick.toString(), properties);
            if (SensorsLogger.getInstance().isDebug()) {
                SensorsLogger.getInstance().writeLog("点击事件日志", properties.toString());
            }
        }


        /**
         * View events carry up to four optional string fields, and each one is dropped when null
         * or empty.
         */
        @Override
        public void trackView(HdView view, EventPropertyStore propertyStore) throws Exception {
            // 注册埋点
            JSONObject properties = new JSONObject();
            // 标记首次事件
            properties.put("$is_first_time", true);
            // 添加附加属性, 只跟踪指定动作
            AppUtils.putAll(properties, propertyStore.getPropertiesFor(HdEvent.HdEventView));
            if (!TextUtils.isEmpty(view.getHd_aname())) {
                properties.put("hd_aname", view.getHd_aname());
            }
            if (!TextUtils.isEmpty(view.getHd_name())) {
                properties.put("hd_name", view.getHd_name());
            }
            if (!TextUtils.isEmpty(view.getHd_position())) {
                properties.put("hd_position", view.getHd_position());
            }
            if (!TextUtils.isEmpty(view.getHd_title())) {
                properties.put("hd_title", view.getHd_title());
            }
            // 上报视图事件
            SensorsDataAPI.sharedInstance().track(HdEvent.HdEventView.toString(), properties);
            if (SensorsLogger.getInstance().isDebug()) {
                SensorsLogger.getInstance().writeLog("视图事件日志", properties.toString());
            }
        }


        /**
         * The cashier's name and title go under the same hd_cashier_name and hd_cashier_title keys
         * that the order and payment events use.
         */
        @Override
        public void trackCashier(HdCashier cashier, EventPropertyStore propertyStore) throws Exception {
            // 注册埋点
            JSONObject properties = new JSONObject();
            // 标记首次事件
            properties.put("$is_first_time", true);
            // 添加附加属性, 只跟踪指定动作
            AppUtils.putAll(properties, propertyStore.getPropertiesFor(HdEvent.HdEventCashier));
            if (!TextUtils.isEmpty(cashier.getHd_name())) {
                properties.put("hd_cashier_name", cashier.getHd_name());
            }
            if (!TextUtils.isEmpty(cashier.getHd_title())) {
                properties.put("hd_cashier_title", cashier.getHd_title());
            }
            // The subitem is optional here, just as on order and payment events.
            if (!TextUtils.isEmpty(cashier.getHd_subitem())) {
                properties.put("hd_subitem", cashier.getHd_subitem());
            }
            // 上报收银台事件
            SensorsDataAPI.sharedInstance().track(HdEvent.HdEventCashier.toString(), properties);
            if (SensorsLogger.getInstance().isDebug()) {
                SensorsLogger.getInstance().writeLog("收银台事件日志", properties.toString());
            }
        }


        /**
         * Every field is optional. The result is checked for null before toString, so a share
         * without a result is still sent.
         */
        @Override
        public void trackShare(HdShare share, EventPropertyStore propertyStore) throws Exception {
            // 注册埋点
            JSONObject properties = new JSONObject();
            // 标记首次事件
            properties.put("$is_first_time", true);
            // 添加附加属性, 只跟踪指定动作
            AppUtils.putAll(properties, propertyStore.getPropertiesFor(HdEvent.HdEventShare));
            if (!TextUtils.isEmpty(share.getHd_aname())) {
                properties.put("hd_aname", share.getHd_aname());
            }
            if (!TextUtils.isEmpty(share.getHd_channel())) {
                properties.put("hd_channel", share.getHd_channel());
            }
            if (!TextUtils.isEmpty(share.getHd_shared_name())) {
                properties.put("hd_shared_name", share.getHd_shared_name());
            }
            if (share.getHd_result() != null) {
                if (!TextUtils.isEmpty(share.getHd_result().toString())) {
                    properties.put("hd_result", share.getHd_result().toString());
                }
            }
            if (!TextUtils.isEmpty(share.getHd_position())) {
                properties.put("hd_position", share.getHd_position());
            }
            // 上报分享事件
            SensorsDataAPI.sharedInstance().track(HdEvent.HdEventShare.toString(), properties);
            if (SensorsLogger.getInstance().isDebug()) {
                SensorsLogger.getInstance().writeLog("分享事件日志", properties.toString());
            }
        }

        /**
         * getHd_result() is dereferenced unconditionally, so the file result must be non-null.
         * getHd_io() is null-checked first. Numeric fields such as size and duration are added
         * only when non-null.
         */
        @Override
        public void trackFile(HdFile file, EventPropertyStore propertyStore) throws Exception {
            // 注册埋点
            JSONObject properties = new JSONObject();
            // 标记首次事件
            properties.put("$is_first_time", true);
            // 添加附加属性, 只跟踪指定动作
            AppUtils.putAll(properties, propertyStore.getPropertiesFor(HdEvent.HdEventFile));
            if (!TextUtils.isEmpty(file.getHd_aname())) {
                properties.put("hd_aname", file.getHd_aname());
            }
            if (!TextUtils.isEmpty(file.getHd_name())) {
                properties.put("hd_name", file.getHd_name());
            }
            if (!TextUtils.isEmpty(file.getHd_ext())) {
                properties.put("", file.getHd_ext());
            }
            if (file.getHd_io() != null) {
                if (!TextUtils.isEmpty(file.getHd_io().toString())) {
                    properties.put("", file.getHd_io().toString());
                }
            }
            if (!TextUtils.isEmpty(file.getHd_result().toString())) {
                properties.put("hd_result", file.getHd_result().toString());
            }
            // Size, duration, fps, width, height and depth are each boxed values and are included
            // independently whenever they are non-null.
            if (file.getHd_size() != null) {
                properties.put("hd_size", file.getHd_size());
            }
            if (file.getHd_duration() != null) {
                properties.put("hd_duration", file.getHd_duration());
            }
            if (file.getHd_fps() != null) {
                properties.put("hd_fps", file.getHd_fps());
            }
            if (file.getHd_bps() != null) {
                properties.put("", file.getHd_bps());
            }
            if (file.getHd_width() != null) {
                properties.put("hd_width", file.getHd_width());
            }
            if (file.getHd_height() != null) {
                properties.put("hd_height", file.getHd_height());
            }
            if (file.getHd_depth() != null) {
                properties.put("hd_depth", file.getHd_depth());
            }
            // 上报文件事件
            SensorsDataAPI.sharedInstance().track(HdEvent.HdEventFile.toString(), properties);
            // The debug log entry is written only after the File event has been handed to the SDK.
            if (SensorsLogger.getInstance().isDebug()) {
                SensorsLogger.getInstance().writeLog("文件事件日志", properties.toString());
            }
        }
    }

    /**
     * 安全跟踪类, 捕获并打印异常
     */
    public static class SafeTracker implements SensorsTracker {
        // 跟踪对象
        public TrackerImpl impl;

        /**
         * Holds no state of its own. Every call is forwarded to impl, so impl's fields are the
         * only tracking state.
         */
        public SafeTracker(TrackerImpl impl) {
            this.impl = impl;
        }

        /**
         * Not wrapped in try/catch, so failures from registering the super property reach the
         * caller even in release mode.
         */
        @Override
        public void registerOaid(String oaid) throws Exception{
            impl.registerOaid(oaid);
        }

        @Override
        public void initSdk(Application application, EventPropertyStore propertyStore) {
            // Catches only errors raised while registering the listener. Errors in the later
            // foreground callbacks are handled inside TrackerImpl.
            try {
                impl.initSdk(application, propertyStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void trackActivation(String channelKey, EventPropertyStore propertyStore) {
            // Manifest lookup or reporting failures are printed and swallowed. The steps before
            // the failure stay done; for example, the session has already begun.
            try {
                impl.trackActivation(channelKey, propertyStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Declares throws Exception but catches everything internally, so in practice no exception
         * escapes to callers.
         */
        @Override
        public void trackActivationWithCallback(String channelKey, ResultCallback callback, EventPropertyStore propertyStore) throws Exception {
            try {
                impl.trackActivationWithCallback(channelKey, callback, propertyStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A failure here, such as a null userInfo, is printed. The steps after the throw point,
         * including the profile callback submission, do not run.
         */
        @Override
        public void trackLogin(SensorsUserProfile userInfo, HdLoginType type, String loginId, String reason, HdLoginResult result, EventPropertyStore propertyStore) {
            try {
                impl.trackLogin(userInfo, type, loginId, reason, result, propertyStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * A failure in OrderReporter after the event was sent is printed, and the Order event
         * stays sent.
         */
        @Override
        public void trackOrder(HdOrder order, EventPropertyStore propertyStore) {
            try {
                impl.trackOrder(order,propertyStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Because the success reports run before the track call, an exception in them is printed
         * and the Payment event is lost.
         */
        @Override
        public void trackPayment(HdPayment payment, EventPropertyStore propertyStore) {
            try {
                impl.trackPayment(payment, propertyStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Any failure, for example from a null result, is printed, and no Task event is sent.
         */
        @Override
        public void trackTaskScore(String task, float elapsed, HdTaskResult result, EventPropertyStore propertyStore) {
            try {
                impl.trackTaskScore(task, elapsed, result, propertyStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void trackTaskWithExtra(String source, String task, float elapsed, HdTaskResult result, EventPropertyStore propertyStore) {
            try {
                impl.trackTaskWithExtra(source, task, elapsed, result, propertyStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void trackUpdate(String ope, String result, float elapsed, EventPropertyStore propertyStore) {
            try {
                impl.trackUpdate(ope, result, elapsed, propertyStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The early returns for missing notification fields are normal returns, so nothing is
         * printed when the event is skipped.
         */
        @Override
        public void trackNotification(SensorNotification notification, EventPropertyStore propertyStore) {
            try {
                impl.trackNotification(notification, propertyStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Passed through unwrapped; it only changes impl.reportEnabled.
         */
        @Override
        public void setDebug(boolean enableStart) {
            impl.setDebug(enableStart);
        }

        /**
         * Returns impl's logger, which is the same singleton every tracker shares.
         */
        @Override
        public SensorsLogger getLogger() {
            return impl.getLogger();
        }

        @Override
        public void trackNotifyPlatform(HdNotifyPlatform platform, String suitId, String skuId, String sku, String reason, HdSubsResult result,
                                        Long timestamp, EventPropertyStore propertyStore) {
            // A null platform or result makes impl throw on toString. The exception is printed
            // here instead of reaching the caller.
            try {
                impl.trackNotifyPlatform(platform, suitId, skuId, sku, reason, result, timestamp, propertyStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void trackUnsubscribe(HdEventUnsubs unsubs, EventPropertyStore propertyStore) {
            // Failures such as a null notify platform are printed and the unsubscribe event is
            // dropped.
            try {
                impl.trackUnsubscribe(unsubs, propertyStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void trackRenew(HdEventRenew renew, EventPropertyStore propertyStore) {
            // A null value in any of the required enum fields causes the renew event to be
            // dropped, with only a printed stack trace.
            try {
                impl.trackRenew(renew, propertyStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void trackRefund(HdEventRefund refund, EventPropertyStore propertyStore) {
            // As with renew, a failure on a null required field is printed and no refund event is
            // sent.
            try {
                impl.trackRefund(refund, propertyStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void trackClick(HdClick click, EventPropertyStore propertyStore) {
            // A null click type throws inside impl, and the exception is caught and printed here.
            try {
                impl.trackClick(click, propertyStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void trackView(HdView view, EventPropertyStore propertyStore) {
            // View events rarely throw, since all their fields are null-checked; a null view
            // object is the main failure caught here.
            try {
                impl.trackView(view, propertyStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void trackCashier(HdCashier cashier, EventPropertyStore propertyStore) {
            // Cashier failures are printed the same way, and nothing is rethrown.
            try {
                impl.trackCashier(cashier, propertyStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void trackShare(HdShare share, EventPropertyStore propertyStore) {
            // Share failures are printed and swallowed like the other wrapped track calls.
            try {
                impl.trackShare(share, propertyStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void trackFile(HdFile file, EventPropertyStore propertyStore) {
            // A null file result throws inside impl. This wrapper prints it, so the caller
            // continues without a File event.
            try {
                impl.trackFile(file, propertyStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}

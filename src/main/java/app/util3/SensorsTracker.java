/*
 * A static front end for analytics that builds event beans (clicks, views, tasks, payments,
 * orders, notifications, logins) and hands each to TrackingHub, catching and printing exceptions
 * instead of passing them to callers. init must run first: it sets up TrackingHub, which every
 * other call reaches through getInstance(), and stores the optional channel listener. Several
 * pieces of shared static state pair a setter with a later flush. These are the pending cashier
 * event (setPendingEvent then flushPendingEvent), the pending task (trackTaskAndSetPending then
 * flushPendingTask), task start times (markTaskStart then trackTaskEnd), and the delayed task and
 * click queues (setDelayed* then flushDelayed*). trackTask is the common route for task events and
 * also forwards mapped ids to the channel listener.
 */
package app.util3;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.solnero.sensors.bean.HdCashier;
import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.solnero.sensors.bean.HdCurrency;
import com.solnero.sensors.bean.HdLoginResult;
import com.solnero.sensors.bean.HdLoginType;
import com.solnero.sensors.bean.HdNotifyPlatform;
import com.solnero.sensors.bean.HdOrder;
import com.solnero.sensors.bean.HdPaidPlatform;
import com.solnero.sensors.bean.HdPayment;
import com.solnero.sensors.bean.HdPaymentResult;
import com.solnero.sensors.bean.HdSubsResult;
import com.solnero.sensors.bean.HdTaskResult;
import com.solnero.sensors.bean.HdView;
import com.solnero.sensors.bean.SensorNotification;
import com.solnero.sensors.bean.SensorsUserProfile;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import app.sensors.TrackingHub;
import app.databinding.TrackingCallback;
import app.config.OaidFetcher;
import app.ui.kit.CacheStore;
import solnero.event.model.EventPropertyStore;

import io.reactivex.annotations.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 这里是埋点通信的入口
 */
public class SensorsTracker {

    /**
     * Day-level pattern, so any two timestamps on the same calendar day format to the same string;
     * isInstallDay relies on this.
     */
    public static final String DATE_PATTERN = "yyyy/MM/dd";
    /**
     * Task names queued by setDelayedTasks, sent in insertion order and then emptied by
     * flushDelayedTasks.
     */
    public static List<String> delayedTaskNames = new ArrayList<String>();
    /**
     * Clicks queued by setDelayedClicks, sent and then emptied by flushDelayedClicks.
     */
    public static List<HdClick> delayedClicks = new ArrayList<>();
    /**
     * Holds a single task name set by trackTaskAndSetPending and sent by flushPendingTask; a new
     * value overwrites one that was never flushed.
     */
    public static String pendingTaskName;
    /**
     * One formatter instance shared by every formatDate call.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
    /**
     * Optional second receiver set by init; when non-null, trackTask and trackTaskEvent also pass
     * it the EventIdMap id of the task.
     */
    public static TrackingCallback channelListener;

    /**
     * 记录设置SensorExport的时刻，用于计算某个耗时事件(通常是某个加载事件，下载事件)
     */
    public static Map<String, Long> taskStartTimes = new HashMap<String, Long>();

    //当前事件，通常用于记录输出选项，首先记录事件名称，然后触发之后在记录子项
    public static String pendingEventName;
    //当前子项
    public static String pendingSubItem;


    /**
     * Calls isInstallDay and discards the result, so this has no effect beyond reading the cache.
     */
    public static void checkInstall() {
        isInstallDay();
    }

    /**
     * trackTask ignores null or empty names, so with nothing pending this call only clears the
     * field.
     */
    public static void flushPendingTask() {
        trackTask(pendingTaskName);
        pendingTaskName = null;
    }

    /**
     * 追加当前事件
     */
    public static void appendPendingEvent(String append) {
        // The text is appended only while an event is pending, so text appended before
        // setPendingEvent is dropped; e.g. pending "Pay" with "_vip" becomes "Pay_vip".
        if (!TextUtils.isEmpty(pendingEventName)) {
            pendingEventName = pendingEventName + append;
        }
    }

    /**
     * replace treats part as literal text, so characters like "." or "(" are matched as themselves
     * rather than as patterns.
     */
    public static void removePendingEventPart(String part) {
        // Removes every occurrence, not just the first; e.g. "A_x_x" with "_x" becomes "A".
        if (!TextUtils.isEmpty(pendingEventName)) {
            pendingEventName = pendingEventName.replace(part, "");
        }
    }


    /**
     * 设置当前事件，用于记录点击导出时的项，如果点击的按钮要导出特定项，记在某一项中
     */
    public static void setPendingEvent(String hd_name) {
        pendingEventName = hd_name;
        // Resets the subitem so a value left by an earlier setPendingEventWithSubItem is not sent
        // with this event.
        pendingSubItem = null;
    }

    public static void setPendingEventWithSubItem(String hd_name, String hd_subitem) {
        pendingEventName = hd_name;
        pendingSubItem = hd_subitem;
    }

    /**
     * 取得准备好的事件，并导出到sensorExport,并清除pendingEventName
     */
    public static String flushPendingEvent() {

        // Returning null lets the caller tell that nothing was pending and nothing was sent.
        if (TextUtils.isEmpty(pendingEventName)) {
            return null;
        }

        String name = pendingEventName;

        String subItem = pendingSubItem;
        // The state is cleared before sending, so a pending event is used at most once, even if
        // tracking throws.
        pendingEventName = null;
        pendingSubItem = null;
        try {
            HdCashier hdCashier = new HdCashier();
            hdCashier.setHd_name(name);
            // The subitem is set on the bean only when one was supplied with the event.
            if (subItem != null) {
                hdCashier.setHd_subitem(subItem);
            }
            TrackingHub.getInstance().trackCashier(hdCashier, new EventPropertyStore());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return name;
    }

    /**
     * Sends a cashier event at once under the given name, without reading or changing the pending
     * event state.
     */
    public static String trackCashierName(String name) {
        try {
            HdCashier hdCashier = new HdCashier();
            hdCashier.setHd_name(name);
            TrackingHub.getInstance().trackCashier(hdCashier, new EventPropertyStore());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    public static void trackTaskEvent(String event_area, String event) {

        // Only the event name is checked; event_area is passed through as given, including null or
        // empty.
        if (TextUtils.isEmpty(event)) {
            return;
        }
        Log.e("sc_event", "神策onEvent() called with: hd_aname = [" + event_area + "], taskName = [" + event + "]");
        try {
            // Passes -1 as the duration, whereas trackTaskEnd passes the measured time in seconds.
            TrackingHub.getInstance().trackTaskWithExtra(event_area, event, -1f, HdTaskResult.Success, new EventPropertyStore());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Forwarding happens only when a listener exists and EventIdMap returns a non-empty id;
        // names without a mapping reach TrackingHub only.
        if (channelListener != null) {
            String taskName = EventIdMap.getEventId(event);
            if (TextUtils.isEmpty(taskName)) {
                return;
            }
            Log.e("sc_event", "华为onEvent() called with: taskName = [" + taskName + "]");
            channelListener.onEvent(taskName, null);
        }
    }

    /**
     * Same as trackTaskEvent with an empty area. flushPendingTask, flushDelayedTasks,
     * trackPermission and trackTaskIfFirstUse all send through here.
     */
    public static void trackTask(String taskName) {

        if (TextUtils.isEmpty(taskName)) {
            return;
        }
        Log.e("sc_event", "神策onEvent() called with: taskName = [" + taskName + "]");
        try {
            TrackingHub.getInstance().trackTaskWithExtra("", taskName, -1f, HdTaskResult.Success, new EventPropertyStore());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (channelListener != null) {
            String event = EventIdMap.getEventId(taskName);
            if (TextUtils.isEmpty(event)) {
                return;
            }
            Log.e("sc_event", "华为onEvent() called with: taskName = [" + event + "]");
            channelListener.onEvent(event, null);
        }
    }

    /**
     * Sends event now and keeps pendingName for a later flushPendingTask, replacing any name still
     * pending.
     */
    public static void trackTaskAndSetPending(String event, String pendingName) {
        trackTask(event);
        pendingTaskName = pendingName;
    }

    /**
     * Maps area, module and name onto the bean's aname, title and name fields, with the click type
     * fixed to Button.
     */
    public static void trackButtonClick(String area, String module, String name) {

        try {
            HdClick hdClick = new HdClick();
            hdClick.setHd_aname(area);
            hdClick.setHd_title(module);
            hdClick.setHd_name(name);
            hdClick.setHd_click_type(HdClickType.Button);
            TrackingHub.getInstance().trackClick(hdClick, new EventPropertyStore());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Like trackButtonClick, plus the tab index and tab name; sub is stored as hd_module.
     */
    public static void trackTabClick(String area, String module, String sub, int tabIndex,String tabName, String name) {

        try {
            HdClick hdClick = new HdClick();
            hdClick.setHd_aname(area);
            hdClick.setHd_title(module);
            hdClick.setHd_tab_index(tabIndex);
            hdClick.setHd_tab_name(tabName);
            hdClick.setHd_name(name);
            hdClick.setHd_module(sub);
            hdClick.setHd_click_type(HdClickType.Button);
            TrackingHub.getInstance().trackClick(hdClick, new EventPropertyStore());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跟踪任务耗时
     */
    public static void trackTaskEnd(String task_name, HdTaskResult result) {

        if (TextUtils.isEmpty(task_name)) {
            return;
        }

        // Without a matching markTaskStart nothing is sent, so an end call for an unstarted task
        // is a no-op.
        if (!taskStartTimes.containsKey(task_name)) {
            return;
        }

        long start = taskStartTimes.get(task_name);
        // The entry is removed, so a second trackTaskEnd for the same name sends nothing until
        // markTaskStart is called again.
        taskStartTimes.remove(task_name);

        // Converts milliseconds to seconds; e.g. a start at 1000 ms and an end at 3500 ms give
        // 2.5.
        float loadingDuration = (System.currentTimeMillis() - start) / 1000f;
        long loadTime = System.currentTimeMillis();
        try {
            TrackingHub.getInstance().trackTaskWithExtra("", task_name, loadingDuration, result, new EventPropertyStore());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 以预先指定好的耗时跟踪任务
     */
    public static void trackTaskWithDuration(String taskName, HdTaskResult result, float duration) {
        // The duration is sent as given; no start time is read or removed.
        if (TextUtils.isEmpty(taskName)) return;
        try {
            TrackingHub.getInstance().trackTaskWithExtra("", taskName, duration, result, new EventPropertyStore());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 以预先指定好的耗时跟踪应用启动时间
     */
    public static void trackAppStartTime(float duration) {
        try {
            // Always reported under this one fixed task name with a Success result.
            TrackingHub.getInstance().trackTaskWithExtra("", "应用程序启动时间", duration, HdTaskResult.Success, new EventPropertyStore());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置当前时刻为某任务开始时刻，不可嵌套设置同名的任务！
     */
    public static void markTaskStart(String task) {
        if (TextUtils.isEmpty(task)) return;
        // put overwrites an earlier start for the same name, so a nested start of the same task
        // discards the outer timing.
        taskStartTimes.put(task, System.currentTimeMillis());
    }


    public static void init(Application app, boolean debug, TrackingCallback channelCallback) {
        // The listener is stored before the try block, so forwarding works even if SDK setup
        // throws.
        channelListener = channelCallback;
        // Debug builds get an empty server URL.
        String sa_serverUrl = debug ? "" : "https://tj.analytics.example/sa?project=app_project";
        try {
            {
                TrackingHub.init(app, debug, sa_serverUrl);
                TrackingHub.getInstance().setDebug(true);
                TrackingHub.getInstance().initSdk(app, new EventPropertyStore());
                // When the fetcher delivers an OAID, it is registered with TrackingHub and cached
                // under CacheStore.KEY_OAID; failures there are caught inside the callback.
                OaidFetcher fetcher = new OaidFetcher(new OaidFetcher.IOaidCallback() {
                    @Override
                    public void call(String oaid) {
                        Log.d("oaid_debug", "init: " + oaid);
                        try {
                            TrackingHub.getInstance().registerOaid(oaid);
                            CacheStore.putString(app, CacheStore.KEY_OAID, oaid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                fetcher.fetch(app);
                Log.d("oaid_debug", "init: ");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("oaid_debug", "init: ", e);
        }
    }

    /**
     * 检测是否是用户首次使用，若是第一次使用，本方法返回true
     */
    public static boolean isFirstUse() {
        // Defaults to 0 when nothing is stored; stored values of 0 or 1 count as first use, and 2
        // or more do not.
        int firstUse = CacheStore.getInt("firstUse", 0);
        return firstUse <= 1;
    }

    /**
     * 登录跟踪，并设置推送id
     */
    public static void trackLogin(SensorsUserProfile user, HdLoginType loginType, String user_id, @Nullable String userName,
                                  HdLoginResult loginResult, @Nullable EventPropertyStore eventProperties, String push_id) {
        try {
            // A null property store is replaced with an empty one; the push id is set only if
            // trackLogin returns without throwing.
            TrackingHub.getInstance().trackLogin(user, loginType, user_id, userName, loginResult, eventProperties == null ? new EventPropertyStore() : eventProperties);
            setPushId(push_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * push通知到达
     */
    public static void trackNotification(Map<String, Object> map) {

        try {
            TrackingHub.getInstance().trackNotification(buildNotification(map), new EventPropertyStore());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拼接通知实体
     */
    public static SensorNotification buildNotification(Map<String, Object> map) {
        // Missing keys leave the matching field null; a value that is not a String throws
        // ClassCastException, which trackNotification catches but direct callers do not.
        SensorNotification n = new SensorNotification();
        String sf_msg_title = (String) map.get("msg_title");
        n.setSf_msg_title(sf_msg_title);
        String sf_msg_content = (String) map.get("msg_content");
        n.setSf_msg_content(sf_msg_content);
        String sf_plan_id = (String) map.get("plan_id");
        n.setSf_plan_id(sf_plan_id);
        String sf_plan_type = (String) map.get("plan_type");
        n.setSf_plan_type(sf_plan_type);
        return n;
    }

    /**
     * 订单生成跟踪
     */
    public static void trackOrder(HdOrder order, EventPropertyStore eventProperties) {
        try {
            // A null property store is replaced with an empty one before the order is sent.
            EventPropertyStore eventPropertyStore = eventProperties == null ? new EventPropertyStore() : eventProperties;
            TrackingHub.getInstance().trackOrder(order, eventPropertyStore);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付行为结果
     */
    public static void trackPayment(String order_id, String paid_channel, float paid_amount, String suitId, boolean result, EventPropertyStore eventProperties, String paidPageName) {
        // Only the exact string "zfb" maps to Alipay; every other value, including null, is
        // reported as WeChatPay.
        HdPaidPlatform platform = TextUtils.equals("zfb", paid_channel) ? HdPaidPlatform.Alipay : HdPaidPlatform.WeChatPay;
        HdPayment payment = new HdPayment();
        payment.setHd_order_id(order_id);
        payment.setHd_currency(HdCurrency.CNY);
        payment.setHd_paid_platform(platform);
        payment.setHd_paid_amount(paid_amount);
        // A null page name is sent as an empty string.
        payment.setHd_cashier_name(paidPageName == null ? "" : paidPageName);
        payment.setHd_result(result ? HdPaymentResult.Success : HdPaymentResult.Fail);
        payment.setHd_suit_id(suitId);
        try {
            // eventProperties is passed through unchanged.
            TrackingHub.getInstance().trackPayment(payment, eventProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跟踪订阅计划
     */
    public static void trackSubscription(String plan_id, String plan_name, String plan_process_id,
                                         String plan_entity_type, HdSubsResult plan_result,
                                         Long plan_notification_timestamp) {
        try {
            // The notify platform is fixed to Huawei for every subscription event.
            TrackingHub.getInstance().trackNotifyPlatform(HdNotifyPlatform.Huawei, plan_id, plan_name, plan_process_id,
                    plan_entity_type, plan_result, plan_notification_timestamp, new EventPropertyStore());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将给定的延时任务记录下来(按照当前指定顺序)，用于之后触发上报
     */
    public static void setDelayedTasks(String... taskName) {

        // Clearing first makes each call replace the queue; a null array leaves it empty and empty
        // names are skipped, e.g. ("a", "", "b") queues [a, b].
        delayedTaskNames.clear();
        if (taskName == null) {
            return;
        }
        for (String task : taskName) {
            if (!TextUtils.isEmpty(task)) {
                delayedTaskNames.add(task);
            }
        }
    }

    public static void clearDelayedTasks() {
        delayedTaskNames.clear();
    }

    public static void setDelayedClicks(HdClick... clicks) {
        // Replaces the queue with the given clicks in order; a null array leaves it empty.
        delayedClicks.clear();
        if (clicks == null) return;
        delayedClicks.addAll(Arrays.asList(clicks));
    }

    public static void clearDelayedClicks() {
        delayedClicks.clear();
    }

    /**
     * True only when today's formatted date equals the string stored under "install"; false when
     * nothing is stored.
     */
    public static boolean isInstallDay() {
        long ts = System.currentTimeMillis();
        String cDate = formatDate(ts);
        String oDate = CacheStore.getString("install");
        return TextUtils.equals(cDate, oDate);
    }

    public static String formatDate(long ts) {
        return dateFormat.format(ts);
    }

    public static void setPushId(String push_id) {
        // Registers the push id on the analytics user profile under the key "aurora_pushid".
        SensorsDataAPI.sharedInstance().profilePushId("aurora_pushid", push_id);
    }

    public static void trackPermissions(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return;
        }
        // Each permission is tracked on its own; names not listed in trackPermission produce no
        // event.
        for (String p : permissions) {
            trackPermission(p);
        }
    }

    public static void trackPermission(String permission) {
        if (TextUtils.isEmpty(permission)) {
            return;
        }
        // Each listed permission maps to one fixed task name; any other permission falls through
        // with nothing sent.
        switch (permission) {
            case "android.permission.CAMERA":
                trackTask("权限_拍照");
                break;
            case "android.permission.ACCOUNT_MANAGER":
                trackTask("权限_账户管理");
                break;
            case "android.permission.BLUETOOTH":
                trackTask("权限_蓝牙");
                break;
            case "android.permission.MODIFY_AUDIO_SETTINGS":
                trackTask("权限_修改音频设置");
                break;
            case "android.permission.READ_PHONE_STATE":
                trackTask("权限_读取手机状态");
                break;
            case "android.permission.REQUEST_INSTALL_PACKAGES":
                trackTask("权限_应用安装");
                break;
            case "android.permission.RECORD_AUDIO":
                trackTask("权限_音频录制");
                break;
            case "android.permission.SYSTEM_ALERT_WINDOW":
                trackTask("权限_全局弹出对话框");
                break;
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                trackTask("权限_外部存储写");
                break;
            case "android.permission.READ_EXTERNAL_STORAGE":
                trackTask("权限_外部存储读");
                break;
        }
    }

    public static void trackView(String area, String name, String title, String position) {

        HdView view = new HdView();
        view.setHd_aname(area);
        view.setHd_name(name);
        view.setHd_title(title);
        view.setHd_position(position);
        // Any exception here is dropped without being logged, unlike the other track methods.
        try {
            TrackingHub.getInstance().trackView(view, new EventPropertyStore());
        } catch (Exception e) {

        }
    }

    public static void trackTaskIfFirstUse(String eventName) {
        // Sends the task only while isFirstUse reports a stored count of 0 or 1.
        if (isFirstUse()) {
            trackTask(eventName);
        }
    }

    public static void flushDelayedClicks() {
        // Sends in queue order, then empties the queue; an empty queue is left untouched.
        if (delayedClicks != null && !delayedClicks.isEmpty()) {
            for (HdClick click : delayedClicks) {
                trackClick(click);
            }
            clearDelayedClicks();
        }
    }

    public static void flushDelayedTasks() {
        if (delayedTaskNames == null || delayedTaskNames.isEmpty()) {
            return;
        }
        // Each queued name goes through trackTask, so it is also forwarded to the channel listener
        // when mapped; the queue is cleared after the loop.
        for (String taskName : delayedTaskNames) {
            Log.d("SCUTILS", "trackDelayTaskExport: " + taskName);
            SensorsTracker.trackTask(taskName);
        }
        clearDelayedTasks();
    }

    public static void trackChannel() {
        try {
            // Sent as an activation event with the fixed name "HD_CHANNEL".
            TrackingHub.getInstance().trackActivation("HD_CHANNEL", new EventPropertyStore());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Common send path for single clicks, also used by flushDelayedClicks for queued ones.
     */
    public static void trackClick(HdClick action) {
        try {
            TrackingHub.getInstance().trackClick(action, new EventPropertyStore());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Declares the tracking entry point: SDK setup from an Application and an EventPropertyStore, a
 * debug switch, access to a SensorsLogger, and one method per predefined event. Most event methods
 * pair an event-specific bean with an EventPropertyStore argument. Every method except setDebug
 * and getLogger is declared to throw Exception, so callers must handle a failure for each event
 * they send.
 */
package app.sensors;

import android.app.Application;

import com.solnero.sensors.bean.HdCashier;
import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdEventRefund;
import com.solnero.sensors.bean.HdEventRenew;
import com.solnero.sensors.bean.HdEventUnsubs;
import com.solnero.sensors.bean.HdFile;
import com.solnero.sensors.bean.HdLoginResult;
import com.solnero.sensors.bean.HdLoginType;
import com.solnero.sensors.bean.HdNotifyPlatform;
import com.solnero.sensors.bean.HdOrder;
import com.solnero.sensors.bean.HdPayment;
import com.solnero.sensors.bean.HdShare;
import com.solnero.sensors.bean.HdSubsResult;
import com.solnero.sensors.bean.HdTaskResult;
import com.solnero.sensors.bean.HdView;
import com.solnero.sensors.bean.SensorNotification;
import com.solnero.sensors.bean.SensorsUserProfile;

import solnero.event.callback.ResultCallback;
import solnero.event.model.EventPropertyStore;

/**
 * <pre>
 *       desc   : 神策数据追踪入口
 * </pre>
 */
public interface SensorsTracker {

    //初始化

    void initSdk(Application application, EventPropertyStore eventPropertyStore) throws Exception;

    //设置调试日志的开关

    void setDebug(boolean isLog);

    //////////////////////////////////////////////日志/////////////////////////////////////////////////////

    SensorsLogger getLogger();

    //////////////////////////////////////////////预定义事件/////////////////////////////////////////////////////

    /**
     * 用户浏览事件
     *
     * @param eventValue
     * @param arrayProperty
     * @throws Exception
     */
    void trackView(HdView eventValue, EventPropertyStore arrayProperty) throws Exception;

    /**
     * 功能性点击事件
     *
     * @param eventValue
     * @param arrayProperty
     * @throws Exception
     */
    void trackClick(HdClick eventValue, EventPropertyStore arrayProperty) throws Exception;

    //////////////////////////////////////////////预定义事件：订阅事件/////////////////////////////////////////////////////

    //用户退订/续订/退款

    void trackUnsubscribe(HdEventUnsubs eventValue, EventPropertyStore arrayProperty) throws Exception;

    /**
     * Same shape as trackUnsubscribe and trackRefund; only the bean type differs, so the compiler
     * keeps the three subscription outcomes apart.
     */
    void trackRenew(HdEventRenew eventValue, EventPropertyStore arrayProperty) throws Exception;

    void trackRefund(HdEventRefund eventValue, EventPropertyStore arrayProperty) throws Exception;

    //////////////////////////////////////////////预定义事件：用户行为/////////////////////////////////////////////////////

    void trackShare(HdShare eventValue, EventPropertyStore arrayProperty) throws Exception;

    /**
     * Cashier, order, payment and file events each take their own bean type, so one kind of event
     * cannot be passed where another is expected.
     */
    void trackCashier(HdCashier eventValue, EventPropertyStore arrayProperty) throws Exception;

    void trackOrder(HdOrder eventValue, EventPropertyStore arrayProperty) throws Exception;

    void trackPayment(HdPayment eventValue, EventPropertyStore arrayProperty) throws Exception;

    void trackFile(HdFile eventValue, EventPropertyStore arrayProperty) throws Exception;

    //////////////////////////////////////////////预定义事件：通知与登录/////////////////////////////////////////////////////

    @Deprecated
    void trackNotifyPlatform(HdNotifyPlatform notify, String notifyComponent, String notifyServerNode,
                             String notifySessionId, String notifyReqTime, HdSubsResult oldResult, Long notifyType,
                             EventPropertyStore arrayProperty) throws Exception;

    /**
     * Takes one SensorNotification bean, while the deprecated trackNotifyPlatform above spreads
     * the notification data over separate parameters, including a boxed Long type that can be
     * null.
     */
    void trackNotification(SensorNotification eventValue, EventPropertyStore arrayProperty) throws Exception;

    /**
     * A login report takes the user profile, login type, login code, account and result together
     * in one call.
     */
    void trackLogin(SensorsUserProfile sensorsUserProfile, HdLoginType hdLoginType, String loginCode,
                    String account, HdLoginResult hdLoginResult, EventPropertyStore arrayProperty) throws Exception;

    //下面是动态事件调用，非固定类
    void registerOaid(String oaid) throws Exception;

    /**
     * The elapsed time is a float whose unit this signature does not fix; the outcome comes as an
     * HdTaskResult bean.
     */
    void trackTaskScore(String taskName, float elapsed, HdTaskResult taskResult, EventPropertyStore arrayProperty) throws Exception;

    /**
     * Identifies the activation only by the channel key plus extra properties; nothing is returned
     * to the caller.
     */
    void trackActivation(String channelKey, EventPropertyStore arrayProperty) throws Exception;

    /**
     * Same inputs as trackActivation, plus a ResultCallback through which the outcome is
     * delivered.
     */
    void trackActivationWithCallback(String channelKey, ResultCallback listener, EventPropertyStore arrayProperty) throws Exception;

    /**
     * Same shape as trackTaskScore, plus the source, which is sent as hd_aname.
     */
    void trackTaskWithExtra(String source, String taskName, float elapsed, HdTaskResult hdTaskResult, EventPropertyStore arrayProperty) throws Exception;

    /**
     * Unlike trackTaskScore, this carries no HdTaskResult: the update result is an optional string.
     */
    void trackUpdate(String op, String result, float elapsed, EventPropertyStore arrayProperty) throws Exception;
}

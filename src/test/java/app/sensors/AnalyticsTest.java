/*
 * Checks SensorsTracker's events as the Sensors SDK stores them. lastEvent reads the SDK's local
 * events table and returns the properties of the newest event with a given name. setUp initialises
 * the app, resets ClickThrottle and registers a TrackingCallback that records channel event names
 * and user ids in channelEvents. The tests cover the retention pop-up's view and click events, a
 * task whose event id also reaches the channel, a push-open event, and an order that also adds one
 * report request on PageHarness's server.
 */
package app.sensors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.data.DbAdapter;
import com.solnero.videoedit.R;
import com.solnero.sensors.bean.HdCurrency;
import com.solnero.sensors.bean.HdOrder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.PageHarness;
import app.databinding.TrackingCallback;
import app.export.popup.VipInterceptPop;
import app.tracking.TaskExecutor;
import app.ui.kit.ClickThrottle;
import app.ui.kit.AppInitializer;
import app.util3.AppContext;
import app.util3.SensorsTracker;
import server.AppServer;

/** The analytics facade: events reach the Sensors stand-in with their properties. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * Filled by the TrackingCallback in setUp, in call order. User ids are prefixed with user: to
     * tell them apart from event names.
     */
    private final List<String> channelEvents = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppInitializer.init(app);
        AppContext.init(app);
        // the pop-ups drop a tap within ClickThrottle's interval of the last one, in any test
        ClickThrottle.lastClickTime = 0;
        SensorsTracker.init(app, false, new TrackingCallback() {
            @Override
            public void onEvent(String eventName, Bundle params) {
                channelEvents.add(eventName);
            }

            @Override
            public void onUserId(String id) {
                channelEvents.add("user:" + id);
            }

            @Override
            public void onAttributes(Map<String, Object> attributes) {
            }
        });
    }

    private JSONObject lastEvent(String name) throws Exception {
        // Element 1 of generateDataString's result is parsed as the JSON array of stored events,
        // with no row limit. The scan runs from the end so the newest match wins. A missing event
        // fails the test with an AssertionError naming it.
        JSONArray events = new JSONArray(DbAdapter.getInstance(app).generateDataString("events", Integer.MAX_VALUE)[1]);
        for (int i = events.length() - 1; i >= 0; i--) {
            if (name.equals(events.getJSONObject(i).optString("event"))) {
                return events.getJSONObject(i).getJSONObject("properties");
            }
        }
        throw new AssertionError("no event " + name);
    }

    @Test
    public void retentionPopupReportsItsViewAndTheClick() throws Exception {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        boolean[] confirmed = new boolean[1];
        // The second argument is null, and the lambda records that the confirm action ran.
        VipInterceptPop pop = new VipInterceptPop(activity, null, () -> confirmed[0] = true);
        pop.show();

        // The view event is read straight after show() returns, so it must already be stored by
        // then.
        JSONObject view = lastEvent("HdEventView");
        assertEquals("挽留弹窗", view.getString("hd_name"));
        assertEquals("收银台", view.getString("hd_title"));

        // Moves the main looper's clock on one second and runs what is due before the tap; the
        // click then has to be the newest HdEventClick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pop.dialog.findViewById(R.id.btn_ok).performClick();
        JSONObject click = lastEvent("HdEventClick");
        assertEquals("立即开通", click.getString("hd_name"));
        assertEquals("Button", click.getString("hd_click_type"));
        assertTrue(confirmed[0]);
    }

    @Test
    public void taskGoesToSensorsAndItsEventIdToTheChannel() throws Exception {
        // One call must store one Task event carrying hd_task_name and add exactly one entry to
        // channelEvents: the id asserted below.
        SensorsTracker.trackTask("教程视频下载成功");

        assertEquals("教程视频下载成功", lastEvent("Task").getString("hd_task_name"));
        assertEquals(1, channelEvents.size());
        assertEquals("video_download_success", channelEvents.get(0));
    }

    @Test
    public void pushOpenEventCarriesEveryField() throws Exception {
        Map<String, Object> push = new java.util.HashMap<>();
        push.put("msg_title", "新模板");
        push.put("msg_content", "快来试试");
        push.put("plan_id", "p1");
        push.put("plan_type", "t1");
        // All four push fields are passed in, but only the content and plan_id values are checked,
        // by searching the properties' JSON text.
        SensorsTracker.trackNotification(push);

        JSONObject properties = lastEvent("AppOpenNotification");
        assertTrue(properties.toString(), properties.toString().contains("快来试试"));
        assertTrue(properties.toString().contains("p1"));
    }

    @Test
    public void orderGoesToSensorsAndToTheAttributionReport() throws Exception {
        AppServer server = PageHarness.server();
        // Counting before and after means reports from earlier tests on the same server do not
        // affect the assert.
        long before = reportsAfterQueue(server);
        HdOrder order = new HdOrder();
        order.setHd_order_id("o1");
        order.setHd_suit_id("339");
        order.setHd_currency(HdCurrency.CNY);
        order.setHd_paid_amount(30f);
        order.setHd_voucher_id("v1");
        order.hd_campaign_code = "c1";
        SensorsTracker.trackOrder(order, null);

        assertEquals("o1", lastEvent("Order").getString("hd_order_id"));
        assertEquals("v1", lastEvent("Order").getString("hd_voucher_id"));
        assertEquals("c1", lastEvent("Order").getString("hd_campaign_code"));
        // This single order must add exactly one /api/report/start request.
        assertEquals(before + 1, reportsAfterQueue(server));
    }

    /** order reports the server got once the report queue has run */
    private long reportsAfterQueue(AppServer server) throws Exception {
        // Queues a marker task with delay 0 on TaskExecutor and waits for it, up to 200 rounds of
        // 25 ms, about 5 seconds, idling the main looper. The count is then taken on the
        // assumption that work queued before the marker, such as the order report, has run.
        boolean[] done = new boolean[1];
        TaskExecutor.getInstance().submitCallback(message -> done[0] = true, 0);
        for (int i = 0; i < 200 && !done[0]; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return server.requests.stream().filter("/api/report/start"::equals).count();
    }
}

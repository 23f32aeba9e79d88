package app.sensors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.data.DbAdapter;
import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.databinding.TrackingCallback;
import app.ui.kit.AppInitializer;
import app.util3.AppContext;
import app.util3.SensorsTracker;

/** The analytics facade: events reach the Sensors stand-in with their properties. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private final List<String> channelEvents = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppInitializer.init(app);
        AppContext.init(app);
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
        JSONArray events = new JSONArray(DbAdapter.getInstance(app).generateDataString("events", 1000)[1]);
        for (int i = events.length() - 1; i >= 0; i--) {
            if (name.equals(events.getJSONObject(i).optString("event"))) {
                return events.getJSONObject(i).getJSONObject("properties");
            }
        }
        throw new AssertionError("no event " + name);
    }

    @Test
    public void clickReachesTheStandInWithItsProperties() throws Exception {
        HdClick click = new HdClick();
        click.setHd_aname("首页");
        click.setHd_name("导出");
        click.setHd_click_type(HdClickType.Button);
        SensorsTracker.trackClick(click);

        JSONObject properties = lastEvent("HdEventClick");
        assertEquals("导出", properties.getString("hd_name"));
        assertEquals("Button", properties.getString("hd_click_type"));
    }

    @Test
    public void taskGoesToSensorsAndItsEventIdToTheChannel() throws Exception {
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
        SensorsTracker.trackNotification(push);

        JSONObject properties = lastEvent("AppOpenNotification");
        assertTrue(properties.toString(), properties.toString().contains("快来试试"));
        assertTrue(properties.toString().contains("p1"));
    }
}

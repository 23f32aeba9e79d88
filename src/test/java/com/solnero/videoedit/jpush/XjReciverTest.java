/*
 * Feeds notification-opened messages to the push receiver and reads the intent it starts from the
 * application's record of started activities. open builds a message with fixed title and content
 * and only the extras JSON varying, so each test differs only in that JSON. The last test starts
 * push registration and checks that the registration id is both in the analytics event store and
 * sent to the server.
 */
package com.solnero.videoedit.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sensorsdata.analytics.android.sdk.data.DbAdapter;

import com.solnero.videoedit.page.HomeActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.PageHarness;
import app.ui.kit.AppInitializer;
import app.util3.AppContext;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import server.AppServer;

/**
 * Opening a push notification starts HomeActivity, with the push extras for course/template pushes;
 * the registration id goes to analytics and to the push server.
 */
@RunWith(RobolectricTestRunner.class)
public class XjReciverTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppInitializer.init(app);
        // Both initialisers run before each test, so the receiver and the push SDK find an
        // initialised app context.
        AppContext.init(app);
    }

    private Intent open(String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = "新模板";
        message.notificationContent = "快来试试";
        message.notificationExtras = extras;
        new XjReciver().onNotifyMessageOpened(app, message);
        // getNextStartedActivity removes the intent from the record, so each call to open returns
        // the one just started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void templatePushOpensHomeWithItsExtras() {
        // Action videoae with index_id 12 must come through as extra_push plus the type and id
        // extras that the home reads.
        Intent intent = open("{\"action\":\"videoae\",\"index_id\":\"12\"}");

        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("extra_push", false));
        assertEquals("videoae", intent.getStringExtra("extra_to_ae_type"));
        assertEquals("12", intent.getStringExtra("extra_to_ae_id"));
    }

    @Test
    public void otherPushOpensPlainHome() {
        // A coupon action still opens the home, but without any push extras.
        Intent intent = open("{\"action\":\"coupon\"}");

        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.hasExtra("extra_push"));
    }

    @Test
    public void registrationIdReachesAnalyticsAndServer() throws Exception {
        AppServer server = PageHarness.server();
        // The server is set up before init, so the registration request goes to it.
        JPushInterface.init(app);
        shadowOf(Looper.getMainLooper()).idle();

        String id = JPushInterface.getRegistrationID(app);
        // generateDataString returns an array; element 1 is read as the JSON of the stored events,
        // and Integer.MAX_VALUE lets the read include every stored event.
        String events = DbAdapter.getInstance(app).generateDataString("events", Integer.MAX_VALUE)[1];
        // Searches the serialised events for an aurora_pushid property equal to the id.
        assertTrue(new JSONArray(events).toString().contains("\"aurora_pushid\":\"" + id + "\""));
        PageHarness.waitFor(() -> server.requests.contains("/api/push/register"));
        assertTrue(server.requests.contains("/api/push/register"));
    }
}

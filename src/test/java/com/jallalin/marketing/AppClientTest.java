/*
 * Calls the marketing client's promotions request against local HTTP servers and checks what its
 * callback receives. The callback offers into answers and the test polls it with a timeout, so a
 * callback that never comes ends as a null answer instead of a hung test. The second test points
 * the client at a server that only answers 503 and, in finally, stops it and calls the same setup
 * as setUp, so later tests are not sent to a stopped server.
 */
package com.jallalin.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.jallalin.marketing.core.AppClient;
import com.jallalin.marketing.model.Campaign;
import com.jallalin.marketing.model.SolneroUser;
import com.jallalin.marketing.network.HdResponse;
import com.jallalin.marketing.prefs.MarketingPrefs;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.PageHarness;
import app.net.ApiClient;
import app.ui.kit.AppInitializer;

/**
 * The marketing client against the replacement server: the request is signed (the server checks
 * X-HM-Credential) and the campaigns are parsed. The app.server setting points it at this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class AppClientTest {
    /**
     * Capacity 1: each test expects one answer, and a second offer would be refused (offer returns
     * false) rather than block the client's thread.
     */
    private final BlockingQueue<HdResponse<List<Campaign>>> answers = new ArrayBlockingQueue<>(1);

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app is initialised before the server setup, the order used by every test here.
        AppInitializer.init(app);
        PageHarness.server();
    }

    @Test
    public void signedPromotionsRequestIsParsed() throws Exception {
        // The server's reply to this user is expected to hold one campaign, 新人礼 with code 101.
        SolneroUser user = new SolneroUser();
        user.setId("1");
        user.setName("13800000003");
        AppClient.getInstance().inquirePromotions(RuntimeEnvironment.getApplication(), user, "local", answers::offer);

        // poll returns null after 20 s; the getCode call below would then throw
        // NullPointerException.
        HdResponse<List<Campaign>> answer = answers.poll(20, TimeUnit.SECONDS);
        assertEquals(1, answer.getCode());
        assertEquals(1, answer.getData().size());
        assertEquals("新人礼", answer.getData().get(0).getName());
        assertEquals(101, answer.getData().get(0).getCode());
    }

    @Test
    public void failedUtmLookupStillSendsPromotions() throws Exception {
        MarketingPrefs.getInstance(RuntimeEnvironment.getApplication()).setUtmSource("");
        HttpServer down = downServer();
        try {
            // This overload takes no channel argument, unlike the call in the first test.
            AppClient.getInstance().inquirePromotions(RuntimeEnvironment.getApplication(), new SolneroUser(), answers::offer);

            HdResponse<List<Campaign>> answer = answers.poll(5, TimeUnit.SECONDS);
            assertNotNull("the callback was never called", answer);
            // Any code other than 1 counts as a failed call; the point is that the callback still
            // runs.
            assertNotEquals(1, answer.getCode());
        } finally {
            down.stop(0);
            // Runs the setup from setUp again, so the client's address no longer points at the
            // stopped server.
            PageHarness.server();
        }
    }

    /** A server that answers every request with 503, which the client reads as a failed call. */
    private static HttpServer downServer() throws Exception {
        // Port 0 lets the system pick a free port, read back below through getAddress().getPort();
        // backlog 0 means the system default.
        HttpServer down = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        down.createContext("/", ex -> {
            // A length of -1 sends the 503 with no body.
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        down.start();
        ApiClient.setServer("http://127.0.0.1:" + down.getAddress().getPort());
        return down;
    }
}

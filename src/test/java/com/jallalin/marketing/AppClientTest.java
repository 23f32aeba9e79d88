package com.jallalin.marketing;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.jallalin.marketing.core.AppClient;
import com.jallalin.marketing.model.Campaign;
import com.jallalin.marketing.model.SolneroUser;
import com.jallalin.marketing.network.HdResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.PageHarness;
import app.ui.kit.AppInitializer;

/**
 * The marketing client against the replacement server: the request is signed (the server checks
 * X-HM-Credential) and the campaigns are parsed. The app.server setting points it at this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class AppClientTest {
    private final BlockingQueue<HdResponse<List<Campaign>>> answers = new ArrayBlockingQueue<>(1);

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppInitializer.init(app);
        PageHarness.server();
    }

    @Test
    public void signedPromotionsRequestIsParsed() throws Exception {
        SolneroUser user = new SolneroUser();
        user.setId("1");
        user.setName("13800000003");
        AppClient.getInstance().inquirePromotions(RuntimeEnvironment.getApplication(), user, "local", answers::offer);

        HdResponse<List<Campaign>> answer = answers.poll(20, TimeUnit.SECONDS);
        assertEquals(1, answer.getCode());
        assertEquals(1, answer.getData().size());
        assertEquals("新人礼", answer.getData().get(0).getName());
        assertEquals(101, answer.getData().get(0).getCode());
    }
}

/*
 * Runs the app's network calls against a local AppServer under Robolectric. setUp points ApiClient
 * at the shared server, initialises the app singletons and logs the user out, so each test begins
 * with no stored user. The tests cover four calls: a device login through UserManager.fetchUser,
 * an SMS login using the code the server reports it sent, a wrong code whose error code reaches
 * ErrorCodeUtils' text, and a paged course list read through RdHttpUtils and Gson until a short
 * page comes back.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.reflect.TypeToken;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Article;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.setting.NetDataUser;
import com.solnero.videoedit.common.data.setting.User;
import com.solnero.videoedit.utils.ErrorCodeUtils;
import com.solnero.videoedit.utils.RdHttpUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.callback.ApiObserver;
import app.ui.kit.AppInitializer;
import app.util3.AppContext;
import app.util3.UserManager;
import server.AppServer;

/** The app's network layer against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // AppServer.shared() is used instead of starting a server per test, and this class has no
        // tearDown that stops it.
        server = AppServer.shared();
        ApiClient.setServer(server.url());
        AppInitializer.init(RuntimeEnvironment.getApplication());
        AppContext.init(RuntimeEnvironment.getApplication());
        // Logging out here means the user checked in deviceLoginReachesTheStoredUser comes from
        // that test's own fetch.
        UserManager.getInstance().logout();
    }

    @Test
    public void deviceLoginReachesTheStoredUser() {
        // blockingFirst waits for the first emitted user; the asserts expect an isYoukeLogin user
        // who is not VIP and whose token is the one UserManager now holds.
        User user = UserManager.fetchUser().blockingFirst();

        assertTrue(user.isYoukeLogin());
        assertFalse(user.isVip());
        assertEquals(user.getUsertoken(), UserManager.getInstance().getUser().getUsertoken());
        assertEquals(server.url(), ApiClient.baseUrl);
    }

    @Test
    public void smsLoginWithTheSentCode() {
        // The code is sent first so the server has one to hand back through smsCode for the same
        // number, which quickLogin must then accept.
        ApiClient.getMainApi().sendSmsVerify("13800000001", "quicklogin").blockingFirst();
        NetDataUser answer = ApiClient.getMainApi().quickLogin("13800000001", server.smsCode("13800000001"), 1).blockingFirst();

        assertTrue(answer.isSuccess());
        assertEquals("13800000001", answer.getUserinfo().getBindmobile());
    }

    @Test
    public void wrongSmsCodeReachesTheErrorText() {
        // One-element arrays let the anonymous observer store results; they are read right after
        // subscribe returns, so onEnd must already have run by then.
        int[] end = new int[1];
        String[] text = new String[1];
        ApiClient.getMainApi().quickLogin("13800000002", "0000", 1).subscribe(new ApiObserver<NetDataUser>() {
            @Override
            public void onEnd(int code, String message) {
                end[0] = code;
                // The test expects code 18019 here and the text of the string resource
                // tip_error_message_code.
                text[0] = ErrorCodeUtils.getErrorMessage(code, message);
            }
        });

        assertEquals(18019, end[0]);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_error_message_code), text[0]);
    }

    @Test
    public void coursePagesStopAtTheLastPage() throws Exception {
        int pages = 0;
        int total = 0;
        List<Article> page;
        // Pages are requested from 1 upwards, 15 per page, until one holds fewer than 15 items.
        // With 20 items on the server, page 1 gives 15 and page 2 gives 5, so pages ends at 2 and
        // total at 20. If the count were a multiple of 15, the loop would stop only on a later
        // page holding fewer than 15.
        do {
            Map<String, String> args = new HashMap<>();
            args.put("category_id", "1");
            args.put("page", String.valueOf(++pages));
            args.put("page_limit", "15");
            String json = RdHttpUtils.postForm(ApiClient.materialUrl + "/api/v4/material/course", args);
            // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a list
            // of Article objects inside Data rather than plain maps.
            Data<List<Article>> data = new Gson().fromJson(json, new TypeToken<Data<List<Article>>>() {}.getType());
            page = data.getData();
            total += page.size();
        } while (page.size() == 15);

        assertEquals(2, pages);
        assertEquals(20, total);
    }
}

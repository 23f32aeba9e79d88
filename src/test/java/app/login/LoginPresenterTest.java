/*
 * Tests LoginPresenter against a local AppServer, with FakeView standing in for the login screen.
 * Before each test a new server starts, ApiClient is pointed at it with its cached instance
 * cleared, and the user is logged out, so no login state carries over; the server is stopped
 * afterwards. FakeView returns whatever account and code a test sets and counts the calls that
 * show and hide loading. waitFor polls while idling the main looper, so callbacks posted to the
 * main thread get run.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.solnero.videoedit.common.data.setting.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.net.ApiClient;
import app.util3.UserManager;
import server.AppServer;

/** Phone login: the number is checked before any request; an SMS code from the server logs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    private AppServer server;
    private FakeView view;

    @Before
    public void setUp() throws Exception {
        // A new server is started for each test, so the requests checked below belong to this test
        // only.
        server = AppServer.start(0);
        useServer(server);
        UserManager.getInstance().logout();
        view = new FakeView(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the base URL, then clears the private static field "instance" by reflection. The next
     * ApiClient use then builds a client for this URL instead of reusing one made for an earlier
     * server.
     */
    static void useServer(AppServer server) throws Exception {
        ApiClient.baseUrl = server.url();
        java.lang.reflect.Field instance = ApiClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper each round. On
     * timeout it returns without error and leaves failure to the caller's asserts.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void wrongOrEmptyNumberIsRefusedBeforeAnyRequest() throws Exception {
        LoginPresenter presenter = new LoginPresenter(view);
        // Empty, ten digits, and eleven digits starting with 12: sendSmsCode and login must both
        // refuse each of these without contacting the server.
        for (String number : new String[]{"", "1381234567", "12812345678"}) {
            view.account = number;
            view.phoneCode = "1234";
            presenter.sendSmsCode();
            presenter.login();
        }
        // Gives any request that was wrongly started time to reach the server before its log is
        // checked for emptiness.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertTrue(server.requests.isEmpty());
        // Zero show calls proves the refusal came before any loading indicator.
        assertEquals(0, view.loadingShown);
        assertFalse(UserManager.getInstance().getUser().isLogin());
    }

    @Test
    public void smsCodeFromServerLogsIn() throws Exception {
        String mobile = "13812345678";
        LoginPresenter presenter = new LoginPresenter(view);
        view.account = mobile;
        presenter.sendSmsCode();
        // Waits until the server holds a code for this number and loading has been hidden, so the
        // send request has fully finished before login.
        waitFor(() -> server.smsCode(mobile) != null && view.loadingHidden > 0);
        // The test reads back the code the server issued instead of guessing it.
        view.phoneCode = server.smsCode(mobile);
        presenter.login();
        waitFor(() -> view.loggedIn != null);

        assertNotNull(view.loggedIn);
        User user = UserManager.getInstance().getUser();
        assertTrue(user.isLogin());
        assertEquals(mobile, user.getBindmobile());
        assertFalse(user.isVip());
    }

    @Test
    public void wrongSmsCodeDoesNotLogIn() throws Exception {
        LoginPresenter presenter = new LoginPresenter(view);
        view.account = "13812345678";
        view.phoneCode = "0000";
        presenter.login();
        // A hideLoading call is the sign that the failed login request has come back.
        waitFor(() -> view.loadingHidden > 0);
        assertEquals(null, view.loggedIn);
        // At most the device's guest account remains; no phone account is signed in.
        assertFalse(UserManager.getInstance().isAccountLogin());
    }

    @Test
    public void weChatLoginReportsItIsNotAvailable() {
        LoginPresenter presenter = new LoginPresenter(view);
        // The presenter must answer false without sending anything to the server.
        assertFalse(presenter.loginWeixin());
        assertTrue(server.requests.isEmpty());
    }

    /**
     * A minimal LoginView: only the account, code, success, host activity and loading counters do
     * anything, and the other callbacks are empty.
     */
    static class FakeView implements LoginView {
        final Activity activity;
        String account = "";
        String phoneCode = "";
        User loggedIn;
        int loadingShown;
        int loadingHidden;

        FakeView(Activity activity) {
            this.activity = activity;
        }

        @Override public String getPhoneCode() { return phoneCode; }
        @Override public void showLoginButtons() { }
        @Override public String getImageCode() { return null; }
        @Override public void showImageCode(Bitmap bitmap) { }
        @Override public void setSendCodeEnabled(boolean enabled) { }
        @Override public void setSendCodeText(String format) { }
        @Override public String getAccount() { return account; }
        @Override public void onLoginSuccess(User user) { loggedIn = user; }
        @Override public void showLoadingView() { }
        @Override public void showContentView() { }
        @Override public void handlePermissions(int requestCode, List<String> perms) { }
        @Override public void handleErrorCode(int code, String prompt) { }
        @Override public void onRetry() { }
        @Override public Activity getHostActivity() { return activity; }
        @Override public void showLoading() { loadingShown++; }
        @Override public void hideLoading() { loadingHidden++; }
        @Override public void showLoadingDialog(String message) { }
        @Override public void dismissLoadingDialog(String message) { }
        @Override public void showLoadingProgress(String message, int progress) { }
    }
}

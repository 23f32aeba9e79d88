/*
 * Drives PayUtils.payByType against a fresh AppServer and checks the result: after the order
 * request, both the stored user and a freshly fetched user are logged in but not VIP. A second
 * test calls ToastCallback.onEnd directly in its NO_TOAST and ALWAYS modes. setUp points
 * ApiClient.baseUrl at the server and nulls ApiClient's private static instance field by
 * reflection; tearDown stops the server. PageCallbackRecorder counts hideLoading and
 * dismissLoadingDialog calls, which the tests wait on and assert.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solnero.videoedit.common.data.pay.PayPackParam;
import com.solnero.videoedit.common.data.setting.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.net.ApiClient;
import app.net.callback.ToastCallback;
import app.util3.UserManager;
import server.AppServer;
import solnero.event.model.EventPropertyStore;

/** Paying for a VIP plan ends unpaid here: the order is refused and the user stays non-VIP. */
@RunWith(RobolectricTestRunner.class)
public class PayUtilsTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own server, and tearDown stops it again.
        server = AppServer.start(0);
        ApiClient.baseUrl = server.url();
        // The field is private, so it is reached by reflection. set(null, null) works only because
        // the field is static. A renamed field makes getDeclaredField throw NoSuchFieldException
        // and fails setUp.
        java.lang.reflect.Field instance = ApiClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        UserManager.getInstance().logout();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 500 rounds of 10 ms, about 5 seconds, and idles the main looper each round so
     * callbacks posted to it run. It returns quietly on timeout, leaving the following asserts to
     * fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void afterPayTheUserIsStillNotVip() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageCallbackRecorder page = new PageCallbackRecorder(activity);

        // The request ends off the test thread, so the test treats the page's loading being hidden
        // as the sign that the pay call has finished.
        PayUtils.payByType(PayUtils.PAY_TYPE_ALIPAY, new PayPackParam(38f, 339, 479, PayPackParam.PARM_TYPE_1),
                page, new EventPropertyStore());
        waitFor(() -> page.loadingHidden > 0);

        // server.requests records the served paths; the order path must be among them even though
        // the user ends up not VIP.
        assertTrue(server.requests.contains("/api/pay/order"));
        User user = UserManager.getInstance().getUser();
        assertTrue(user.isLogin());
        assertFalse(user.isVip());
        // A fresh fetch is checked as well, not only the user held in UserManager's memory.
        assertFalse(UserManager.fetchUser().blockingFirst().isVip());
    }

    /** A NO_TOAST request ends with the loading hidden and no toast; an ALWAYS one toasts its result. */
    @Test
    public void noToastModeHidesAndAlwaysModeToasts() {
        PageCallbackRecorder page = new PageCallbackRecorder(Robolectric.buildActivity(Activity.class).setup().get());
        // onEnd is called directly with a code and message. NO_TOAST must hide the loading once
        // and never call dismissLoadingDialog; ALWAYS must then call it once.
        new ToastCallback<String>(page, ToastCallback.TYPE_NO_TOAST).onEnd(10000, "ok");
        assertEquals(1, page.loadingHidden);
        assertEquals(0, page.toasts);
        new ToastCallback<String>(page, ToastCallback.TYPE_ALWAYS).onEnd(10000, "ok");
        assertEquals(1, page.toasts);
    }

    /**
     * Records only two callbacks: hideLoading counts into loadingHidden, and dismissLoadingDialog
     * counts into toasts, which the tests read as a toast shown. Every other PageCallback method
     * does nothing, and getHostActivity returns the activity given.
     */
    static class PageCallbackRecorder implements app.callback.PageCallback {
        final Activity activity;
        int loadingHidden;
        int toasts;

        PageCallbackRecorder(Activity activity) {
            this.activity = activity;
        }

        @Override public void showLoadingView() { }
        @Override public void showContentView() { }
        @Override public void handlePermissions(int requestCode, java.util.List<String> perms) { }
        @Override public void handleErrorCode(int code, String prompt) { }
        @Override public void onRetry() { }
        @Override public Activity getHostActivity() { return activity; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { loadingHidden++; }
        @Override public void showLoadingDialog(String message) { }
        @Override public void dismissLoadingDialog(String message) { toasts++; }
        @Override public void showLoadingProgress(String message, int progress) { }
    }
}

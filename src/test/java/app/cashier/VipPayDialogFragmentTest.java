package app.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.solnero.videoedit.common.base.CommonDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.PageHarness;
import app.net.ApiClient;
import app.pay.PayEvent;
import app.permission.model.AppRouter;
import app.rxbus.RxBus;
import app.util3.UserManager;
import server.AppServer;

/** The VIP page: its pay button sends the order, the payment comes back unpaid, and the user stays non-VIP. */
@RunWith(RobolectricTestRunner.class)
public class VipPayDialogFragmentTest {

    @Test
    public void payingEndsUnpaid() throws Exception {
        PageHarness.init();
        AppServer server = PageHarness.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        UserManager.getInstance().setUser(ApiClient.getMainApi().loginByDevice(1, "vip-test", "andriod").blockingFirst().getUserinfo());
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openVip(launcher);
        Intent intent = PageHarness.nextStarted(launcher);
        assertEquals("/dialog/vip", intent.getStringExtra("KEY_FRAGMENT_NAME"));
        CommonDialogActivity host = Robolectric.buildActivity(CommonDialogActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        VipPayDialogFragment page = (VipPayDialogFragment) host.getCurrentFragment();

        PayEvent[] result = {null};
        RxBus.getDefault().register(PayEvent.class, e -> result[0] = e);
        // The user picks Alipay in the plan panel, then taps the page's pay button.
        PageHarness.tap(page.getView().findViewById(com.solnero.videoedit.R.id.layout_ali_pay));
        PageHarness.tap(page.getView().findViewById(com.solnero.videoedit.R.id.btn_pay));
        PageHarness.waitFor(() -> server.requests.contains("/api/pay/order"));
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The order is refused, so no successful payment is ever reported.
        assertTrue(result[0] == null || !result[0].isSuccess());
        assertTrue(server.requests.contains("/api/pay/order"));
        assertFalse(UserManager.getInstance().getUser().isVip());
        assertNotEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }
}

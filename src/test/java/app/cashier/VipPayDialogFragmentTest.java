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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.PageHarness;
import app.home2.VipDayUtils;
import app.net.ApiClient;
import app.pay.PayEvent;
import app.permission.model.AppRouter;
import app.rxbus.RxBus;
import app.ui.kit.CacheStore;
import app.util3.UserManager;
import server.AppServer;

/** The VIP page: its pay button sends the order, the answer is unpaid and shown, and the user stays non-VIP. */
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
        CacheStore.remove("VipDay");
        ActivityController<CommonDialogActivity> controller = Robolectric.buildActivity(CommonDialogActivity.class, intent).setup().visible();
        CommonDialogActivity host = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        VipPayDialogFragment page = (VipPayDialogFragment) host.getCurrentFragment();
        // The plan page starts today's VIP-day hour; leaving it keeps the seconds for the cashier.
        assertTrue(VipDayUtils.hasActiveVipDay());

        PayEvent[] result = {null};
        RxBus.getDefault().register(PayEvent.class, e -> result[0] = e);
        // The user picks Alipay in the plan panel, then taps the page's pay button.
        PageHarness.tap(page.getView().findViewById(com.solnero.videoedit.R.id.layout_ali_pay));
        PageHarness.tap(page.getView().findViewById(com.solnero.videoedit.R.id.btn_pay));
        // The order is answered unpaid, and the page shows the server's message.
        PageHarness.waitFor(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());

        // The order is refused, so no successful payment is ever reported.
        assertTrue(result[0] == null || !result[0].isSuccess());
        assertTrue(server.requests.contains("/api/pay/order"));
        assertFalse(UserManager.getInstance().getUser().isVip());
        assertNotEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        controller.pause();
        assertEquals(VipDayUtils.VIP_DAY_SECONDS, CacheStore.getInt("VipDay_cashier", 0), 5);
    }
}

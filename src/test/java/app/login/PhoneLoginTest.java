package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.solnero.videoedit.R;
import com.solnero.videoedit.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.PageHarness;
import app.callback.BaseFragment;
import app.permission.model.AppRouter;
import app.permission.model.RouteNavigator;
import app.settings.account.SettingMenuFragment;
import app.util3.UserManager;
import server.AppServer;

/**
 * Login guide, phone row, then the phone page: "get code" sends the SMS, "login" logs in with it;
 * settings then offers the account deletion.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    @Test
    public void guidePhoneRowSendsCodeAndLogsIn() throws Exception {
        PageHarness.init();
        AppServer server = PageHarness.server();
        UserManager.getInstance().logout();
        // This test's device: its guest account stays bound to the phone on the shared server.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "phone-login");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.showWithListener(launcher, null);
        BaseFragment guide = PageHarness.page(PageHarness.nextStarted(launcher));

        PageHarness.tap(guide.getView().findViewById(R.id.phone_number_login));
        Intent next = PageHarness.nextStarted(guide.getActivity());
        assertEquals("/fragment/login", next.getStringExtra("KEY_FRAGMENT_NAME"));
        LoginFragment page = PageHarness.page(next);
        String mobile = "13912345678";
        ((EditText) page.getView().findViewById(R.id.phoneEditor)).setText(mobile);
        PageHarness.tap(page.getView().findViewById(R.id.verCodeText));
        PageHarness.waitFor(() -> server.smsCode(mobile) != null);
        ((EditText) page.getView().findViewById(R.id.picVerCode)).setText(server.smsCode(mobile));
        assertTrue(page.getView().findViewById(R.id.btnLogin).isEnabled());
        PageHarness.tap(page.getView().findViewById(R.id.btnLogin));
        PageHarness.waitFor(() -> page.getActivity().isFinishing());

        // The device's guest account, created on the way, is bound to the phone number.
        assertTrue(server.requests.contains("/api/user/bind-virtual"));
        assertEquals(mobile, UserManager.getInstance().getUser().getBindmobile());
        assertFalse(UserManager.getInstance().getUser().isVip());
        assertEquals(6005, shadowOf(page.getActivity()).getResultCode());

        // Bound to a phone, the account is no longer a guest: settings offers the account deletion.
        AppRouter.openSetting450(launcher);
        SettingMenuFragment settings = PageHarness.page(PageHarness.nextStarted(launcher));
        assertEquals("注销账号", settings.titleBar.getRightImageTextView().getTextView().getText().toString());
    }

    /** The guide's WeChat row, then WeChat's reply: the device's guest account becomes the WeChat account. */
    @Test
    public void guideWeChatReplyLogsInWithWeChat() throws Exception {
        PageHarness.init();
        AppServer server = PageHarness.server();
        UserManager.getInstance().logout();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "wechat-login");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.showWithListener(launcher, null);
        BaseFragment guide = PageHarness.page(PageHarness.nextStarted(launcher));
        PageHarness.tap(guide.getView().findViewById(R.id.weixin_login));

        // WeChat answers the auth request through the app's entry activity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        PageHarness.waitFor(() -> guide.getActivity().isFinishing());
        assertTrue(guide.getActivity().isFinishing());

        assertTrue(server.requests.contains("/api/user/bind-third"));
        assertFalse(UserManager.getInstance().getUser().isYouke());
        AppRouter.openSetting450(launcher);
        SettingMenuFragment settings = PageHarness.page(PageHarness.nextStarted(launcher));
        assertEquals("注销账号", settings.titleBar.getRightImageTextView().getTextView().getText().toString());
    }

    /** A whole number pasted into the empty phone field is grouped 3-4-4, the cursor after its last digit. */
    @Test
    public void pastedNumberLeavesTheCursorAtTheEnd() throws Exception {
        PageHarness.init();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.createPostcard("/fragment/login").navigation(launcher);
        LoginFragment page = PageHarness.page(PageHarness.nextStarted(launcher));
        EditText phone = page.getView().findViewById(R.id.phoneEditor);
        phone.getText().insert(phone.getSelectionStart(), "13912345678");
        assertEquals("139 1234 5678", phone.getText().toString());
        assertEquals(13, phone.getSelectionStart());
    }
}

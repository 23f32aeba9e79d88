/*
 * Drives the home page through its launch-time popups under Robolectric. Each test first sets
 * whatever decides those popups: the stored consent flag, the signed-in user, or the channel in
 * the manifest meta-data. Only then is HomeActivity built, and a second page is built whenever a
 * new setting has to be seen. The first test follows consent, benefits, discount and the VIP page
 * in that order. The second sets one guest user, changes it and sets it again. The third builds
 * the page twice and counts the server's requests. Each step reads the newest shown dialog, or the
 * next page intent the harness reports.
 */
package com.solnero.videoedit.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.setting.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.PageHarness;
import app.export.popup.PrivacyPolicyHelper;
import app.ui.kit.CacheStore;
import app.util3.UserManager;
import rectification.policy.PolicyDialogFragment;
import server.AppServer;

/**
 * A first launch asks for the privacy consent; once agreed, a user without VIP sees the VIP
 * benefits, and closing them shows the campaign discount, whose button opens the VIP page; a guest
 * holding VIP, or a Huawei account without a phone, is asked to bind a login instead; an install from the Kuaishou channel reports its
 * activation once.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchPopupsTest {

    @Test
    public void consentThenBenefitsThenDiscount() throws Exception {
        PageHarness.init();
        // Clears any user an earlier test in the same run left behind, so this launch starts
        // signed out.
        UserManager.getInstance().logout();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Precondition for the scan below: if consent were already stored and no
        // PolicyDialogFragment were found, consent would stay null and the tap would throw a
        // NullPointerException.
        assertTrue(PrivacyPolicyHelper.needsPrivacyPrompt());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PolicyDialogFragment consent = null;
        // Scans every fragment of the page; if more than one consent fragment were present, the
        // last one found would be used.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PolicyDialogFragment) {
                consent = (PolicyDialogFragment) f;
            }
        }
        PageHarness.tap(consent.getView().findViewById(com.hd.rectificationlib.R.id.agreenView));
        // The prompt is no longer needed after the tap, which shows that agreeing stored the
        // consent rather than only closing the dialog.
        assertFalse(PrivacyPolicyHelper.needsPrivacyPrompt());

        // The newest dialog once consent is given is the benefits dialog.
        Dialog benefits = ShadowDialog.getLatestDialog();
        assertTrue(benefits.isShowing());
        PageHarness.tap(benefits.findViewById(R.id.btn_close));
        // The discount dialog is recognised by its to_vip button, which the wait polls for because
        // it is shown only after the close has been handled.
        PageHarness.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.to_vip) != null);
        Dialog discount = ShadowDialog.getLatestDialog();
        assertFalse(benefits.isShowing());
        assertTrue(discount.isShowing());
        // The campaign from the marketing server sets the amount.
        assertEquals("20", ((TextView) discount.findViewById(R.id.textA_value)).getText().toString());

        PageHarness.tap(discount.findViewById(R.id.to_vip));
        Intent vip = PageHarness.nextPage(home);
        // Pages open through an intent that carries the route in KEY_FRAGMENT_NAME, so the route
        // is what tells the VIP page apart.
        assertEquals("/dialog/vip", vip.getStringExtra("KEY_FRAGMENT_NAME"));
    }
    @Test
    public void guestVipAndHuaweiAccountAreAskedToBind() throws Exception {
        PageHarness.init();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Storing consent as given skips the consent dialog, so the first dialog after launch is
        // the bind prompt.
        CacheStore.putBoolean(PrivacyPolicyHelper.privacyKey, true);
        User guest = new User();
        guest.username = "device-guest";
        guest.usertoken = "token";
        // Account type "0" together with vip set below is the guest-with-VIP case this half of the
        // test needs.
        guest.accounttype = "0";
        // Set by the test alone: the app's pay never makes a VIP.
        guest.vip = 2;
        guest.nowtime = 1;
        UserManager.getInstance().setUser(guest);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        Dialog bind = ShadowDialog.getLatestDialog();
        PageHarness.tap(bind.findViewById(R.id.btn_bind));
        Intent login = PageHarness.nextPage(home);
        assertEquals("/fragment/login", login.getStringExtra("KEY_FRAGMENT_NAME"));
        // The default false makes the check fail if the youke extra is missing, not only if it is
        // false.
        assertTrue(login.getBooleanExtra("youke", false));

        // A Huawei account without a phone is asked to log in to bind one.
        guest.accounttype = "3";
        // The same User object is changed and set again; a new HomeActivity is built because the
        // prompt is chosen when the page is created.
        UserManager.getInstance().setUser(guest);
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PageHarness.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_login));
        login = PageHarness.nextPage(again);
        // Here only the bindHw extra is checked, with the same false default as above.
        assertTrue(login.getBooleanExtra("bindHw", false));
        // Logs out so the guest does not carry over into later tests.
        UserManager.getInstance().logout();
    }
    @Test
    public void kuaishouInstallReportsItsActivationOnce() throws Exception {
        AppServer server = PageHarness.server();
        PageHarness.init();
        CacheStore.putBoolean(PrivacyPolicyHelper.privacyKey, true);
        Application app = RuntimeEnvironment.getApplication();
        // The channel is read from the application's meta-data, so it is changed on the package
        // info held by the shadow package manager.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // The meta-data bundle is null when the manifest declares none, and putString would then
        // throw.
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString("UMENG_CHANNEL", "kuaishou_1");
        // The server is shared, so requests from earlier tests are counted first and only the
        // increase is checked.
        int before = Collections.frequency(server.requests, "/api/kuaishou/once");

        Robolectric.buildActivity(HomeActivity.class).setup();
        PageHarness.waitFor(() -> Collections.frequency(server.requests, "/api/kuaishou/once") > before);
        // Waits for the cached flag, so that the second launch starts after the report is recorded
        // as done.
        PageHarness.waitFor(() -> CacheStore.getBoolean("kuaishou"));
        Robolectric.buildActivity(HomeActivity.class).setup();
        // A condition that never holds keeps the wait going for its whole span, which gives a
        // second report time to reach the server before the count.
        PageHarness.waitFor(() -> false);

        assertEquals(before + 1, Collections.frequency(server.requests, "/api/kuaishou/once"));
    }
}

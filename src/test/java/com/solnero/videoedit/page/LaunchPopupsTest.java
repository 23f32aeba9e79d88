package com.solnero.videoedit.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solnero.videoedit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.PageHarness;
import app.export.popup.PrivacyPolicyHelper;
import app.util3.UserManager;
import rectification.policy.PolicyDialogFragment;

/**
 * A first launch asks for the privacy consent; once agreed, a user without VIP sees the VIP
 * benefits, and closing them shows the campaign discount, whose button opens the VIP page.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchPopupsTest {

    @Test
    public void consentThenBenefitsThenDiscount() throws Exception {
        PageHarness.init();
        UserManager.getInstance().logout();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(PrivacyPolicyHelper.needsPrivacyPrompt());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PolicyDialogFragment consent = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PolicyDialogFragment) {
                consent = (PolicyDialogFragment) f;
            }
        }
        PageHarness.tap(consent.getView().findViewById(com.hd.rectificationlib.R.id.agreenView));
        assertFalse(PrivacyPolicyHelper.needsPrivacyPrompt());

        Dialog benefits = ShadowDialog.getLatestDialog();
        assertTrue(benefits.isShowing());
        PageHarness.tap(benefits.findViewById(R.id.btn_close));
        PageHarness.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.to_vip) != null);
        Dialog discount = ShadowDialog.getLatestDialog();
        assertFalse(benefits.isShowing());
        assertTrue(discount.isShowing());
        // The campaign from the marketing server sets the amount.
        assertEquals("20", ((TextView) discount.findViewById(R.id.textA_value)).getText().toString());

        PageHarness.tap(discount.findViewById(R.id.to_vip));
        Intent vip = PageHarness.nextStarted(home);
        while (vip != null && vip.getComponent() == null) {
            // a permission request the home tab asks for is not a page
            vip = PageHarness.nextStarted(home);
        }
        assertEquals("/dialog/vip", vip.getStringExtra("KEY_FRAGMENT_NAME"));
    }
}

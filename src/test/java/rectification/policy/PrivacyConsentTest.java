/*
 * Shows the privacy dialog with PrivacyPolicyHelper.showPrivacyDialog over a CommonActivity
 * started with KEY_FRAGMENT_NAME set to /fragment/none. It then finds the PolicyDialogFragment
 * that appears and clicks its agree or refuse view. The first lambda passed runs on agreement and
 * the second on refusal, each flipping a one-element array the test reads. needsPrivacyPrompt
 * shows whether agreement was stored.
 */
package rectification.policy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.hd.rectificationlib.R;
import com.solnero.videoedit.common.base.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.export.popup.PrivacyPolicyHelper;

/** The privacy consent dialog: refusing (two presses) finishes the screen; agreeing is stored. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    private CommonActivity start() {
        Intent intent = new Intent().putExtra("KEY_FRAGMENT_NAME", "/fragment/none");
        return Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
    }

    /**
     * Idles the main looper so the dialog's fragment transaction has run. If no dialog appears,
     * the test fails with an AssertionError instead of a later null.
     */
    private PolicyDialogFragment dialog(CommonActivity activity) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PolicyDialogFragment) {
                return (PolicyDialogFragment) f;
            }
        }
        throw new AssertionError("no consent dialog");
    }

    @Test
    public void refusalFinishesTheScreen() {
        CommonActivity activity = start();
        boolean[] refused = {false};
        PrivacyPolicyHelper.showPrivacyDialog(activity, () -> { }, () -> refused[0] = true);
        PolicyDialogFragment dialog = dialog(activity);

        dialog.getView().findViewById(R.id.disAgreenView).performClick();
        // One press of refuse does not end the screen; only the second does.
        assertFalse(activity.isFinishing());
        dialog.getView().findViewById(R.id.disAgreenView).performClick();

        assertTrue(refused[0]);
        assertTrue(activity.isFinishing());
        // Refusing stores nothing, so the prompt is still due.
        assertTrue(PrivacyPolicyHelper.needsPrivacyPrompt());
    }

    @Test
    public void agreeingIsStoredAndPasses() {
        CommonActivity activity = start();
        boolean[] passed = {false};
        PrivacyPolicyHelper.showPrivacyDialog(activity, () -> passed[0] = true, () -> { });
        dialog(activity).getView().findViewById(R.id.agreenView).performClick();

        assertTrue(passed[0]);
        assertFalse(activity.isFinishing());
        assertFalse(PrivacyPolicyHelper.needsPrivacyPrompt());
    }
}

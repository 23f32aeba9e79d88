/*
 * Records whether the privacy prompt was accepted and shows the policy dialog. Its four actions
 * lead to web pages, the stored flag and the caller's callbacks.
 */
package app.export.popup;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.base.CommonActivity;

import app.util3.WebUrls;
import app.permission.model.AppRouter;
import rectification.policy.PolicyDialogHelper;
import app.ui.kit.CacheStore;
import app.ui.kit.ResourceHelper;

public class PrivacyPolicyHelper {
    public static final String privacyKey = "PRIVACY_156";

    public static boolean needsPrivacyPrompt() {
        // Returns true until onAgreeConfirmed has stored the flag under privacyKey.
        return !CacheStore.getBoolean(privacyKey);
    }

    public static void showPrivacyDialog(CommonActivity activity, Runnable onPass, Runnable onRefuse) {
        PolicyDialogHelper.create(activity)
                .setCallback(new PolicyDialogHelper.PolicyActionListener() {
                    @Override
                    public void onViewPrivacy() {
                        AppRouter.openWeb(activity, WebUrls.getPrivacyUrl(), ResourceHelper.getString(R.string.itn_setting_yszc));
                    }

                    @Override
                    public void onAgreeConfirmed() {
                        // The flag is saved before onPass runs, so needsPrivacyPrompt already
                        // returns false inside onPass.
                        CacheStore.putBoolean(privacyKey, true);
                        onPass.run();
                    }

                    @Override
                    public void onDisagree() {
                        // onRefuse runs before the activity finishes, so it still runs while the
                        // activity is open.
                        onRefuse.run();
                        activity.finish();
                    }

                    @Override
                    public void onViewUserAgreement() {
                        AppRouter.openWeb(activity, WebUrls.getServiceUrl(), ResourceHelper.getString(R.string.itn_setting_fwxy));
                    }
                })
                .show();
    }
}

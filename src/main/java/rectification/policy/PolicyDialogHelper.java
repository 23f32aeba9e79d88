/*
 * Decides whether the consent dialog is needed. create wires in an activity's fragment manager and
 * the stored consent, and setCallback attaches the listener. show then either displays a new
 * PolicyDialogFragment or, when consent is already stored, calls onAgreeConfirmed right away. The
 * same listener therefore gets onAgreeConfirmed on both paths.
 */
package rectification.policy;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class PolicyDialogHelper {

    public FragmentManager fragmentManager;

    public PolicyActionListener callback;

    public PolicyPreferences preferences;

    private void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setPreferences(PolicyPreferences preferences) {
        this.preferences = preferences;
    }

    public static PolicyDialogHelper create(final FragmentActivity activity) {
        PolicyPreferences preferences = PolicyPreferences.create(activity);
        PolicyDialogHelper helper = new PolicyDialogHelper();
        helper.setPreferences(preferences);
        helper.setFragmentManager(activity.getSupportFragmentManager());

        return helper;
    }

    public PolicyDialogHelper setCallback(PolicyActionListener callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        if (!preferences.isAgreed()) {
            PolicyDialogFragment fragment = new PolicyDialogFragment();
            fragment.setCallback(callback);
            // The time-based tag gives each shown dialog a distinct fragment tag.
            fragment.show(fragmentManager, System.currentTimeMillis() + "_policy");
        } else {
            if (callback != null) {
                callback.onAgreeConfirmed();
            }
        }
    }

    /**
     * onDisagree fires only on the second disagree press within two seconds. The two view methods
     * fire from the links in the notice text.
     */
    public interface PolicyActionListener {

        void onDisagree();

        void onAgreeConfirmed();

        void onViewUserAgreement();

        void onViewPrivacy();
    }
}

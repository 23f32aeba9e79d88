/*
 * Stores the consent flag in a private SharedPreferences file. isAgreed reads false until
 * setAgreed writes a value. setAgreed uses apply, so reads see the new value at once while the
 * disk write happens in the background.
 */
package rectification.policy;

import android.content.Context;
import android.content.SharedPreferences;

public class PolicyPreferences {
    public SharedPreferences prefs;

    public static final String PREFS_NAME = "PolicyView";

    public static final String KEY_AGREED = "agreed";

    public PolicyPreferences(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PolicyPreferences create(Context context) {
        return new PolicyPreferences(context);
    }

    public boolean isAgreed() {
        return prefs.getBoolean(KEY_AGREED, false);
    }

    public void setAgreed(boolean agreed) {
        prefs.edit().putBoolean(KEY_AGREED, agreed).apply();
    }
}

/*
 * Chooses the feedback, privacy and service web page addresses by the app's language. Each method
 * reads the current_language string resource, asks ChangeLanguageHelper.isZh whether it is
 * Chinese, and returns one of two fixed addresses.
 */
package app.util3;

import com.solnero.videoedit.R;
import com.dordavia.hundun.language.ChangeLanguageHelper;

import app.ui.kit.DisplayHelper;
import app.ui.kit.ResourceHelper;

public class WebUrls {

    public static String getFeedbackUrl() {
        // The language comes from the string resource resolved for the current configuration, not
        // straight from the system locale. The other two methods read it the same way.
        String version = DisplayHelper.getContext().getResources().getString(R.string.current_language);
        boolean zh = ChangeLanguageHelper.isZh(version);

        String res;
        if (zh) {
            String endStr = ResourceHelper.getString(R.string.main_app_name);
            // Only the Chinese feedback address carries query parameters: the app name from
            // resources is appended as is, followed by a fixed version value.
            res = "https://api.vendor.example/feedback?softname=" + endStr + "&soft_version=4.7.0.1";
        } else {
            res = "https://api.vendor.example/feedback/intl_index.html";
        }
        return res;
    }

    public static String getPrivacyUrl() {
        String version = DisplayHelper.getContext().getResources().getString(R.string.current_language);
        boolean zh = ChangeLanguageHelper.isZh(version);
        String res;
        if (zh) {
            // Privacy and service pages take no parameters; the language alone picks the address.
            res = "https://api.vendor.example/wap_pay/privacy/main/zh/privacy-common.html";
        } else {
            res = "https://api.vendor.example/wap_pay/privacy/intl/privacy.html";
        }
        return res;
    }

    public static String getServiceUrl() {
        String version = DisplayHelper.getContext().getResources().getString(R.string.current_language);
        boolean zh = ChangeLanguageHelper.isZh(version);
        String res;
        if (zh) {
            res = "https://api.vendor.example/wap_pay/privacy/main/zh/service.html";
        } else {
            res = "https://api.vendor.example/wap_pay/privacy/intl/service.html";
        }
        return res;
    }
}

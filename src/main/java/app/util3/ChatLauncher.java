package app.util3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.util.regex.Pattern;

/**
 * Contact ways of the app: the users' WeChat chat, e-mail and phone.
 */
public class ChatLauncher {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * The device part of the contact info sent to customer service.
     */
    public static String getBaseEmail() {
        return Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE + " ";
    }

    /**
     * The Kuaishou reports are on for installs from the kuaishou channel.
     */
    public static boolean isEnabled() {
        return DeviceUtils.getUmengChannel().startsWith("kuaishou");
    }

    public static boolean isWechatInstalled() {
        try {
            AppContext.getContext().getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPhoneNumber(String phone) {
        return Pattern.matches("1\\d{10}", phone);
    }

    /**
     * Opens WeChat, where the users' chat is; false when it is not installed.
     */
    public static boolean startChat(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    public static void sendEmail(Context context, String address) {
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
    }

    public static void dialPhone(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}

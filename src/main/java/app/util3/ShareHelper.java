/*
 * Sends share content to chat and short-video apps or to the system share sheet. Links for WeChat
 * chat and Moments go through the WeChat OpenSDK as a webpage message. Every other share builds an
 * ACTION_SEND intent and starts it: plain text for a link, a file stream for a file. The intent is
 * either pinned to one app's package or wrapped in a chooser. Each public method returns whether
 * the request was handed off, which is the SDK's sendReq result, or false when no activity can
 * take the intent.
 */
package app.util3;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import app.config2.PayConstants;

/**
 * 分享到微信、朋友圈、QQ、抖音、快手或系统分享
 */
public class ShareHelper {

    /**
     * Package names passed to Intent.setPackage so the send intent goes only to that app. If that
     * app is not installed, startActivity throws ActivityNotFoundException and the share returns
     * false.
     */
    public static final String PKG_QQ = "com.tencent.mobileqq";
    public static final String PKG_WECHAT = "com.tencent.mm";
    public static final String PKG_DOUYIN = "com.ss.android.ugc.aweme";
    public static final String PKG_KUAISHOU = "com.smile.gifmaker";

    public static boolean shareToWechat(Context context, String title, String text, String link, Bitmap thumb) {
        return shareWebPage(context, title, text, link, thumb, SendMessageToWX.Req.WXSceneSession);
    }

    public static boolean shareToWechatMoments(Context context, String title, String text, String link, Bitmap thumb) {
        return shareWebPage(context, title, text, link, thumb, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Builds one WXMediaMessage around a webpage object, and scene picks chat (WXSceneSession) or
     * Moments (WXSceneTimeline). A null thumb is skipped, so the message goes without a thumbnail.
     */
    private static boolean shareWebPage(Context context, String title, String text, String link, Bitmap thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = link;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = text;
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "webpage" followed by the current millisecond time, so requests
        // made in different milliseconds carry different tags.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // A new API object is created on each call with the app id from PayConstants. The result
        // is sendReq's boolean, not whether the user finished sharing.
        return WXAPIFactory.createWXAPI(context, PayConstants.wechatAppId).sendReq(req);
    }

    public static boolean shareToQq(Context context, String link) {
        return start(context, textIntent(link).setPackage(PKG_QQ));
    }

    public static boolean shareToMore(Context context, String link) {
        // createChooser with a null title shows the system picker over every app that accepts
        // text/plain.
        return start(context, Intent.createChooser(textIntent(link), null));
    }

    public static boolean shareToQq(Context context, File file) {
        return start(context, fileIntent(file).setPackage(PKG_QQ));
    }

    public static boolean shareToWechat(Context context, File file) {
        return start(context, fileIntent(file).setPackage(PKG_WECHAT));
    }

    public static boolean shareToDouyin(Context context, File file) {
        return start(context, fileIntent(file).setPackage(PKG_DOUYIN));
    }

    public static boolean shareToKuaishou(Context context, File file) {
        return start(context, fileIntent(file).setPackage(PKG_KUAISHOU));
    }

    public static boolean shareFile(Context context, File file) {
        return start(context, Intent.createChooser(fileIntent(file), null));
    }

    private static Intent textIntent(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    private static Intent fileIntent(File file) {
        String name = file.getName();
        String type = name.endsWith(".mp3") ? "audio/*" : name.endsWith(".gif") ? "image/gif" : "video/*";
        // The stream is the URI from FileUtils2.getFileUri, and FLAG_GRANT_READ_URI_PERMISSION
        // lets the receiving app read it.
        return new Intent(Intent.ACTION_SEND).setType(type)
                .putExtra(Intent.EXTRA_STREAM, FileUtils2.getFileUri(file.getPath()))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    private static boolean start(Context context, Intent intent) {
        try {
            // NEW_TASK lets a non-Activity context start the activity. Only
            // ActivityNotFoundException is turned into false; any other exception propagates to
            // the caller.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}

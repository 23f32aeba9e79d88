/*
 * Shows a short toast with the text from AppInfo.getAppInfo after a fixed prefix. Toast needs a
 * thread with a Looper, normally the main thread.
 */
package com.jallalin.marketing.toast;

import android.content.Context;
import android.widget.Toast;

import com.jallalin.marketing.core2.AppInfo;

/**
 * 弹出提示的帮助类
 */
public class ToastHelper {

    /**
     * 显示弹框
     *
     * @param context 上下文
     */
    public static void showToast(Context context) {
        Toast.makeText(context,
                "Toast From AppClient:" + AppInfo.getAppInfo(context),
                Toast.LENGTH_SHORT).show();
    }
}

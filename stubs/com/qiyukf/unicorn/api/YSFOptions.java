// Stand-in for NetEase Qiyu's com.qiyukf.unicorn.api.YSFOptions: SDK options.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
}

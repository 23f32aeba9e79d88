// Stand-in for NetEase Qiyu's com.qiyukf.unicorn.api.StatusBarNotificationConfig: notification settings (defaults).
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {
}

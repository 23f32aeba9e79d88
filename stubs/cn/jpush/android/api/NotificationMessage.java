// Stand-in for JPush's cn.jpush.android.api.NotificationMessage: the notification fields the app reads.
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}

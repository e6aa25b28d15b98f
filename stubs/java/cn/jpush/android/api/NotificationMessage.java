// Stand-in for the JPush push service SDK (cn.jpush.android, not served by any registry):
// the notification bean handed to JPushMessageReceiver, with the fields the app reads.
package cn.jpush.android.api;

public class NotificationMessage {
    public int notificationId;
    public String notificationContent;
    public String notificationTitle;
    public String notificationExtras;
}

/*
 * Stand-in for the push client (cn.jpush.android), which is not served and whose server cannot be
 * had: only what the app calls.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{title='" + notificationTitle + "', content='" + notificationContent + "', extras='" + notificationExtras + "'}";
    }
}

/*
 * Stand-in for the push client (cn.jpush.android), which is not served and whose server cannot be
 * had: only what the app calls.
 */
package cn.jpush.android.api;

public class CustomMessage {
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{title='" + title + "', message='" + message + "', extra='" + extra + "'}";
    }
}

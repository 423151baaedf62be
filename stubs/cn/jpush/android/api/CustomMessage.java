// Stand-in for JPush (not served): a custom (in-app) message handed to JPushMessageReceiver.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String message;

    @Override
    public String toString() {
        return "CustomMessage{messageId=" + messageId + ", message=" + message + "}";
    }
}

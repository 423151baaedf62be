// Stand-in for the Flutter embedding (not served): the pipe from the app to the Dart side. Here a call
// goes through unencoded (the real pipe carries encoded bytes).
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void send(String channel, MethodCall call);

    /** The handler of the calls that the Dart side makes on [channel]; null removes it. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}

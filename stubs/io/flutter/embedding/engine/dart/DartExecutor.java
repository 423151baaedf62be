// Stand-in for the Flutter embedding (not served): no Dart runs; keeps the entrypoint it was asked to run and
// every method call sent to the Dart side (page requests such as initRootPages among them). No Dart code
// answers, so nothing comes back; a call that a Dart page would make is handed in through callFromDart.
package io.flutter.embedding.engine.dart;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {
    final DartEntrypoint entrypoint;
    public final List<MethodCall> sentToDart = new ArrayList<>();
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public DartExecutor(DartEntrypoint entrypoint) {
        this.entrypoint = entrypoint;
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(String channel, MethodCall call) {
        Log.i("DartExecutor", "to Dart on " + channel + ": " + call.method + " " + call.arguments);
        sentToDart.add(call);
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    /** A call of the Dart side on [channel]: the app's handler of that channel answers it through [result];
     * with none (the page has gone), it is not implemented, as Flutter answers it. */
    public void callFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) result.notImplemented();
        else handler.onMethodCall(call, result);
    }

    public static class DartEntrypoint {
        final String functionName;

        DartEntrypoint(String functionName) {
            this.functionName = functionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }
}

// Stand-in for the Flutter embedding (not served): no Dart runs; keeps the entrypoint it was asked to run and
// every method call sent to the Dart side (page requests such as initRootPages among them). No Dart code
// answers, so nothing comes back.
package io.flutter.embedding.engine.dart;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

public class DartExecutor implements BinaryMessenger {
    final DartEntrypoint entrypoint;
    final List<MethodCall> sentToDart = new ArrayList<>();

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

// Stand-in for the Flutter embedding (not served): no Dart runs; hands out engines whose entrypoint is
// recorded and never run.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngineGroup {
    public FlutterEngineGroup(Context context) {
    }

    public FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint entrypoint) {
        return new FlutterEngine(new DartExecutor(entrypoint));
    }
}

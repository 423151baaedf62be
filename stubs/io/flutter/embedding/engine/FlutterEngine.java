// Stand-in for the Flutter embedding (not served): no Dart runs; an engine is its DartExecutor, which records
// what the app sends to the Dart side.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor;
    boolean destroyed;

    FlutterEngine(DartExecutor dartExecutor) {
        this.dartExecutor = dartExecutor;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public void destroy() {
        destroyed = true;
    }
}

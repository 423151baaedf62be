// Stand-in for the Flutter embedding (not served): no Dart runs and no page renders; an activity that takes
// its engine from provideFlutterEngine and shows an empty view where the Flutter page would be.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity implements FlutterEngineProvider {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        setContentView(new FrameLayout(this));
    }

    @Override
    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }
}

// Stand-in for SmartRefreshLayout 1.x (not served): the classic footer, a spinner and a
// "loading" text.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private final ProgressBar progress;
    private int finishDuration = 500;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = dp(12);
        setPadding(0, pad, 0, pad);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(dp(20), dp(20)));
        TextView title = new TextView(context);
        title.setText("正在加载...");
        title.setPadding(dp(8), 0, 0, 0);
        addView(title);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Size of the spinner, in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        progress.setLayoutParams(new LayoutParams(dp(size), dp(size)));
        return this;
    }

    /** How long, in ms, the footer stays after loading has finished. */
    public ClassicsFooter setFinishDuration(int delay) {
        finishDuration = delay;
        return this;
    }

    public int getFinishDuration() {
        return finishDuration;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }
}

// Stand-in for WheelPicker v4's dialog module (not served): a bottom dialog with a header of
// cancel, title and OK, a top line, and the picker's body; OK runs onOk() and closes it.
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ModalDialog extends Dialog {
    protected final Activity activity;
    private final LinearLayout contentView;
    private final TextView cancelView;
    private final TextView titleView;
    private final TextView okView;
    private final View topLineView;

    public ModalDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(16);
        cancelView = text("取消", pad);
        titleView = text("", pad);
        titleView.setGravity(Gravity.CENTER);
        okView = text("确定", pad);
        header.addView(cancelView);
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(okView);
        topLineView = new View(activity);
        topLineView.setBackgroundColor(0xFFDDDDDD);
        contentView.addView(header);
        contentView.addView(topLineView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        setContentView(contentView);
        // In this stub, Cancel only closes the dialog. WheelPicker's ModalDialog first calls the
        // subclass's onCancel hook, which this stub does not have.
        cancelView.setOnClickListener(v -> dismiss());
        okView.setOnClickListener(v -> {
            onOk();
            dismiss();
        });
    }

    private TextView text(String text, int pad) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    /** Adds the picker's own view under the header. */
    protected void addBody(View body) {
        contentView.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Hands the picked value to the listener. */
    protected abstract void onOk();

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final TextView getCancelView() {
        return cancelView;
    }

    public final TextView getOkView() {
        return okView;
    }

    public final View getTopLineView() {
        return topLineView;
    }

    /** cornerRound: 0 none, 1 the top corners, 2 all corners (20dp). */
    public final void setBackgroundColor(int cornerRound, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        float r = cornerRound == 0 ? 0 : dp(20);
        float bottom = cornerRound == 2 ? r : 0;
        drawable.setCornerRadii(new float[]{r, r, r, r, bottom, bottom, bottom, bottom});
        contentView.setBackground(drawable);
    }

    public final void setBackgroundResource(int resId) {
        contentView.setBackgroundResource(resId);
    }
}

/*
 * Editor row that adds a clear icon to the right of the base edit text and empties the field when
 * the icon's frame is tapped. The constructor builds the icon after the base constructor has
 * attached the edit text. The icon's visibility then follows the text through the
 * onEditorTextChanged hook, which the base layout calls on every text change and on size changes.
 */
package com.dalbebex.comm.weiget.edittext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.dalbebex.comm.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 带清空的输入框
 */

public class LRCleanableEditorLayout extends LREditorLayout {
    public FrameLayout clearLayout;

    public LRCleanableEditorLayout(Context context) {
        this(context, null);
    }

    public LRCleanableEditorLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRCleanableEditorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addClearButton();
        clearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClearClick(LRCleanableEditorLayout.this);
            }
        });
    }

    @Override
    public void onEditorTextChanged(CharSequence s) {
        // clearLayout is assigned only after the base constructor has finished, so this check
        // covers hook calls made before then.
        if (clearLayout != null) {
            clearLayout.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @NonNull
    public FrameLayout getClearLayout() {
        return clearLayout;
    }

    /**
     * Subclasses may override this, but it is read only once, inside addClearButton while the
     * constructor runs, so the value cannot depend on subclass fields.
     */
    public int getClearViewRightMargin() {
        return AutoSizeUtils.dp2px(getContext(), 14);
    }

    public final void addClearButton() {
        this.clearLayout = new FrameLayout(getContext());
        addView(clearLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView clearButton = new ImageView(getContext());
        clearButton.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.icon_close_circle));

        FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(AutoSizeUtils.dp2px(getContext(), 16), AutoSizeUtils.dp2px(getContext(), 16));
        // The 38dp left margin keeps a gap between the end of the text and the 16dp icon.
        deleteParams.leftMargin = AutoSizeUtils.dp2px(getContext(), 38);
        deleteParams.rightMargin = getClearViewRightMargin();
        deleteParams.gravity = Gravity.CENTER_VERTICAL;

        clearLayout.addView(clearButton, deleteParams);
    }

    public static void handleClearClick(LRCleanableEditorLayout layout) {
        layout.clearText();
    }

    public final void clearText() {
        // Passing null leaves empty text, which fires the text watcher and hides the clear icon
        // through onEditorTextChanged.
        editText.setText(null); // 清空文本框内容
    }

    public void setHintText(CharSequence hintText) {
        // hintText must be non-null because of the toString call; an empty hint is ignored by
        // setHintTextAndSize.
        setHintTextAndSize(hintText.toString(), 18);
    }

}

/*
 * Password field row built on the clearable editor. The superclass constructors first add the edit
 * text and the clear icon, and then this constructor appends a frame holding an eye icon, so the
 * row reads edit text, clear icon, toggle. A click on that frame flips passwordVisible, and
 * updatePasswordVisibility swaps both the icon and the edit text's input type to match. Like the
 * clear icon, the toggle is hidden while the text is empty, through the shared onEditorTextChanged
 * hook.
 */
package com.dalbebex.comm.weiget.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dalbebex.comm.R;
import com.dalbebex.comm.utils.UIUtil;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 带清空和可见的输入框
 */

public class LRCleanableAndVisibilityEditorLayout extends LRCleanableEditorLayout {
    public ImageView passwordToggle;
    public FrameLayout visibilityControlLayout;
    /**
     * Its initializer runs after the superclass constructor returns but before
     * addVisibilityToggle, so the first icon and input type drawn are those of the hidden state.
     */
    public boolean passwordVisible = false; // 初始不可见

    public LRCleanableAndVisibilityEditorLayout(Context context) {
        this(context, null);
    }

    public LRCleanableAndVisibilityEditorLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRCleanableAndVisibilityEditorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after the base constructor has applied the lre_inputType attribute, so the
        // updatePasswordVisibility(false) call inside it replaces that input type with a text
        // password type.
        addVisibilityToggle(); // 添加可见性切换按钮
        visibilityControlLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleToggleClick(LRCleanableAndVisibilityEditorLayout.this);
            }
        });
    }

    @Override
    public void onEditorTextChanged(CharSequence s) {
        super.onEditorTextChanged(s);
        // The frame is assigned only in addVisibilityToggle, which runs after the superclass
        // constructor, so this check covers any hook call made before then.
        if (visibilityControlLayout != null) {
            visibilityControlLayout.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public FrameLayout getVisibilityControlLayout() {
        return visibilityControlLayout;
    }

    @Override
    public int getClearViewRightMargin() {
        return 10;
    }

    // 添加密码可见性切换按钮
    public final void addVisibilityToggle() {
        visibilityControlLayout = new FrameLayout(getContext());
        addView(visibilityControlLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        passwordToggle = new ImageView(getContext());
        updatePasswordVisibility(passwordVisible); // 初始化按钮图标

        // The icon is a 16dp square with 5dp to its left and nothing to its right, vertically
        // centred in a frame as tall as the row.
        FrameLayout.LayoutParams toggleParams = new FrameLayout.LayoutParams(AutoSizeUtils.dp2px(getContext(), 16), AutoSizeUtils.dp2px(getContext(), 16));
        toggleParams.leftMargin = AutoSizeUtils.dp2px(getContext(), 5);
        toggleParams.rightMargin = AutoSizeUtils.dp2px(getContext(), 0);
        toggleParams.gravity = Gravity.CENTER_VERTICAL;
        visibilityControlLayout.addView(passwordToggle, toggleParams);
    }

    // 更新密码输入类型和图标
    public final void updatePasswordVisibility(boolean visible) {
        if (visible) {
            passwordToggle.setImageDrawable(UIUtil.INSTANCE.getDrawable(getContext(),R.drawable.login_show_password)); // 密码可见图标
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordToggle.setImageDrawable(UIUtil.INSTANCE.getDrawable(getContext(),R.drawable.login_hint_password)); // 密码隐藏图标
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        //保持输入光标在文字的末尾（设置可见时与不可见切换时保持光标位置不变，不会跳转）
        Editable etable = editText.getText();
        Selection.setSelection(etable, etable.length());
    }

    // 处理点击时切换可见性
    public final void toggleVisibility() {
        passwordVisible = !passwordVisible;
        updatePasswordVisibility(passwordVisible);
    }

    public static void handleToggleClick(LRCleanableAndVisibilityEditorLayout layout) {
        layout.toggleVisibility();
    }
}

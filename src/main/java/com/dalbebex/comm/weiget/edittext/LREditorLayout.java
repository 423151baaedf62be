/*
 * Base single-line input row: a horizontal LinearLayout that holds one EditText, either a plain
 * one or an email box with domain suggestions, chosen by XML attributes. The constructor reads the
 * attributes, attaches and styles the editor, then applies the configured input type; subclasses
 * add their icons after it returns. Every text change and every size change is forwarded to
 * onEditorTextChanged, the single hook subclasses override to keep their icons in step with the
 * text. The nested mail box view splits its content at the first '@' and suggests a fixed list of
 * domain suffixes for the part before it.
 */
package com.dalbebex.comm.weiget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.blankj.utilcode.util.ColorUtils;
import com.dalbebex.comm.R;
import com.dalbebex.comm.utils.CommonUtils;
import com.dalbebex.comm.utils.UIUtil;

/**
 * 基本的输入框
 */
public class LREditorLayout extends LinearLayout {
    public EditText editText;
    /**
     * This is read from the lre_hint attribute before the editor is attached, because
     * applyEditTextStyle reads it to set the hint.
     */
    public String hint;

    public LREditorLayout(Context context) {
        this(context, null);
    }

    public LREditorLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LREditorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LREditorLayout, defStyleAttr, 0);
        hint = a.getString(R.styleable.LREditorLayout_lre_hint);
        boolean enableMailAutoComplete = a.getBoolean(R.styleable.LREditorLayout_lre_enable_mail_auto_complete, false);
        // This defaults to plain text when the attribute is absent. It is applied after the editor
        // is attached, so a subclass that sets its own input type later overrides it.
        int inputType = a.getInt(R.styleable.LREditorLayout_lre_inputType, InputType.TYPE_CLASS_TEXT);
        a.recycle();

        configureOrientation();

        if (enableMailAutoComplete) {
            addMailAutoCompleteEditText();
        } else {
            addPlainEditText();
        }
        if (editText != null)
            editText.setInputType(inputType);
    }

    public final void configureOrientation() {
        setOrientation(HORIZONTAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public final void addPlainEditText() {
        attachEditText(new EditText(getContext()));
    }

    public final <T extends EditText> void attachEditText(@NonNull T editor) {
        this.editText = editor;
        applyEditTextStyle();
        // Zero width with weight 1 lets the editor take whatever width is left after the icons
        // that subclasses add later.
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(editor, params);
        editor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hook receives the full current text, not just the changed range.
                onEditorTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final void addMailAutoCompleteEditText() {
        AutoCompleteTextView textView = new MailBoxAutoCompleteTextView(getContext());
        attachEditText(textView);
        // This anchors the suggestion dropdown to the view carrying this layout's id.
        textView.setDropDownAnchor(getId());
    }

    public final void applyEditTextStyle() {
        editText.setBackground(null); // 去除下划线
        editText.setCursorVisible(true);
        editText.setSingleLine(true);
        editText.setTextColor(UIUtil.INSTANCE.getColor2(getContext(),R.color.color_000000));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        editText.setHintTextColor(ColorUtils.getColor(R.color.color_CBCCD1));
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // The hint is sized to 18 to match the text size set above; a null or empty hint leaves
        // the editor's hint unset.
        setHintTextAndSize(hint, 18);
    }

    @NonNull
    public EditText getEditText() {
        return editText;
    }

    public Editable getText() {
        return editText.getText();
    }

    public void onEditorTextChanged(CharSequence s) {
        // 空实现，子类按需重写
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This re-runs the hook with the current text once the row is measured, so icons that
        // subclasses create visible are hidden for an empty field without waiting for a text
        // change.
        onEditorTextChanged(getText());
    }

    public void setHintTextAndSize(@Nullable String hint, int sp) {
        if (TextUtils.isEmpty(hint)) {
            return;
        }
        SpannableString spannableString = new SpannableString(hint);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(sp, true);
        // The span covers the whole hint, sizing it independently of the text size set on the
        // editor.
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannableString(spannableString));
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }


    public static class MailBoxAutoCompleteTextView extends AppCompatAutoCompleteTextView {

        public String[] mailSuffixes = {
                "@163.com", "@qq.com", "@126.com", "@sina.com", "@yahoo.com",
                "@sohu.com", "@hotmail.com", "@gmail.com", "@tom.com", "@139.com"
        };

        public MailBoxAutoCompleteTextView(Context context) {
            super(context);
            setupAdapter(context);
        }

        public MailBoxAutoCompleteTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setupAdapter(context);
        }

        public MailBoxAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            setupAdapter(context);
        }

        public final void setupAdapter(Context context) {
            MailSuffixAdapter adapter = new MailSuffixAdapter(context, android.R.layout.simple_list_item_1, mailSuffixes);
            setAdapter(adapter);
            // When the view gains focus with text already present, this re-runs the filter so
            // suggestions can reappear. A later setOnFocusChangeListener call replaces this
            // listener.
            setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (v instanceof MailBoxAutoCompleteTextView) {
                        MailBoxAutoCompleteTextView autoCompleteTextView = (MailBoxAutoCompleteTextView) v;
                        if (hasFocus) {
                            String value = UIUtil.INSTANCE.getTrimmedText(autoCompleteTextView);
                            if (!TextUtils.isEmpty(value)) {
                                MailBoxAutoCompleteTextView.this.performFiltering(value, 0);
                            }
                        }
                    }
                }
            });
        }

        @Override
        public boolean enoughToFilter() {
            String text = UIUtil.INSTANCE.getTrimmedText(this);
            // This is true only when an '@' follows at least one character: 'bob@' qualifies,
            // while '@qq' and 'bob' do not.
            return text.contains("@") && text.indexOf("@") > 0;
        }

        @Override
        public void performFiltering(CharSequence text, int keyCode) {
            String input = text.toString();
            int atIndex = input.indexOf("@");
            if (atIndex == -1) {
                // Without an '@', a name made only of letters, digits and underscores filters by
                // '@', which every suffix starts with, so all suffixes match; anything else closes
                // the dropdown.
                if (input.matches("^[a-zA-Z0-9_]+$")) {
                    super.performFiltering("@", keyCode);
                } else {
                    dismissDropDown();
                }
            } else {
                // Only the part from the first '@' onward is filtered. For example, 'bob@16'
                // filters by '@16', which matches '@163.com'.
                super.performFiltering(input.substring(atIndex), keyCode);
            }
        }

        @Override
        public void replaceText(CharSequence text) {
            String trimmedText = UIUtil.INSTANCE.getTrimmedText(this);
            int atIndex = trimmedText.indexOf("@");
            if (atIndex != -1) {
                trimmedText = trimmedText.substring(0, atIndex);
            }
            super.replaceText(trimmedText + text);
        }

        /**
         * This is an inner class rather than a static one, so its rows can read the outer text
         * view's current content.
         */
        public class MailSuffixAdapter extends ArrayAdapter<String> {

            public MailSuffixAdapter(Context context, int resource, String[] mailSuffixes) {
                super(context, resource, mailSuffixes);
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                }
                TextView textView = convertView.findViewById(android.R.id.text1);
                // Rows show the current local part joined to the suffix, while the item itself
                // stays the bare suffix that replaceText receives.
                String textWithoutSuffix = UIUtil.INSTANCE.getTrimmedText(MailBoxAutoCompleteTextView.this);
                int atIndex = textWithoutSuffix.indexOf("@");
                if (atIndex != -1) {
                    textWithoutSuffix = textWithoutSuffix.substring(0, atIndex);
                }
                String suffix = getItem(position);
                String newText = CommonUtils.format("%s%s", textWithoutSuffix, suffix);
                textView.setText(newText);
                return convertView;
            }
        }

    }
}

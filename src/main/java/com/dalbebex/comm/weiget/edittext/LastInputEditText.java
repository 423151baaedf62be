/*
 * EditText that pins the caret to the end of its text: whenever the selection collapses to a
 * single position it is moved to the end, while a selected range is left as it is.
 */
package com.dalbebex.comm.weiget.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class LastInputEditText extends AppCompatEditText {

    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSelectionChanged(int start, int end) {
        super.onSelectionChanged(start, end);
        if (start == end) {
            setSelection(getText().length());
        }
    }

}

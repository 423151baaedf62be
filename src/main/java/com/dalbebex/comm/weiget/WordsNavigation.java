/*
 * Draws a vertical column of index letters, A to Z plus #, and reports the letter under the finger
 * while it touches or drags. Measurement sets the height to the letter count times text size plus
 * spacing. The same figure is kept in the height field that onDraw and onTouchEvent use to convert
 * between rows and y positions. The selected row gets a filled circle behind white text, and
 * setTouchIndex selects a row from outside without calling the listener.
 */
package com.dalbebex.comm.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class WordsNavigation extends View {

    public String[] words={"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P",
            "Q","R","S","T","U","V","W","X","Y","Z","#"};


    public final int normalColor = 0xFF14161A;//字母默认的颜色

    /**
     * These dp values are converted to pixels once, when the instance is created.
     */
    public final float textSize = AutoSizeUtils.dp2px(getContext(), 10);//字母默认字体大小

    public final float itemSpacing = AutoSizeUtils.dp2px(getContext(), 5);//每个字母间的高度

    /**
     * A value of -1, set in the constructor, means no row is highlighted.
     */
    public int selectedIndex;//选中字母的位置

    public final float rightOffset = AutoSizeUtils.dp2px(getContext(), 14);

    public Paint textPaint;

    public Paint highlightPaint;

    public int height,width;


    public WordsNavigation(Context context) {
        this(context, null);
    }

    public WordsNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordsNavigation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        selectedIndex = -1;
        initPaints();
    }

    public final void initPaints() {
        //paint for words
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xFF14161A);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        //paint for selected word
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setTextAlign(Paint.Align.CENTER);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(0xFF2267F2);
    }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int k = 0; k < words.length; k++) {
            float cx = width - getPaddingRight() - rightOffset;
            // height / words.length is integer division. With 10 dp text, 5 dp spacing and 3 px
            // per dp, height = (30 + 15) * 27 = 1215, which gives 45 px per row. The baseline of
            // row k then sits at 45 * (k + 1) plus the top padding.
            float cy = height / words.length * (k + 1) + getPaddingTop();
            if (selectedIndex == k) {
                // Radius is textSize minus 10 pixels, for example 30 - 10 = 20 px. The centre is
                // raised by half the radius so the circle surrounds the glyph above its baseline.
                float radius = textSize - 10;
                canvas.drawCircle(cx, cy - radius / 2, radius, highlightPaint);
                // The one text paint is shared by all rows, so its colour is set again on every
                // pass.
                textPaint.setColor(0xFFFFFFFF);
            } else {
                textPaint.setColor(normalColor);
            }
            canvas.drawText(words[k], cx, cy, textPaint);
        }
    }
    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the width from super.onMeasure and replaces only the height.
        int desiredHeight = (int) ((textSize + itemSpacing) * words.length);
        desiredHeight = desiredHeight + getPaddingTop() + getPaddingBottom();
        int desiredWidth = getMeasuredWidth();
        setMeasuredDimension(desiredWidth, desiredHeight);
    }
    @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the content height instead of h, so padding and any extra space from the parent
        // don't change the row spacing.
        height = (int) ((textSize + itemSpacing) * words.length);
        width = w;
    }
    @Override public boolean onTouchEvent(MotionEvent event) {
        final int event_act = event.getAction();

        switch (event_act) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                // Maps y to a row. With height 1215 and no padding, y = 100 gives 100 / 1215 * 27
                // ≈ 2.2, which is row 2 ("C"). Touches past either end can produce an index
                // outside the array. selectedIndex still takes that index, but the listener is
                // skipped and no row is highlighted.
                float y = (event.getY() - getPaddingTop()) / height;
                int touchIndex = (int) (y * words.length);
                if (touchIndex!=selectedIndex){
                    selectedIndex =touchIndex;

                }
                // Fires on every down and move event, even when the row hasn't changed.
                if (wordsChangeListener != null && selectedIndex>=0 && selectedIndex<=words.length-1){
                    wordsChangeListener.onWordsChanged(words[selectedIndex]);
                }
                invalidate();
                break;
            }
        }

        // Consuming every event keeps this view receiving the rest of the gesture.
        return true;
    }

    public void setWords(String [] wrods){
        words=wrods;
        // Recomputes the row height for the new count. selectedIndex is left as it was.
        height = (int) ((textSize + itemSpacing) * words.length);
        invalidate();
    }
    public void setTouchIndex(String index){
        // Selects the first matching entry. If nothing matches, the selection stays unchanged and
        // the view doesn't redraw.
        for (int i=0;i<words.length;i++){
            if (words[i].equals(index)){
                selectedIndex =i;
                invalidate();
                return;
            }
        }
    }
    public OnWordsChangeListener wordsChangeListener;

    public void setOnWordsChangeListener(OnWordsChangeListener wordsChangeListener) {
        this.wordsChangeListener = wordsChangeListener;
    }

    public interface OnWordsChangeListener {
        void onWordsChanged(String words);
    }
}

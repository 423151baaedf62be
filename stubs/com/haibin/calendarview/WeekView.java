// Stand-in for haibin CalendarView (not served): draws the seven days of the shown week through
// the subclass's hooks, with the library's paints and item sizes. A tap selects a day; a
// horizontal swipe moves to the next or previous week.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public abstract class WeekView extends View {
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected int mItemHeight;
    protected int mItemWidth;
    /** Baseline of text centred in an item. */
    protected float mTextBaseLine;

    CalendarView calendarView;
    private float downX;

    public WeekView(Context context) {
        super(context);
        Paint[] paints = {mCurMonthTextPaint, mOtherMonthTextPaint, mSchemePaint, mSelectedPaint, mSchemeTextPaint, mSelectTextPaint};
        // These colours and the 14 dp text size are fixed here, whereas the library sets its
        // paints from the colours and sizes given to the CalendarView.
        int[] colors = {0xFF333333, 0xFFCCCCCC, 0xFF6F56D6, 0xFF6F56D6, 0xFFFFFFFF, 0xFFFFFFFF};
        for (int i = 0; i < paints.length; i++) {
            paints[i].setAntiAlias(true);
            paints[i].setTextAlign(Paint.Align.CENTER);
            paints[i].setColor(colors[i]);
            paints[i].setTextSize(dp(14));
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Called before each drawing, once the item sizes are known. */
    protected void onPreviewHook() {
    }

    /** Draws the selection; true lets the scheme be drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) dp(56);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<Calendar> days = calendarView.getCurrentWeekCalendars();
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight();
        onPreviewHook();
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            int x = i * mItemWidth;
            boolean selected = day.equals(calendarView.getSelectedCalendar());
            boolean drawScheme = day.hasScheme();
            if (selected) {
                drawScheme = onDrawSelected(canvas, day, x, day.hasScheme()) && drawScheme;
            }
            if (drawScheme) {
                onDrawScheme(canvas, day, x);
            }
            onDrawText(canvas, day, x, day.hasScheme(), selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // A horizontal swipe of more than a quarter of the view's width changes the week
            // inside this view; in the library the week pager, not the week view, does the
            // swiping.
            if (Math.abs(dx) > getWidth() / 4f) {
                calendarView.moveWeek(dx < 0 ? 1 : -1);
            } else if (mItemWidth > 0) {
                int index = Math.min(6, (int) (event.getX() / mItemWidth));
                calendarView.selectDay(calendarView.getCurrentWeekCalendars().get(index), true);
            }
        }
        return true;
    }
}

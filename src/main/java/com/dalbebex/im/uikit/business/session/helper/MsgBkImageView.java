/*
 * Draws a message image scaled to fill its padded box, pinned to the top rather than centred when
 * the image is proportionally taller than the box. The scale type is fixed to center-crop, and
 * onDraw shifts the canvas down by half of the vertical overflow around the normal draw.
 */
package com.dalbebex.im.uikit.business.session.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 带背景的消息显示控件
 */
public class MsgBkImageView extends AppCompatImageView {

    public MsgBkImageView(Context context) {
        super(context);
        init();
    }

    public MsgBkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MsgBkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // 初始化自己定义ScaleType.
    public final void init() {
        // Calls the superclass directly, because this class's own setScaleType discards every
        // value.
        super.setScaleType(ScaleType.CENTER_CROP);
    }

    //	 重写该方法, 杜绝外面把ScaleType给设置成别的类型
    @Override
    public final void setScaleType(ScaleType scaleType) {
        // doNothing.
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }
        int w = drawable.getBounds().width(); // 拿到图原始的宽度和高度
        int h = drawable.getBounds().height();

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int cW = getWidth() - paddingLeft - paddingRight; // 拿到ImageView的宽度和高度
        int cH = getHeight() - paddingTop - paddingBottom;

        float scaleY = 0;
        // Compares aspect ratios by cross-multiplying. A wider image is trimmed only at the sides,
        // so no shift is needed. Example: a 100x200 image in a 100x100 box gives scaleY = (100 -
        // 200 * 1) * 0.5 = -50.
        if (w * cH > cW * h) { // 图片的宽高比例 大于 ImageView的宽高比率 // 不需要进行y轴上的变换
            scaleY = 0;
        } else {
            //如果图片的宽度较小 则需要在y轴坐标变换
            float scaleY2 = ((float) cW / (float) w); // 按照ImageView宽度等宽缩放的比例
            // ImageView高度与缩放后图片高度之差的一半
            scaleY = (cH - h * scaleY2) * 0.5F;
        }

        canvas.save(); // 保存起来
        // -(int)(-50 + 0.5) is 49, so the image moves down about half its 100 px overflow and its
        // top meets the box top.
        canvas.translate(0, -(int) (scaleY + 0.5f)); // 开始画,然后反向移动
        super.onDraw(canvas); // 画上图(记得反向移动回来)
        canvas.restore(); // 回复状态
    }
}

/*
 * Draws four white L-shaped corner marks that frame a rectangle inset from the view edges, like a
 * viewfinder. Nothing is filled, so the content beneath stays visible.
 */
package com.fensadex.ycai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {

    private Paint paint;
    /**
     * Lengths here are in pixels.
     */
    private int cornerLength = 60;   // 角落线的长度
    private int strokeWidth = 8;
    /**
     * Inset from every edge; on a view 1080 pixels wide, the frame spans x from 100 to 980.
     */
    private int rectPadding = 100;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);// 边框线
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(android.graphics.Color.WHITE);
        paint.setAntiAlias(true);
    }
// 边框
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The size is read on every draw, so the frame follows resizes.
        int width = getWidth();
        int height = getHeight();

        // 画框区域
        float left = rectPadding;
        float top = rectPadding;
        float right = width - rectPadding;
        float bottom = height - rectPadding;
// 画4个角（L线）
        // 左上
        canvas.drawLine(left, top, left + cornerLength, top, paint);
        canvas.drawLine(left, top, left, top + cornerLength, paint);

        // 右上
        canvas.drawLine(right, top, right - cornerLength, top, paint);
        canvas.drawLine(right, top, right, top + cornerLength, paint);

        // 左下
        canvas.drawLine(left, bottom, left + cornerLength, bottom, paint);
        canvas.drawLine(left, bottom, left, bottom - cornerLength, paint);

        // 右下
        canvas.drawLine(right, bottom, right - cornerLength, bottom, paint);
        canvas.drawLine(right, bottom, right, bottom - cornerLength, paint);
    }
}

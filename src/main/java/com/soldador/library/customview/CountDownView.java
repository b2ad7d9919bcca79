/*
 * Draws a countdown indicator: an orange arc for the fraction given by progress and, centred, the
 * number followed by one dot per circularCount. Every setter stores its value and invalidates, so
 * the next frame shows it.
 */
package com.soldador.library.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A count-down: a ring for the remaining progress, the number left, and up to four dots.
 */
public class CountDownView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Fraction of a full turn, not a percent: 0.5 draws a half ring; the value is not clamped.
     */
    private float progress;
    private int showNumber;
    private int circularCount;

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setShowNumber(int showNumber) {
        this.showNumber = showNumber;
        invalidate();
    }

    public void setCircularCount(int circularCount) {
        this.circularCount = circularCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.rgb(0xF0, 0x5A, 0x28));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        // Inset by 2 px, half of the 4 px stroke, so the ring stays inside the bounds.
        oval.set(2, 2, getWidth() - 2, getHeight() - 2);
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getHeight() / 3f);
        StringBuilder dots = new StringBuilder();
        // A count of zero or below adds no dots; showNumber 5 with count 3 is drawn as 5...
        for (int i = 0; i < circularCount; i++) {
            dots.append('.');
        }
        canvas.drawText(showNumber + dots.toString(), getWidth() / 2f, getHeight() / 2f, paint);
    }
}

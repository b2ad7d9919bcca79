/*
 * Draws a progress ring for a percentage with two labels inside: the interest rate, large, at the
 * centre, and the percent, smaller, below it. The setters only store values and never call
 * invalidate, so a caller must trigger a redraw after changing them.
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
 * A ring filled to the product's sold percent, with the rate written in its middle.
 */
public class CircleStatisticView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percent;
    private float interestRate;

    public CircleStatisticView(Context context) {
        super(context);
    }

    public CircleStatisticView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleStatisticView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public float getPercent() {
        return percent;
    }

    public void setInterestRate(float interestRate) {
        this.interestRate = interestRate;
    }

    public float getInterestRate() {
        return interestRate;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke width is a sixteenth of the smaller side but never below 4 px; a 160 px view gets
        // a 10 px stroke, a 40 px view gets 4 px.
        float stroke = Math.max(4f, Math.min(getWidth(), getHeight()) / 16f);
        float half = stroke / 2;
        // Insetting by half the stroke keeps the stroked ring inside the view bounds instead of
        // clipping its outer edge.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        // A full gray circle is drawn first as the track, so the orange arc paints over it.
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0xF0, 0x5A, 0x28));
        // The sweep starts at the top (-90 degrees) and percent is clamped to 0..100 first; 25
        // gives a 90 degree quarter ring, and 150 draws a full circle.
        canvas.drawArc(oval, -90, 360 * Math.max(0f, Math.min(100f, percent)) / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getHeight() / 5f);
        // The text still uses the orange colour set for the arc; its baseline sits on the vertical
        // centre.
        canvas.drawText(interestRate + "%", getWidth() / 2f, getHeight() / 2f, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(getHeight() / 10f);
        // This label shows the raw percent, unclamped, so 150 is printed as 150.0% even though the
        // ring stops at full.
        canvas.drawText(percent + "%", getWidth() / 2f, getHeight() / 2f + getHeight() / 6f, paint);
    }
}

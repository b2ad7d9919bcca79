/*
 * Collects a lock code from touches. While the finger is down, each normal point under it becomes
 * selected and its number is appended, and onDraw joins the picked points plus a trailing line to
 * the finger. Lifting the finger with at least one point picked stops drawing and reports the code
 * to the callback, either checked against passWord or passed on as is. Drawing stays locked until
 * clearDrawlineState runs its delayed reset, so the screen must call it after every reported code.
 */
package com.soldador.finance.Overhand;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer of the gesture lock the finger draws on: touching a point selects it and joins it to
 * the last one with a line; lifting the finger ends the code (the points' numbers in order).
 */
public class GestureDrawline extends View {
    private final List<GestureContentView.Point> points;
    /**
     * Points picked so far, in touch order; they are the same objects as in points.
     */
    private final List<GestureContentView.Point> drawn = new ArrayList<GestureContentView.Point>();
    private final boolean isVerify;
    private final String passWord;
    private final GestureCallBack callBack;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Replaced with a new builder on reset; its digits always follow the order of drawn.
     */
    private StringBuilder passWordSb = new StringBuilder();
    /**
     * Last touch position, used to draw the loose line from the final picked point.
     */
    private float fingerX;
    private float fingerY;
    /**
     * False from the moment a code is reported until the delayed reset runs; touches are swallowed
     * meanwhile.
     */
    private boolean isDrawEnable = true;

    public GestureDrawline(Context context, List<GestureContentView.Point> points, boolean isVerify,
                           String passWord, GestureCallBack callBack) {
        super(context);
        this.points = points;
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(Color.rgb(0x2E, 0x8B, 0xE8));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDrawEnable) {
            // Still returns true, so the gesture stream keeps coming here and no other view gets
            // it.
            return true;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                for (GestureContentView.Point point : points) {
                    // Only normal points are taken, so a point cannot appear twice in one code.
                    if (point.contains(fingerX, fingerY) && point.state == Constants.POINT_STATE_NORMAL) {
                        point.setState(Constants.POINT_STATE_SELECTED);
                        drawn.add(point);
                        passWordSb.append(point.num);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger without having touched a point leaves drawing enabled and
                // reports nothing.
                if (passWordSb.length() > 0) {
                    isDrawEnable = false;
                    String code = passWordSb.toString();
                    if (isVerify) {
                        // A null passWord never matches, so verification then always fails.
                        if (code.equals(passWord)) {
                            callBack.checkSuccess();
                        } else {
                            callBack.checkFail();
                        }
                    } else {
                        callBack.onGestureCodeInput(code);
                    }
                }
                break;
            default:
                break;
        }
        // Redrawn on every event so the trailing line follows the finger.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws one segment per neighbouring pair: picked points 1, 5, 9 give the segments 1–5 and
        // 5–9.
        for (int i = 1; i < drawn.size(); i++) {
            canvas.drawLine(drawn.get(i - 1).centerX(), drawn.get(i - 1).centerY(),
                    drawn.get(i).centerX(), drawn.get(i).centerY(), paint);
        }
        // The trailing line is dropped once the code is reported, since drawing is then disabled.
        if (isDrawEnable && !drawn.isEmpty()) {
            GestureContentView.Point last = drawn.get(drawn.size() - 1);
            canvas.drawLine(last.centerX(), last.centerY(), fingerX, fingerY, paint);
        }
    }

    /**
     * Clears the drawn code after the delay; with a delay the drawn points first show as wrong.
     */
    public void clearDrawlineState(long delayTime) {
        // A delay of zero or less skips the wrong-state marking, and only the posted reset
        // happens.
        if (delayTime > 0) {
            for (GestureContentView.Point point : drawn) {
                point.setState(Constants.POINT_STATE_WRONG);
            }
            invalidate();
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resets every point, not only the drawn ones, so no stale state is left on the
                // pad.
                for (GestureContentView.Point point : points) {
                    point.setState(Constants.POINT_STATE_NORMAL);
                }
                drawn.clear();
                passWordSb = new StringBuilder();
                isDrawEnable = true;
                invalidate();
            }
        }, delayTime);
    }

    /**
     * What the screen is told when a code has been drawn.
     */
    public interface GestureCallBack {
        /** The drawn code, when not verifying. */
        void onGestureCodeInput(String inputCode);

        /** The drawn code matched the password. */
        void checkSuccess();

        /** The drawn code did not match the password. */
        void checkFail();
    }
}

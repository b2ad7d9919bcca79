/*
 * Builds the nine point views of a square lock pad and the GestureDrawline that tracks the finger
 * over them. Both share one list of Point objects, so a state set while drawing shows at once on
 * the pad. The constructor splits the width into three cells per row, and setParentView stacks the
 * pad and the line layer at the same size. clearDrawlineState hands a reset on to the line layer.
 */
package com.soldador.finance.Overhand;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3×3 grid of points of the gesture lock, with the line layer (GestureDrawline) that the
 * finger draws on laid over it. A drawn code is the points' numbers 1-9 in the order touched.
 */
public class GestureContentView extends ViewGroup {
    /**
     * Side of the whole pad in pixels; it is also the pad's measured width and height.
     */
    private final int viewWidth;
    private final int blockWidth;
    private final List<Point> points = new ArrayList<Point>();
    private final GestureDrawline gestureDrawline;

    /**
     * @param isVerify true to check each drawn code against passWord, false to hand it to the
     *                 callback's onGestureCodeInput
     */
    public GestureContentView(Context context, int viewWidth, boolean isVerify, String passWord,
                              GestureDrawline.GestureCallBack callBack) {
        super(context);
        this.viewWidth = viewWidth;
        // Integer division: a width of 1000 gives cells of 333, leaving one pixel over on the
        // right and bottom.
        blockWidth = viewWidth / 3;
        for (int i = 0; i < 9; i++) {
            View view = new View(context);
            addView(view);
            // Index i lands in column i % 3 and row i / 3, so i = 4 is the middle cell and gets
            // the number 5.
            int left = (i % 3) * blockWidth;
            int top = (i / 3) * blockWidth;
            points.add(new Point(view, left, top, blockWidth, i + 1));
        }
        gestureDrawline = new GestureDrawline(context, points, isVerify, passWord, callBack);
    }

    public void setParentView(ViewGroup parent) {
        // The line layer is added after the pad, so it is drawn on top and receives the touches.
        // Both get the same size so their coordinates agree, and the parent is given FrameLayout
        // params.
        parent.addView(this, new FrameLayout.LayoutParams(viewWidth, viewWidth));
        parent.addView(gestureDrawline, new FrameLayout.LayoutParams(viewWidth, viewWidth));
    }

    /**
     * Clears the drawn code after the delay; with a delay the drawn points first show as wrong.
     */
    public void clearDrawlineState(long delayTime) {
        gestureDrawline.clearDrawlineState(delayTime);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A quarter-cell margin on each side leaves each point half a cell wide, the same size
        // onMeasure gives it; with 300-pixel cells a point spans 75 to 225 inside its cell.
        int margin = blockWidth / 4;
        for (Point point : points) {
            point.view.layout(point.left + margin, point.top + margin,
                    point.left + blockWidth - margin, point.top + blockWidth - margin);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every child is forced to half a cell, while the pad ignores the parent's specs and
        // always takes viewWidth square.
        int size = blockWidth / 2;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(viewWidth, viewWidth);
    }

    /**
     * One point of the grid: its cell, its number and its state (Constants.POINT_STATE_*).
     */
    static class Point {
        final View view;
        final int left;
        final int top;
        final int width;
        final int num;
        int state;

        Point(View view, int left, int top, int width, int num) {
            this.view = view;
            this.left = left;
            this.top = top;
            this.width = width;
            this.num = num;
            setState(Constants.POINT_STATE_NORMAL);
        }

        /**
         * Lines start and end at the middle of the cell, which is also the middle of the smaller
         * point view.
         */
        int centerX() {
            return left + width / 2;
        }

        int centerY() {
            return top + width / 2;
        }

        /**
         * The whole cell counts as a hit, not just the visible point; the right and bottom edges
         * belong to the next cell.
         */
        boolean contains(float x, float y) {
            return x >= left && x < left + width && y >= top && y < top + width;
        }

        void setState(int state) {
            this.state = state;
            // Both selected and wrong points report selected, so only the normal state clears it.
            view.setSelected(state != Constants.POINT_STATE_NORMAL);
            if (state == Constants.POINT_STATE_SELECTED) {
                view.setBackgroundColor(Color.rgb(0x2E, 0x8B, 0xE8));
            } else if (state == Constants.POINT_STATE_WRONG) {
                view.setBackgroundColor(Color.rgb(0xE8, 0x41, 0x2C));
            } else {
                view.setBackgroundColor(Color.rgb(0xCC, 0xCC, 0xCC));
            }
        }
    }
}

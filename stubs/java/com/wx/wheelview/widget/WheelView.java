package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

/**
 * Stand-in for wheelview's WheelView (com.wx.wheelview.widget.WheelView), which no registry serves:
 * a scrolling single-choice list of the data; a tap on a row makes it the current one (the first
 * row is current at the start). The style gives the text colours and the zoom of the current row;
 * the Holo skin draws divider lines in the style's border colour.
 */
public class WheelView<T> extends ListView {
    public enum Skin {
        Common, Holo, None
    }

    public static class WheelViewStyle {
        public int backgroundColor = -1;
        public int holoBorderColor = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
        public float selectedTextZoom = -1;
    }

    private WheelViewStyle style = new WheelViewStyle();
    private ArrayWheelAdapter<T> wheelAdapter;
    private int wheelSize = 3;
    private int currentPosition;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        // Only a tap changes currentPosition. Scrolling never does, while the library's wheel
        // takes the row scrolled into the middle as the current one.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentPosition = position;
                if (wheelAdapter != null) {
                    wheelAdapter.setSelected(position);
                }
            }
        });
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
    }

    /** The number of rows shown at once. */
    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
        requestLayout();
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        this.wheelAdapter = adapter;
    }

    public void setSkin(Skin skin) {
        if (skin == Skin.Holo) {
            setDivider(new ColorDrawable(style.holoBorderColor == -1 ? Color.LTGRAY : style.holoBorderColor));
            setDividerHeight(1);
        }
    }

    public void setWheelData(List<T> data) {
        currentPosition = 0;
        wheelAdapter.setData(data,
                style.textColor == -1 ? Color.DKGRAY : style.textColor,
                style.selectedTextColor == -1 ? Color.BLACK : style.selectedTextColor,
                style.selectedTextZoom == -1 ? 1f : style.selectedTextZoom);
        wheelAdapter.setSelected(0);
        setAdapter(wheelAdapter);
        setItemChecked(0, true);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = (int) (44 * getResources().getDisplayMetrics().density);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowHeight * wheelSize, MeasureSpec.EXACTLY));
    }
}

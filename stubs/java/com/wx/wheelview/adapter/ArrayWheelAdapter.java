package com.wx.wheelview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for wheelview's text adapter (com.wx.wheelview.adapter.ArrayWheelAdapter), which no
 * registry serves: one centred text row per item; the WheelView gives it its data and colours.
 */
public class ArrayWheelAdapter<T> extends BaseAdapter {
    private final Context context;
    private List<T> data = new ArrayList<T>();
    private int textColor = Color.DKGRAY;
    private int selectedTextColor = Color.BLACK;
    private float selectedTextZoom = 1f;
    private int selected;

    public ArrayWheelAdapter(Context context) {
        this.context = context;
    }

    /** Called by the WheelView. */
    public void setData(List<T> data, int textColor, int selectedTextColor, float selectedTextZoom) {
        this.data = data == null ? new ArrayList<T>() : data;
        this.textColor = textColor;
        this.selectedTextColor = selectedTextColor;
        this.selectedTextZoom = selectedTextZoom;
        notifyDataSetChanged();
    }

    /** Called by the WheelView when the choice moves. */
    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        textView.setPadding(pad, pad, pad, pad);
        textView.setGravity(Gravity.CENTER);
        textView.setText(String.valueOf(data.get(position)));
        boolean isSelected = position == selected;
        textView.setTextColor(isSelected ? selectedTextColor : textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? 16 * selectedTextZoom : 16);
        return textView;
    }
}

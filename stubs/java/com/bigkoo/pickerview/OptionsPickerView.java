package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for pickerview's OptionsPickerView (com.bigkoo.pickerview.OptionsPickerView), which no
 * registry serves: a dialog with three linked lists (choosing in the first refills the second and
 * third, choosing in the second refills the third); 确定 reports the three chosen indexes to the
 * listener and closes, 取消 closes. An item shows its getPickerViewText() when it has one.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int dividerColor = Color.LTGRAY;
        private int textColorCenter = Color.BLACK;
        private int contentTextSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private final Dialog dialog;
    private final ListView[] lists = new ListView[3];
    private final int[] chosen = new int[3];
    private List<T> options1 = new ArrayList<T>();
    private List<List<T>> options2 = new ArrayList<List<T>>();
    private List<List<List<T>>> options3 = new ArrayList<List<List<T>>>();

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        // A plain centred Dialog holds the picker here. The library by default lays its picker
        // over the activity's window and slides it up from the bottom of the screen.
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        TextView title = new TextView(context);
        title.setText(builder.titleText);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        Button submit = new Button(context);
        submit.setText("确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        int height = (int) (220 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            ListView list = new ListView(context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setDivider(new android.graphics.drawable.ColorDrawable(builder.dividerColor));
            list.setDividerHeight(1);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    choose(level, position);
                }
            });
            lists[i] = list;
            wheels.addView(list, new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(wheels);
        dialog.setContentView(root);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (OptionsPickerView.this.builder.listener != null) {
                    OptionsPickerView.this.builder.listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], v);
                }
            }
        });
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        choose(0, 0);
    }

    public void show() {
        dialog.show();
    }

    private void choose(int level, int position) {
        chosen[level] = position;
        if (level == 0) {
            fill(0, options1);
            chosen[1] = 0;
        }
        if (level <= 1) {
            fill(1, options2 != null && chosen[0] < options2.size() ? options2.get(chosen[0]) : null);
            chosen[2] = 0;
        }
        List<List<T>> third = options3 != null && chosen[0] < options3.size() ? options3.get(chosen[0]) : null;
        fill(2, third != null && chosen[1] < third.size() ? third.get(chosen[1]) : null);
        for (int i = 0; i < 3; i++) {
            if (lists[i].getCount() > chosen[i]) {
                lists[i].setItemChecked(chosen[i], true);
            }
        }
    }

    private void fill(int level, List<T> items) {
        List<String> texts = new ArrayList<String>();
        if (items != null) {
            for (T item : items) {
                texts.add(textOf(item));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(builder.context,
                android.R.layout.simple_list_item_single_choice, texts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(builder.textColorCenter);
                view.setTextSize(builder.contentTextSize * 0.8f);
                return view;
            }
        };
        lists[level].setAdapter(adapter);
    }

    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            // Any item whose class has a public no-argument getPickerViewText is read here, found
            // by reflection. The library reads that text only from items that implement its
            // IPickerViewData interface and shows toString for all others.
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }
}
